// Stand-in for the Huawei Ads SDK's banner sizes: just the one size the app asks for.
package com.huawei.hms.ads;

public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize();
}
