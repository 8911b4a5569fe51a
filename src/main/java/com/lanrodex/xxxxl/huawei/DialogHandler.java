/*
 * Turns integer message codes posted to this Handler into calls on XcXxlActivity, either on its
 * static instance act or on its static methods, and builds the exit confirmation dialog. Each code
 * is a public constant, and handleMessage runs on the Looper this handler was created on, so
 * senders on any thread get their ad and UI work done there. Several codes are accepted but do
 * nothing, and ADDFRAMELAYOUT and ADFRAMELAYOUT share one action.
 */
package com.lanrodex.xxxxl.huawei;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class DialogHandler extends Handler {
    public static final String TAG = "cocos2d-x debug info";

     public static final int ADDFRAMELAYOUT_BANNER = 10032;

    public static final int ADDNATIVEFRAMELAYOUT =10031;//原生框广告框架
    public static final int HIDEONESELFNATIVEAD = 10030;
    public static final int SHOWONESELFNATIVEAD = 10029;
    public static final int SHOWSELFVIDEOAD = 10028;
    public static final int SELFREMOVEBANNERDOWN = 10027;
    public static final int SELFADDBANNERDOWN = 10026;
    public static final int REMOVEBANNER = 10025;
    public static final int SHOWVIDEOADBYCLOSE = 10024;
    public static final int ADFRAMELAYOUT = 10023;
    public static final int HIDENATIVEAD = 10022;
    public static final int SHOWNATIVEAD = 10021;
    public static final int SHOWVIDEOAD = 10020;
    public static final int INITAD = 10019;
    public static final int PLAYVIDEO = 10018;
    public static final int ADSHIPIN = 10017;
    public static final int REMOVEYSAD = 10016;
    public static final int ADYSINTERVALSHOW = 10015;
    public static final int ADDFRAMELAYOUTYSAD = 10013;


    public static final int SHOWVIVOLINK = 10012;
    public static final int ADDFRAMELAYOUT = 10011;
    public static final int INITJDANDMM = 10010;
    public static final int ADINTERVALSHOW = 10009;

    /**
     * HIDEBANNER and ADDBANNERDOWN use four-digit values unlike the rest; every value must stay
     * distinct, since a duplicate would make two case labels equal and the switch would not
     * compile.
     */
    public static final int HIDEBANNER = 1008;
    public static final int ADDBANNERDOWN = 1007;
    public static final int EXITGAME = 10000;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // msg.obj is read only for EXITGAME, where it must be a String or null; any other object
        // there throws ClassCastException.
        switch (msg.what) {
            case EXITGAME:
                showExitDialog((String) msg.obj);
                break;
            case ADDBANNERDOWN:
                XcXxlActivity.act.AddBannerDown();
                break;
            case HIDEBANNER:
                XcXxlActivity.act.HideBanner();
                break;
            case ADINTERVALSHOW:
                XcXxlActivity.AddIntervalShow();
                break;
            // Codes with empty branches are consumed silently, and codes not listed at all pass
            // through the switch with no effect.
            case INITJDANDMM:
                break;
            case ADDFRAMELAYOUT:
            case ADFRAMELAYOUT:
                XcXxlActivity.adFramelayout();
                break;
            case SHOWVIVOLINK:
                break;
            case ADDFRAMELAYOUTYSAD:
                break;
            case ADDFRAMELAYOUT_BANNER:
                break;
            case ADYSINTERVALSHOW:
                break;
            case REMOVEYSAD:
                break;
            case ADSHIPIN:
                break;
            case PLAYVIDEO:
                break;

            case INITAD:
                break;
            case SHOWVIDEOAD:
                XcXxlActivity.act.RunShowVideo();
                break;
            case SHOWNATIVEAD:
                XcXxlActivity.AddNativeAdShow();
                break;
            case HIDENATIVEAD:
                XcXxlActivity.HideNativeAd();
                break;
            case ADDNATIVEFRAMELAYOUT:
                XcXxlActivity.addNativeFramelayout();
                break;
            case SHOWONESELFNATIVEAD:
                XcXxlActivity.AddOneSelfNativeAdShow();
                break;
            case HIDEONESELFNATIVEAD:
                XcXxlActivity.HideOneSelfNativeAd();
                break;
            case SHOWSELFVIDEOAD:
                XcXxlActivity.RunSelfideoAd();
                break;
            case SELFADDBANNERDOWN:
                XcXxlActivity.act.SelfAddBannerDown();
                break;
            case SELFREMOVEBANNERDOWN:
                XcXxlActivity.act.SelfRemoveBanner();
                break;
            case REMOVEBANNER:
                XcXxlActivity.act.RemoveBanner();
                break;
            case SHOWVIDEOADBYCLOSE:
                XcXxlActivity.act.RunShowVideoByClose();
                break;
        }
    }

    public void showExitDialog(final String message) {
        Log.d(TAG,"66666666666666666666666666");
        // The dialog is built on XcXxlActivity.act, so that activity must be alive when EXITGAME
        // is handled.
        AlertDialog.Builder builder = new AlertDialog.Builder(XcXxlActivity.act);
        builder.setTitle("");
        // A null message falls back to a fixed English text rather than an empty dialog.
        builder.setMessage(message != null ? message : "Undefined error");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirming hands off to XcXxlActivity.exitGame, while the negative button only
                // dismisses the dialog and leaves the game running.
                XcXxlActivity.exitGame();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
