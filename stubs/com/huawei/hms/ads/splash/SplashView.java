// Stand-in for the Huawei Ads SDK's splash view: it loads through StubAdServer, and a loaded
// splash ad is dismissed at once.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.StubAdServer;

public class SplashView extends FrameLayout {
    public SplashView(Context context) {
        super(context);
    }

    public void load(String adId, int orientation, AdParam adParam, SplashAdLoadListener listener) {
        StubAdServer.request(getContext(), listener::onAdDismissed, listener::onAdFailedToLoad);
    }

    public abstract static class SplashAdLoadListener {
        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
