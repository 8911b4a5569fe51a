// Stand-in for the Huawei Ads server, which can't be had here: no ad is fetched. A request
// succeeds while the device reports an active network connection and fails with a network error
// code otherwise; every callback runs on the main looper.
package com.huawei.hms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

public final class StubAdServer {
    public static final int NETWORK_ERROR = 2;

    public static void request(Context context, Runnable onLoaded, IntConsumer onFailed) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            post(onLoaded);
        } else {
            post(() -> onFailed.accept(NETWORK_ERROR));
        }
    }

    /** Posts the steps in order, as an ad that shows at once and plays through reports them. */
    public static void post(Runnable... steps) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            main.post(step);
        }
    }
}
