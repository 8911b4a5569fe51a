// Stand-in for the Huawei Ads SDK's banner view: an empty view that loads through StubAdServer.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.StubAdServer;

public class BannerView extends FrameLayout {
    private AdListener listener;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
    }

    public void setBannerAdSize(BannerAdSize size) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** The stand-in server has only one banner, so there is nothing to refresh to. */
    public void setBannerRefresh(long seconds) {
    }

    public void loadAd(AdParam adParam) {
        StubAdServer.request(getContext(), listener::onAdLoaded, listener::onAdFailed);
    }

    public void destroy() {
    }
}
