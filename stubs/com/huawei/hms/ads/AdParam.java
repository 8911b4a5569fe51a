// Stand-in for the Huawei Ads SDK's request parameters; the stand-in server takes none.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
