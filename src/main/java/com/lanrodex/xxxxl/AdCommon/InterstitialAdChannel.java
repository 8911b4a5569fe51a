/*
 * Loads an interstitial ad and shows it as soon as it arrives, reporting state back to the host
 * activity and, on close, to the game's JavaScript. LoadAd creates a fresh InterstitialAd whose
 * listener calls ShowAd from onAdLoaded, so loading and showing form one chain. ShowAd displays
 * the ad only when it reports loaded, and otherwise discards it. On failure, close or an unready
 * ad, the activity's isShowIAd flag is cleared; init must have stored the activity first.
 */
package com.lanrodex.xxxxl.AdCommon;

import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.openalliance.ad.inter.HiAd;
import com.lanrodex.xxxxl.huawei.XcXxlActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class InterstitialAdChannel {

    public static final String TAG = "cocos2d-x debug info";
    /**
     * Current ad. It is replaced on each LoadAd and set to null after close or when it cannot be
     * shown.
     */
    private static InterstitialAd iAd;

    private static String interstitialAdId = "y1nf25dku6";

    private static XcXxlActivity Aty = null;
    public static void init(XcXxlActivity ac){
        Aty = ac;
    }

    private static boolean isAutoShow = false;

    public static void LoadAd(){
          try {
              HiAd.getInstance(Aty).enableUserInfo(true);
              iAd = new InterstitialAd(Aty);
              iAd.setAdId(interstitialAdId);
                 iAd.setAdListener(new AdListener() {
                     @Override
                     public void onAdLoaded() {
                         super.onAdLoaded();
                         Log.d("JS", "InterstitialAd--huawei-debug--onAdLoaded--");
                         // Shows immediately on load, so a successful LoadAd ends with the ad on
                         // screen and no separate show call is needed.
                         ShowAd();
                     }
                     @Override
                     public void onAdFailed(int errorCode) {
                         Log.d("JS", "InterstitialAd--huawei-debug--onAdFailed--errorCode: " + errorCode);
                         Aty.setIsShowIAd(false);
                     }
                     @Override
                     public void onAdClosed() {
                         super.onAdClosed();
                         Log.d("JS", "InterstitialAd--huawei-debug--onAdClosed--");
                         // Dropping the reference means the next display needs a new LoadAd call.
                         iAd = null;
                         // Closing restores bShowIAd to true and clears isShowIAd, then tells the
                         // game script that the ad closed.
                         Aty.setbShowIAd(true);
                         Aty.setIsShowIAd(false);
                         InterstitialAdCloseCallback_HomeBack();
                     }

                     @Override
                     public void onAdClicked() {
                         Log.d("JS", "InterstitialAd--huawei-debug--onAdClicked--");
                         super.onAdClicked();
                         // A click clears bShowIAd, as banner clicks also do.
                         Aty.setbShowIAd(false);
                     }

                     @Override
                     public void onAdLeave() {
                         Log.d("JS", "InterstitialAd--huawei-debug--onAdLeave--");
                     }

                     @Override
                     public void onAdOpened() {
                         Log.d(TAG, "onAdOpened");
                         Log.d("JS", "InterstitialAd--huawei-debug--onAdOpened--");
                         super.onAdOpened();
                     }

                     @Override
                     public void onAdImpression() {
                         Log.d("JS", "InterstitialAd--huawei-debug--onAdImpression--");
                     }
                 });
                 AdParam adParam = new AdParam.Builder().build();
                 iAd.loadAd(adParam);
          }catch (Exception e){
          }
    }

    public static void ShowAd(){
          try {
              Log.d("JS", "InterstitialAd--huawei-debug--ShowAd--" + "iAd: " + iAd);
              Log.d("JS", "InterstitialAd--huawei-debug--ShowAd--" + "iAd.isLoaded(): " + (iAd != null && iAd.isLoaded()));
              // The isLoaded check keeps the code from showing an ad whose request is still
              // pending or has failed.
              if(iAd != null && iAd.isLoaded()){
                  Log.d("JS", "InterstitialAd--huawei-debug--ShowAd--" + "000");
                  iAd.show();
              }else{
                  Log.d("JS", "InterstitialAd--huawei-debug--ShowAd--" + "1111");
                  // With nothing ready, the ad is discarded and isShowIAd is cleared so the host
                  // does not keep treating an interstitial as in progress.
                  iAd = null;
                  Aty.setIsShowIAd(false);
              }
          }catch (Exception e){
              iAd = null;
          }
    }

    public static void InterstitialAdCloseCallback(){
          Aty.runOnGLThread(new Runnable() {
              @Override
              public void run() {
                  Cocos2dxJavascriptJavaBridge.evalString("AndroidCallJS('InterstitialAdClose')");
              }
          });
    }
    public static void InterstitialAdCloseCallback_HomeBack(){
          // Posts to the GL thread through the activity, so the JavaScript evaluation runs on the
          // engine's thread rather than the ad callback's thread.
          Aty.runOnGLThread(new Runnable() {
              @Override
              public void run() {
                  String str = "";
                  // The %s placeholder is filled with str inside double quotes, so the script
                  // receives it as a string argument to InterstitialAdClose_Home.
                  Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.game.Java.InterstitialAdClose_Home(\"%s\")", str));
              }
          });
    }
}
