// Stand-in for Huawei Mobile Services; the stand-in ad SDK needs no HMS core.
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
    public static void setApplication(Application application) {
    }
}
