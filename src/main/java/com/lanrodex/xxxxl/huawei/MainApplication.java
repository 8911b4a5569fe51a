/*
 * Initialises Huawei ad services and pre-initialises Umeng analytics once per app start, but only
 * in the main process, whose name equals the package name. Other processes return early and leave
 * contextApp null. UmengInitTask finishes the analytics setup later using contextApp, so it must
 * run only in the main process after onCreate has set that field.
 */
package com.lanrodex.xxxxl.huawei;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MainApplication extends Application {

    public static MainApplication contextApp;

    @Override
    public void onCreate() {
        super.onCreate();
        // getCurrentProcessName returns an empty string when no running process matches this pid,
        // and that also counts as not the main process.
        if(!getPackageName().equals(getCurrentProcessName())) {
            //只在主进程中初始化
            return;
        }
        contextApp=this;

        /**
         * 华为广告相关
         * */
        HuaweiMobileServicesUtil.setApplication(this);
        HwAds.init(this);
        // Analytics is only pre-initialised here, and full init waits for UmengInitTask, started
        // from showSplashActivity.
        UMConfigure.preInit(this,null,null);
    }

    public static class UmengInitTask extends AsyncTask<Void, String, Void> {

        @Override
        protected Void doInBackground(Void... strings) {
            printInfo("doInBackground");
            return null;
        }

        @Override
        protected void onPreExecute() {
            printInfo("onPreExecute");
            super.onPreExecute();
            // This runs in onPreExecute, on the thread that calls execute, not in the background;
            // doInBackground only calls the empty printInfo.
            UMConfigure.init(contextApp, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            printInfo("onPostExecute");
        }

        private void printInfo(String info) {
        }
    }

    private String getCurrentProcessName() {

        int pid = android.os.Process.myPid();

        String processName = "";

        ActivityManager manager = (ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {

            if (process.pid == pid) {

                processName = process.processName;
            }
        }
        return processName;
    }
}
