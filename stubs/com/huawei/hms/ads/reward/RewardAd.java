// Stand-in for the Huawei Ads SDK's rewarded ad: it loads through StubAdServer and, once shown,
// plays through: opened, rewarded, closed.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.StubAdServer;

public class RewardAd {
    private final Context context;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.context = context;
    }

    public void setMobileDataAlertSwitch(boolean alert) {
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        StubAdServer.request(context, () -> {
            loaded = true;
            listener.onRewardedLoaded();
        }, listener::onRewardAdFailedToLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        loaded = false;
        StubAdServer.post(listener::onRewardAdOpened, () -> listener.onRewarded(new Reward() {
        }), listener::onRewardAdClosed);
    }
}
