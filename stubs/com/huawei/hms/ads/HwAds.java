// Stand-in for the Huawei Ads SDK's entry point; the stand-in SDK needs no setup.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    public static void init(Context context) {
    }
}
