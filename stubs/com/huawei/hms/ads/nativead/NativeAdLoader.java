// Stand-in for the Huawei Ads SDK's native ad loader: it loads through StubAdServer, and the
// loaded ad is titled after its slot id.
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.StubAdServer;

public class NativeAdLoader {
    private final Builder builder;

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * adParam is ignored in this stub, whereas the Huawei SDK sends the request options it holds
     * with the ad request.
     */
    public void loadAd(AdParam adParam) {
        StubAdServer.request(builder.context,
                () -> builder.loadedListener.onNativeAdLoaded(new NativeAd("Ad " + builder.adId)),
                builder.adListener::onAdFailed);
    }

    public static class Builder {
        private final Context context;
        private final String adId;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener = new AdListener();

        public Builder(Context context, String adId) {
            this.context = context;
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
