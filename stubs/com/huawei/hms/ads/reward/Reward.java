// Stand-in for the Huawei Ads SDK's reward, handed to onRewarded; the app reads nothing from it.
package com.huawei.hms.ads.reward;

public interface Reward {
}
