// Stand-in for the Huawei Ads SDK's native ad view: a plain layout that holds the ad's views.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeView extends FrameLayout {
    public NativeView(Context context) {
        super(context);
    }

    public void setTitleView(View view) {
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
