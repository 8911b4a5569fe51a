package com.lanrodex.xxxxl.huawei;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;

/**
 * Shows the Huawei splash ad, then opens the game once the ad is dismissed or fails to load.
 * finish keeps Back in the game from returning here.
 */
public class SplashAdChannelActivity extends Activity {
    // Huawei's published test slot id for splash ads; the sources hold no slot of their own.
    private static final String splashAdId = "testd7c5cewoj6";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashView splashView = new SplashView(this);
        setContentView(splashView);
        splashView.load(splashAdId, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, new AdParam.Builder().build(),
                new SplashView.SplashAdLoadListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.d("JS", "huawei-splash--debug--onAdFailedToLoad--errorCode: " + errorCode);
                        startGame();
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.d("JS", "huawei-splash--debug--onAdDismissed");
                        startGame();
                    }
                });
    }

    private void startGame() {
        startActivity(new Intent(this, XcXxlActivity.class));
        finish();
    }
}
