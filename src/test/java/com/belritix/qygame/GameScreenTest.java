/*
 * Robolectric tests that build FirstActivity and check what it shows and logs: whether the engine
 * view appears, which dialogs a missing network raises, the permission and update checks, and how
 * script calls reach the splash. Shared helpers read the engine's text view, search the shadow log
 * by tag and substring, press dialog buttons and swap the active network. The main looper is idled
 * wherever a call is posted, since script changes arrive as posted work.
 */
package com.belritix.qygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import layaair.game.config.config;

/** The game screen, its checks, the splash that the script controls and the script's log. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    static String engineText(FirstActivity activity) {
        // Once the engine starts it adds a TextView as the first child of the content view. Before
        // that there is no child and this returns null, which the tests read as the engine not
        // having started.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Button clicks post their dialog callbacks, so the looper is drained before the test
        // checks what the click did.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Replaces the active network, null meaning none, and returns the previous one so a test can
     * put it back later.
     */
    private static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return before;
    }

    @Test
    public void gameScreenStartsTheEngineFromConfig() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertTrue(FirstActivity.mSplashDialog.isShowing());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The engine text holds the game URL with a v= query of 0. followed by digits, and the
        // engine's init log lists its options starting with localize=false.
        assertTrue(engineText(activity).matches("LayaAir game http://localhost:8900/index\\.js\\?v=0\\.\\d+"));
        assertTrue(logged("LayaAir", "init 3 options {localize=false, gameUrl="));
        assertFalse(logged("AutoUpdateAPK", ""));
    }

    @Test
    public void noNetworkAsksForSettingsAndRetriesOnReturn() {
        NetworkInfo connected = network(null);
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertNull(engineText(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络连接失败，请稍后再试", shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        // The settings screen is started for result with AR_CHECK_UPDATE, so its return is what
        // retries the start.
        assertEquals(FirstActivity.AR_CHECK_UPDATE, settings.requestCode);

        network(connected);
        // Restoring the network before the result arrives lets the retried check pass, and the
        // engine view appears.
        shadowOf(activity).receiveResult(settings.intent, 0, null);
        assertTrue(engineText(activity).startsWith("LayaAir game "));

        network(null);
        FirstActivity declined = Robolectric.buildActivity(FirstActivity.class).setup().get();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(declined.isFinishing());
    }

    @Test
    public void apkUpdateIsAskedWhenConfigSaysSo() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The config is replaced after setup, so the activity's own start ran with the default
        // config; only the direct tryCheckApkUpdate call sees the update and network flags.
        config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=1\nCheckNetwork=1".getBytes()));
        List<Integer> answers = new ArrayList<>();
        activity.tryCheckApkUpdate(activity, answers::add);
        assertTrue(logged("AutoUpdateAPK", "no newer APK"));
        // The callback receives 1 exactly once, after the update check finds no newer APK.
        assertEquals(List.of(1), answers);
    }

    @Test
    public void permissionAnswerStartsTheEngineOnlyWhenAllGranted() {
        NetworkInfo connected = network(null);
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The activity was built without a network, so the engine has not started when the
        // permission answers arrive.
        network(connected);
        String[] permissions = {android.Manifest.permission.READ_PHONE_STATE};
        activity.onRequestPermissionsResult(100, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial under request code 100 and a grant under code 7 both leave the engine
        // unstarted; only a grant under 100 starts it.
        activity.onRequestPermissionsResult(7, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(engineText(activity));
        activity.onRequestPermissionsResult(100, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(engineText(activity).startsWith("LayaAir game "));
    }

    @Test
    public void scriptControlsTheSplash() throws Exception {
        Robolectric.buildActivity(FirstActivity.class).setup();
        SplashDialog splash = FirstActivity.mSplashDialog;
        TextView tips = splash.findViewById(R.id.tipsView);
        JSBridge.setTips(new JSONArray("[\"Loading the map\"]"));
        JSBridge.loading(42);
        JSBridge.setFontColor("#ff0000");
        JSBridge.bgColor("#102030");
        JSBridge.showTextInfo(false);
        shadowOf(Looper.getMainLooper()).idle();
        // The single tip and the percent join with one space, as SplashDialog.showTips builds
        // them.
        assertEquals("Loading the map 42%", tips.getText().toString());
        assertEquals(Color.RED, tips.getCurrentTextColor());
        assertEquals(Color.parseColor("#102030"), ((ColorDrawable) splash.findViewById(R.id.layout).getBackground()).getColor());
        assertEquals(View.INVISIBLE, tips.getVisibility());

        JSBridge.setFontColor("not a colour");
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail("parseColor accepted a bad colour");
        } catch (IllegalArgumentException expected) {
            assertEquals(Color.RED, tips.getCurrentTextColor());
        }
        JSBridge.hideSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(splash.isShowing());
    }

    @Test
    public void layaLogWritesUnderTheGameTag() {
        JSBridge.layaLog("level 3 loaded");
        shadowOf(Looper.getMainLooper()).idle();
        // The script's message is logged under the activity's tag with a "laya log: " prefix.
        assertTrue(logged(FirstActivity.TAG, "laya log: level 3 loaded"));
    }
}
