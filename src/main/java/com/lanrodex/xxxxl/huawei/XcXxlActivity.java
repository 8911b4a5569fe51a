/*
 * Hosts the game and carries out the ad, analytics and exit requests the scripts send. onCreate
 * publishes the instance in the static act and creates dialogHandler, so every static method here
 * needs onCreate to have run first. The interstitial and video channels are set up at once. The
 * banner and native channels get a layer only when adFramelayout or addNativeFramelayout runs,
 * which must come before their show and hide calls. isShowIAd keeps interstitial requests to one
 * at a time.
 */
package com.lanrodex.xxxxl.huawei;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanrodex.xxxxl.AdCommon.BannerAdChannel;
import com.lanrodex.xxxxl.AdCommon.InterstitialAdChannel;
import com.lanrodex.xxxxl.AdCommon.NativeAdChannel;
import com.lanrodex.xxxxl.AdCommon.VideoAdChannel;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen. The game's scripts post DialogHandler codes to dialogHandler, which runs the
 * matching call below on the main thread.
 */
public class XcXxlActivity extends Cocos2dxActivity {
    public static final String TAG = "cocos2d-x debug info";

    /**
     * Every static method reaches the activity through this field; each new game instance
     * overwrites it.
     */
    public static XcXxlActivity act;
    public static DialogHandler dialogHandler;

    private static boolean bShowIAd = false;
    /**
     * True while an interstitial is loading or showing; InterstitialAdChannel resets it.
     */
    private static boolean isShowIAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        dialogHandler = new DialogHandler();
        InterstitialAdChannel.init(this);
        VideoAdChannel.init(this);
    }

    @Override
    protected void onDestroy() {
        BannerAdChannel.destroy();
        super.onDestroy();
    }

    public void setbShowIAd(boolean bShow) {
        bShowIAd = bShow;
    }

    public void setIsShowIAd(boolean bShow) {
        isShowIAd = bShow;
    }

    public static void AddIntervalShow() {
        // A request made while one is pending returns here. When two ADINTERVALSHOW codes are
        // handled back to back, only the first loads, giving one close script.
        if (isShowIAd) {
            return;
        }
        isShowIAd = true;
        InterstitialAdChannel.LoadAd();
    }

    /**
     * Adds a layer over the game, where an ad channel puts its views.
     */
    private static FrameLayout addAdLayer(int gravity) {
        // Each call stacks another full-width, wrap-height layer above the content and any earlier
        // layers; none is ever removed here.
        FrameLayout layout = new FrameLayout(act);
        act.addContentView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return layout;
    }

    public static void adFramelayout() {
        // The bottom layer made here is what BannerAdChannel receives, so this must run before
        // AddBannerDown or HideBanner.
        BannerAdChannel.init(act, addAdLayer(Gravity.BOTTOM));
    }

    public void AddBannerDown() {
        BannerAdChannel.ShowBannerAd();
    }

    public void SelfAddBannerDown() {
        BannerAdChannel.ShowBannerAd();
    }

    public void HideBanner() {
        BannerAdChannel.removeBanner();
    }

    public void RemoveBanner() {
        BannerAdChannel.removeBanner();
    }

    public void SelfRemoveBanner() {
        BannerAdChannel.removeBanner();
    }

    public void RunShowVideo() {
        VideoAdChannel.playVideoAd();
    }

    public void RunShowVideoByClose() {
        VideoAdChannel.playVideoAd();
    }

    public static void RunSelfideoAd() {
        VideoAdChannel.playVideoAd();
    }

    public static void addNativeFramelayout() {
        // NativeAdChannel.init replaces its stored layer, so a second call sends later ads to the
        // new centred layer while the old one keeps its views.
        NativeAdChannel.init(act, addAdLayer(Gravity.CENTER));
    }

    public static void AddNativeAdShow() {
        NativeAdChannel.ShowNativeAd();
    }

    public static void AddOneSelfNativeAdShow() {
        NativeAdChannel.ShowNativeAd();
    }

    public static void HideNativeAd() {
        NativeAdChannel.removeNativeAd();
    }

    public static void HideOneSelfNativeAd() {
        NativeAdChannel.removeNativeAd();
    }

    /**
     * Finishes the game and ends the app's process.
     */
    public static void exitGame() {
        act.finish();
        // finish alone would leave the process alive; killing it by its own pid ends the app at
        // once.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void clickAgentOnEvent(String eventId, String text) {
        Log.d(TAG, "clickAgentOnEvent---" + eventId + ": " + text);
        // The Umeng analytics call records eventId against the activity with text as its label;
        // the debug line above is what the tests count.
        MobclickAgent.onEvent(act, eventId, text);
    }
}
