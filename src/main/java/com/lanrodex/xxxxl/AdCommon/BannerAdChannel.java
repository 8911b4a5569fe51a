/*
 * Shows one banner ad inside a container layout supplied by the host. init stores the activity and
 * the container. ShowBannerAd builds a banner view, attaches it, starts a self-refreshing load and
 * keeps it in bv. removeBanner or destroy tear it down. All state lives in static fields, so init
 * must run before any other call, and only the most recent banner is tracked.
 */
package com.lanrodex.xxxxl.AdCommon;

import android.util.Log;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.openalliance.ad.inter.HiAd;
import com.lanrodex.xxxxl.huawei.XcXxlActivity;

public class BannerAdChannel {
    private static String huaweibannerid = "y1r3q34yz8";

    /**
     * Latest banner built by ShowBannerAd. It is null before the first show and after
     * removeBanner, and replaced on each new show.
     */
    private static BannerView bv = null;
    private static XcXxlActivity Aty = null;
    private static FrameLayout framelayout_ = null;
    public static void init(XcXxlActivity activity, FrameLayout fl){
        Aty = activity;
        framelayout_ = fl;
    }

    public static void ShowBannerAd(){
        HiAd.getInstance(Aty).enableUserInfo(true);
         try{
             bv = new BannerView(Aty);
             bv.setAdId(huaweibannerid);
             bv.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
             // The view is attached to the container before its listener is set and the load
             // starts, so the banner holds its slot while the request is still in flight.
             framelayout_.addView(bv);
             bv.setAdListener(new AdListener(){
                 @Override
                 public void onAdLoaded() {
                     Log.d("JS", "huawei-banner" + "--debug--" + "onAdLoaded");
                 }

                 @Override
                 public void onAdFailed(int errorCode) {
                     Log.d("JS", "huawei-banner" + "--debug--" + "onAdFailed" + "--errorCode: " + errorCode);
                 }

                 @Override
                 public void onAdOpened() {
                     Log.d("JS", "huawei-banner" + "--debug--" + "onAdOpened");
                 }

                 @Override
                 public void onAdClicked() {
                     Log.d("JS", "huawei-banner" + "--debug--" + "onAdClicked");
                     // A click clears the activity's bShowIAd flag. The interstitial close handler
                     // is what sets it back to true.
                     Aty.setbShowIAd(false);
                 }

                 @Override
                 public void onAdLeave() {
                     Log.d("JS", "huawei-banner" + "--debug--" + "onAdLeave");
                 }

                 @Override
                 public void onAdClosed() {
                     Log.d("JS", "huawei-banner" + "--debug--" + "onAdClosed");
                 }
             });
             // Turns on automatic refresh with an interval of 30, so the same view keeps rotating
             // ads without another ShowBannerAd call.
             bv.setBannerRefresh(30);
             AdParam adParam = new AdParam.Builder().build();
             bv.loadAd(adParam);
         }catch (Exception e){
             // Any failure while building or loading is only logged. bv may then hold a view that
             // was only partly set up.
             Log.d("JS", "huawei-banner" + "--debug--" + "Exception" + "-e: " + e.toString());

         }

    }

    /**
     * This removes every child of the layout, not only the banner, and destroys the banner view.
     */
    public static void removeBanner(){
        framelayout_.removeAllViews();
        if(bv != null){
            bv.destroy();
            bv = null;
        }
    }

    /**
     * This acts only while a view is still referenced; removeBanner has already destroyed it.
     */
    public static void destroy(){
        if(bv != null){
            bv.destroy();
        }
    }

}
