/*
 * Robolectric tests of the game screen's handler codes. Each test starts the game through the
 * splash, posts DialogHandler codes as the scripts do, and runs the main looper so that ad
 * callbacks land before the checks. The checks cover ad views in the top layer and the scripts
 * evaluated, read back from log lines tagged evalString. They also cover analytics log lines, the
 * exit dialog and the process kill. Ad success or failure follows the network state set through
 * ConsentTest's helpers.
 */
package com.lanrodex.xxxxl.huawei;

import static com.lanrodex.xxxxl.huawei.ConsentTest.noNetwork;
import static com.lanrodex.xxxxl.huawei.ConsentTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * These are compared literally with the evaluated scripts, so quotes and escapes must match
     * exactly.
     */
    private static final String CLOSE_HOME = "cc.game.Java.InterstitialAdClose_Home(\"\")";
    private static final String PLAY = "AndroidCallJS('VideoFinishPlaySuccess')";
    private static final String RETURN = "AndroidCallJS('VideoFinishReturn')";
    private static final String FAIL = "AndroidCallJS('VideoFinishReturnfail')";

    /** The game activity, started as the splash starts it. */
    private static XcXxlActivity startGame() throws Exception {
        // The inner start runs the splash, which moves on to the game; the game is then started
        // from the intent the splash issued.
        XcXxlActivity game = (XcXxlActivity) start(shadowOf(start(new Intent(ConsentTest.app(), SplashAdChannelActivity.class))).getNextStartedActivity());
        // The static ad methods go through act, so it must be this new instance.
        assertSame(game, XcXxlActivity.act);
        return game;
    }

    /** Posts a code to the game's handler, as the scripts do, and runs what follows. */
    private static void post(int what, Object obj) {
        XcXxlActivity.dialogHandler.obtainMessage(what, obj).sendToTarget();
        // idle runs the message and every callback then posted to the main looper, including
        // StubAdServer's load results, before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> scripts() {
        return logs("evalString");
    }

    private static ViewGroup topLayer(XcXxlActivity game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        // Ad layers are added last, so the content view's newest child is the layer just created.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void bannerShowsInItsLayerAndIsRemoved() throws Exception {
        XcXxlActivity game = startGame();
        post(DialogHandler.ADDFRAMELAYOUT, null);
        ViewGroup layer = topLayer(game);
        post(DialogHandler.ADDBANNERDOWN, null);
        assertTrue(layer.getChildAt(0) instanceof BannerView);

        post(DialogHandler.HIDEBANNER, null);
        assertEquals(0, layer.getChildCount());
    }

    @Test
    public void interstitialShowsOnceAtATimeAndTellsTheScriptOnClose() throws Exception {
        startGame();
        // The first code is queued without idling, so both requests are handled in one idle and
        // the guard lets only the first start a load, giving one close script.
        XcXxlActivity.dialogHandler.sendEmptyMessage(DialogHandler.ADINTERVALSHOW);
        post(DialogHandler.ADINTERVALSHOW, null);
        assertEquals(List.of(CLOSE_HOME), scripts());

        // Once the first interstitial has closed, a new request shows another.
        post(DialogHandler.ADINTERVALSHOW, null);
        assertEquals(List.of(CLOSE_HOME, CLOSE_HOME), scripts());
    }

    @Test
    public void failedInterstitialLoadLetsALaterRequestStartOne() throws Exception {
        startGame();
        // A failed load writes no script but must not leave the guard set, or the request after
        // the network returns would be dropped.
        noNetwork();
        post(DialogHandler.ADINTERVALSHOW, null);
        assertEquals(List.of(), scripts());

        ConsentTest.network();
        post(DialogHandler.ADINTERVALSHOW, null);
        assertEquals(List.of(CLOSE_HOME), scripts());
    }

    @Test
    public void rewardedVideoPlaysAndTellsTheScript() throws Exception {
        startGame();
        post(DialogHandler.SHOWVIDEOAD, null);
        // A rewarded play reports success first, then the return script.
        assertEquals(List.of(PLAY, RETURN), scripts());
    }

    @Test
    public void videoWithoutNetworkFailsOnceAndLaterPreloadFailuresStaySilent() throws Exception {
        // With the network off from the start, starting the game writes no script.
        noNetwork();
        startGame();
        assertEquals(List.of(), scripts());

        post(DialogHandler.SHOWSELFVIDEOAD, null);
        assertEquals(List.of(FAIL), scripts());
        // By now two videoerror events have gone through clickAgentOnEvent, while only one failure
        // script ran.
        assertEquals(2, logs(XcXxlActivity.TAG).stream().filter(m -> m.startsWith("clickAgentOnEvent---videoerror: ")).count());

        // Starting the game again while offline adds no script, so a failure while loading at
        // start-up stays silent to the scripts.
        startGame();
        assertEquals(List.of(FAIL), scripts());
    }

    @Test
    public void nativeAdShowsItsTitleInItsLayerAndIsRemoved() throws Exception {
        XcXxlActivity game = startGame();
        post(DialogHandler.ADDNATIVEFRAMELAYOUT, null);
        ViewGroup layer = topLayer(game);
        post(DialogHandler.SHOWNATIVEAD, null);
        // The native view's first child is the title TextView; the loader titles the ad after its
        // slot id, so the text is not empty.
        TextView title = (TextView) ((NativeView) layer.getChildAt(0)).getChildAt(0);
        assertFalse(title.getText().toString().isEmpty());

        post(DialogHandler.HIDENATIVEAD, null);
        assertEquals(0, layer.getChildCount());
    }

    @Test
    public void exitDialogShowsTheTextAndOkEndsTheGame() throws Exception {
        XcXxlActivity game = startGame();
        // The string becomes the dialog message; the positive button finishes the game and kills
        // the process, as ShadowProcess records.
        post(DialogHandler.EXITGAME, "确定退出游戏吗？");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出游戏吗？", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void exitDialogWithoutTextSaysUndefinedAndCancelStays() throws Exception {
        XcXxlActivity game = startGame();
        // With null as the message object, the dialog shows the fixed text Undefined error.
        post(DialogHandler.EXITGAME, null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Undefined error", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
    }
}
