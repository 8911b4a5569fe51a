/*
 * Robolectric tests of the launch path, from the launcher activity's consent screen through the
 * splash to the game. The launcher decides from the permissdata preferences, openIndex and
 * isshowed, whether to show consent or go straight to the splash. Accepting may pass through a
 * permission request and the settings page first. The ad classes succeed or fail by the shadow
 * network state that noNetwork and network set. The static helpers are shared with GameTest.
 */
package com.lanrodex.xxxxl.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /** Starts the activity that an intent names, as Android would, through its whole setup. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's explicit component, so the same helper can start
        // intents taken from getNextStartedActivity; an intent without a component fails here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static PermissionActivity launch() throws ClassNotFoundException {
        // The cast also checks that the package's launcher intent names PermissionActivity.
        return (PermissionActivity) start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    static SharedPreferences prefs() {
        // Uses the same file name and keys as the launcher. Each test starts with it empty,
        // because Robolectric builds a fresh application per test.
        return app().getSharedPreferences("permissdata", Context.MODE_PRIVATE);
    }

    /** The activity started the next screen and finished, so Back does not return to it. */
    static void assertMovesOnTo(Class<? extends Activity> next, Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call on
        // one activity sees the next start, not this one.
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    static void assertOpensSplash(Activity activity) {
        assertMovesOnTo(SplashAdChannelActivity.class, activity);
    }

    static ShadowConnectivityManager connectivity() {
        return shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    static void noNetwork() {
        // With no active network, StubAdServer.request takes its failure branch, so every ad load
        // from then on fails with NETWORK_ERROR.
        connectivity().setActiveNetworkInfo(null);
    }

    static void network() {
        // Brings back a connected Wi-Fi network so that later ad requests succeed again.
        connectivity().setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void appStartSetsUpOnlyInTheMainProcess() {
        // Application start has already run in the main process and stored the application in
        // contextApp.
        assertSame(app(), MainApplication.contextApp);

        // The only process reported for this pid carries the :push suffix, so the app appears to
        // run outside its main process.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName() + ":push", android.os.Process.myPid(), null);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(other));
        // Cleared first, so that a null afterwards proves this onCreate skipped the setup rather
        // than leaving the earlier value in place.
        MainApplication.contextApp = null;
        app().onCreate();
        assertNull(MainApplication.contextApp);
    }

    @Test
    public void firstLaunchShowsTheConsentTexts() throws Exception {
        PermissionActivity activity = launch();

        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.tips_content_0),
                ((TextView) activity.findViewById(R.id.contentTextTitle)).getText().toString());
        assertEquals(activity.getString(R.string.tips_content_1) + activity.getString(R.string.tips_content_2)
                        + activity.getString(R.string.tips_content_3) + activity.getString(R.string.tips_content_4),
                ((TextView) activity.findViewById(R.id.contentTextView)).getText().toString());
        assertEquals("您可以阅读完整的《用户协议》和《隐私政策》",
                ((TextView) activity.findViewById(R.id.contentUrl)).getText().toString());
        // Read with default -1, so a key that was never written fails the check instead of
        // matching.
        assertEquals(1, prefs().getInt("openIndex", -1));
    }

    @Test
    public void openIndexTwoGoesToTheSplashAndWrapsToZero() throws Exception {
        // With no consent stored, a saved openIndex of 2 skips the consent screen, opens the
        // splash and writes the counter back as 0.
        prefs().edit().putInt("openIndex", 2).commit();
        assertOpensSplash(launch());
        assertEquals(0, prefs().getInt("openIndex", -1));
    }

    @Test
    public void afterConsentEveryLaunchGoesToTheSplash() throws Exception {
        // isshowed alone, with openIndex absent, is enough to skip the consent screen.
        prefs().edit().putBoolean("isshowed", true).commit();
        assertOpensSplash(launch());
    }

    @Test
    public void declineShowsTheToastAndStays() throws Exception {
        PermissionActivity activity = launch();
        activity.findViewById(R.id.cancel_bn).performClick();

        assertEquals("您需要阅读并同意后才可以使用本游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void acceptWithPermissionStoresConsentAndOpensTheSplash() throws Exception {
        // Granted before launch, so accepting finds nothing missing and moves on without any
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PermissionActivity activity = launch();
        Button agree = activity.findViewById(R.id.sure_bn);
        agree.performClick();

        assertFalse(agree.isEnabled());
        assertTrue(prefs().getBoolean("isshowed", false));
        assertOpensSplash(activity);
    }

    @Test
    public void acceptWithoutPermissionAsksAndOpensTheSplashOnceGranted() throws Exception {
        PermissionActivity activity = launch();
        activity.findViewById(R.id.sure_bn).performClick();
        // Without the permission, accepting asks for READ_PHONE_STATE and waits; the activity must
        // stay open until the result comes back.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertFalse(activity.isFinishing());

        // The grant comes before the result is delivered, so any check of the activity's
        // permissions made while handling it sees the permission granted.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(prefs().getBoolean("isshowed", false));
        assertOpensSplash(activity);
    }

    @Test
    public void refusalOpensSettingsAndComingBackGrantedOpensTheSplash() throws Exception {
        PermissionActivity activity = launch();
        activity.findViewById(R.id.sure_bn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denied result starts the app's details settings for a result instead of finishing the
        // activity.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertFalse(activity.isFinishing());

        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The settings screen answers RESULT_CANCELED, so moving on must depend on the now-granted
        // permission, not on the result code.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertOpensSplash(activity);
    }

    @Test
    public void linksOpenTheirPagesOverTheScreenAndBackClosesThem() throws Exception {
        PermissionActivity activity = launch();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        TextView links = activity.findViewById(R.id.contentUrl);
        Spanned text = (Spanned) links.getText();
        // The link text holds two clickable spans, agreement first and then privacy, matched by
        // index to pages.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] pages = {"wuxi-agreement.html", "wuxi-privacy.html"};
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        for (int i = 0; i < pages.length; i++) {
            spans[i].onClick(links);
            // Each page is added as the last child of the decor view, over the screen, so the
            // newest child is taken to be the WebView.
            WebView page = (WebView) decor.getChildAt(decor.getChildCount() - 1);
            ShadowWebView shadowPage = shadowOf(page);
            assertTrue(shadowPage.getLastLoadedUrl().endsWith(pages[i]));

            // While the page can go back, Back is consumed by one goBack and the page stays on
            // top.
            shadowPage.setCanGoBack(true);
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals(1, shadowPage.getGoBackInvocations());
            assertSame(page, decor.getChildAt(decor.getChildCount() - 1));

            // Once it cannot go back, Back removes the page and is still consumed, so the activity
            // does not finish and the next link starts from the same screen.
            shadowPage.setCanGoBack(false);
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertNull(page.getParent());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void splashOpensTheGameWhenTheAdIsDismissed() throws Exception {
        prefs().edit().putBoolean("isshowed", true).commit();
        // The splash is started from the intent the consent-skipping launch produced, covering the
        // chain from launcher to game.
        Activity splash = start(shadowOf(launch()).getNextStartedActivity());

        assertMovesOnTo(XcXxlActivity.class, splash);
    }

    @Test
    public void splashOpensTheGameWhenTheAdFailsToLoad() throws Exception {
        // With no network the splash ad fails to load, and that failure must still lead on to the
        // game.
        noNetwork();
        Activity splash = start(new Intent(app(), SplashAdChannelActivity.class));

        assertMovesOnTo(XcXxlActivity.class, splash);
    }
}
