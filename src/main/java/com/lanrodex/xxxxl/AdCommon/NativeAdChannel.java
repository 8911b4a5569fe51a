package com.lanrodex.xxxxl.AdCommon;

import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.lanrodex.xxxxl.huawei.XcXxlActivity;

/**
 * Shows native ads in the layer handed to init, which must run before ShowNativeAd.
 */
public class NativeAdChannel {
    // Huawei's published test slot id for native ads; the sources hold no slot of their own.
    private static String nativeAdId = "testy63txaom86";

    private static XcXxlActivity Aty = null;
    private static FrameLayout framelayout_ = null;
    public static void init(XcXxlActivity activity, FrameLayout fl){
        Aty = activity;
        framelayout_ = fl;
    }

    public static void ShowNativeAd(){
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(Aty, nativeAdId);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                Log.d("JS", "huawei-native--debug--onNativeAdLoaded");
                NativeView nv = new NativeView(Aty);
                TextView title = new TextView(Aty);
                title.setText(nativeAd.getTitle());
                nv.addView(title);
                nv.setTitleView(title);
                nv.setNativeAd(nativeAd);
                framelayout_.addView(nv);
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                Log.d("JS", "huawei-native--debug--onAdFailed--errorCode: " + errorCode);
            }
        });
        builder.build().loadAd(new AdParam.Builder().build());
    }

    /**
     * Removes every child of the layer, as BannerAdChannel.removeBanner does.
     */
    public static void removeNativeAd(){
        framelayout_.removeAllViews();
    }
}
