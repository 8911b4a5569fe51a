// Stand-in for the Huawei Ads SDK's interstitial ad: it loads through StubAdServer and, once
// shown, reports that it opened and then closed.
package com.huawei.hms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdId(String adId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam adParam) {
        StubAdServer.request(context, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, listener::onAdFailed);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            StubAdServer.post(listener::onAdOpened, listener::onAdClosed);
        }
    }
}
