// Stand-in for the Huawei Ads SDK's native ad: the stand-in server's ad has only a title.
package com.huawei.hms.ads.nativead;

public class NativeAd {
    private final String title;

    NativeAd(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
