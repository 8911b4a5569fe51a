/*
 * Manages one rewarded video ad and reports its outcome to the game's JavaScript through three
 * bridge calls: finished with reward, failed, and playback started. init stores the activity and
 * preloads an ad. playVideoAd shows the ad when it is loaded; each close or show failure discards
 * it and preloads the next, so an ad is normally kept ready between plays. Two static flags carry
 * state between callbacks: bRewarded records whether the reward fired during the current show, and
 * bClickBtn whether the player asked for a video that was not ready yet.
 */
package com.lanrodex.xxxxl.AdCommon;

import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.openalliance.ad.inter.HiAd;
import com.lanrodex.xxxxl.huawei.XcXxlActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class VideoAdChannel {
    private static final String TAG = "VideoAdChannel";
    private static RewardAd rewardAd;
    /**
     * Set by onRewarded and read on close to choose between success and failure. It is reset on
     * open, on show failure and on exceptions.
     */
    private static boolean bRewarded = false;
    /**
     * True while a play request is waiting on a reload. A load failure then reports failure to the
     * game once; a successful load just clears it.
     */
    private static boolean bClickBtn = false;
    private static XcXxlActivity Aty = null;
    public static String rewardAdId = "n78ukluaha";
    public static void init(XcXxlActivity activity){
        Aty = activity;
        createVideoAd();
    }

    public static void createVideoAd(){
        HiAd.getInstance(Aty).enableUserInfo(true);
       try {
           rewardAd = new RewardAd(Aty, rewardAdId);
           if (rewardAd != null) {
               rewardAd.setMobileDataAlertSwitch(true);
               rewardAd.loadAd(new AdParam.Builder().build(), new RewardAdLoadListener() {
                   public void onRewardAdFailedToLoad(int i) {
                       Log.d("JS", "huawei-rewardAd--debug--onRewardAdFailedToLoad--errorCode: " + i);
                       if (bClickBtn) {
                           ShowVideoCallbackFail();
                           bClickBtn = false;
                       }
                       // Each load failure also clears bShowIAd and is logged as a videoerror
                       // analytics event carrying its error code.
                       Aty.setbShowIAd(false);
                       String str = "渠道商店用户-huawei广告视频onRewardAdFailedToLoad errorCode: " + i;
                       XcXxlActivity.clickAgentOnEvent("videoerror", str);
                   }

                   @Override
                   public void onRewardedLoaded() {
                       Log.d("JS", "huawei-rewardAd--debug--onRewardedLoaded--");
                       // An ad reloaded after a press is not shown automatically. The flag is
                       // cleared here, and the game must call playVideoAd again.
                       bClickBtn = false;
                   }
               });
           }
       }catch (Exception e){
           Log.d("JS", "huawei-rewardAd--debug--createVideoAd--Exception--e: " + e.toString());
           XcXxlActivity.clickAgentOnEvent("videoerror","渠道商店用户-huawei广告视频create-catch e: " + e.toString());
       }
    }

    public static void playVideoAd(){
      try {
          if (rewardAd != null && rewardAd.isLoaded()) {
                  rewardAd.show(Aty, new RewardAdStatusListener() {
                      public void onRewardAdClosed() {
                          super.onRewardAdClosed();
                          Log.d("JS", "huawei-rewardAd--debug--onRewardAdClosed--");
                          rewardAd = null;
                          // Example: if onRewarded ran before the player closed the ad, bRewarded
                          // is true and the game gets VideoFinishReturn; closing before the reward
                          // yields VideoFinishReturnfail.
                          if (bRewarded) {
                              bRewarded = false;
                              ShowVideoCallback();
                          } else {
                              ShowVideoCallbackFail();
                          }
                          Aty.setbShowIAd(false);
                          // Preloads the next ad right away so a later playVideoAd finds one
                          // loaded.
                          createVideoAd();
                      }

                      public void onRewardAdFailedToShow(int i) {
                          super.onRewardAdFailedToShow(i);
                          Log.d("JS", "huawei-rewardAd--debug--onRewardAdFailedToShow--errorCode:" + i);
                          ShowVideoCallbackFail();

                          rewardAd = null;
                          bRewarded = false;
                          createVideoAd();
                      }

                      public void onRewardAdOpened() {
                          super.onRewardAdOpened();
                          Log.d("JS", "huawei-rewardAd--debug--onRewardAdOpened--");
                          // Cleared on open so a reward from an earlier show cannot count toward
                          // this one.
                          bRewarded = false;

                          ShowVideoCallbackPlaySucces();
                          Aty.setbShowIAd(false);
                      }

                      public void onRewarded(Reward reward) {
                          super.onRewarded(reward);
                          Log.d("JS", "huawei-rewardAd--debug--onRewarded--");
                          Aty.setbShowIAd(false);
                          bRewarded = true;
                      }
                  });
          }else{
              // Not ready yet: reload and report a failure once loading fails
              rewardAd = null;
              bRewarded = false;
              // Remembered so onRewardAdFailedToLoad can tell the game that this press failed. A
              // successful reload reports nothing.
              bClickBtn = true;
              createVideoAd();
          }
      }catch (Exception e){
          Log.d("JS", "huawei-rewardAd--debug--playVideoAd--Exception--e: " + e.toString());
          // Only the reward flag is reset here. rewardAd is kept, so a later call retries the same
          // ad.
          bRewarded = false;
          XcXxlActivity.clickAgentOnEvent("videoerror","渠道商店用户-show-catch e: " + e.toString());
      }
    }

    public static void ShowVideoCallback() {
          // Runs evalString on the GL thread through the activity. VideoFinishReturn is the signal
          // that the reward was earned.
          Aty.runOnGLThread(new Runnable() {
              public void run() {
                  org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.evalString("AndroidCallJS('VideoFinishReturn')");
              }
          });
    }

    public static void ShowVideoCallbackFail() {
        Aty.runOnGLThread(new Runnable() {
            public void run() {
                org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.evalString("AndroidCallJS('VideoFinishReturnfail')");
            }
        });
    }

    /**
     * Sent when the video opens, before any reward or close callback.
     */
    public static void ShowVideoCallbackPlaySucces() {
        Aty.runOnGLThread(new Runnable() {
            public void run() {
                org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.evalString("AndroidCallJS('VideoFinishPlaySuccess')");
            }
        });
    }
}
