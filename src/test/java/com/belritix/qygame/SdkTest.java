/*
 * Robolectric tests of the SDK path from script calls through FirstActivity and QYManager to the
 * channel, read back from the shadow log. Each test starts from a game screen built with
 * ANDROID_ID set, after initSdk has run and the main looper is idle, so sign-in has already
 * happened. Script replies are read from ConchJNI lines, channel calls from the QuickSDK tag, and
 * QYManager's own lines from QYSDK.
 */
package com.belritix.qygame;

import static com.belritix.qygame.GameScreenTest.click;
import static com.belritix.qygame.GameScreenTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;

import com.obmebex.sdkall.sdk.request.QuickConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

/** The script's SDK calls and the activity's relay to QYManager and the channel. */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    private ActivityController<FirstActivity> controller;

    @Before
    public void startGame() {
        // The device id must be set before initSdk, since guest sign-in builds the user id from
        // it.
        setDeviceId("device-7");
        controller = Robolectric.buildActivity(FirstActivity.class).setup();
        JSBridge.initSdk();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setDeviceId(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    private static String lastScript() {
        List<ShadowLog.LogItem> runs = ShadowLog.getLogsForTag("ConchJNI");
        // The newest ConchJNI line is the latest script call; this throws if none has run.
        return runs.get(runs.size() - 1).msg;
    }

    @Test
    public void initSignsInAndTellsTheScript() {
        List<ShadowLog.LogItem> runs = ShadowLog.getLogsForTag("ConchJNI");
        assertEquals("RunJS SdkQyAs2Manager.instance.onSdkInit(0, \"\")", runs.get(0).msg);
        // Init success comes first. Sign-in follows, with user guest_device-7, platform 500005, a
        // timestamp in seconds and a 36-character UUID token.
        assertTrue(runs.get(1).msg.matches("RunJS SdkQyAs2Manager\\.instance\\.onLoginSdk\\(0,\"guest_device-7\",\"500005\",\"\\d+\",\"[0-9a-f-]{36}\"\\)"));

        setDeviceId(null);
        String productKey = QuickConstants.productKey;
        // An empty product key makes the channel's init fail, and a null device id makes sign-in
        // fail. The key is static and shared, so it is restored before the asserts can throw.
        QuickConstants.productKey = "";
        JSBridge.initSdk();
        idle();
        QuickConstants.productKey = productKey;
        assertTrue(logged("ConchJNI", "onSdkInit(-1, \"\")"));
        // A failed sign-in still replies to the script, with -1 and four empty strings.
        assertEquals("RunJS SdkQyAs2Manager.instance.onLoginSdk(-1,\"\",\"\",\"\",\"\")", lastScript());
    }

    @Test
    public void roleReportUnderBothNamesAndNothingForBadJson() {
        String role = "{\"infoType\":2,\"roleName\":\"Ayla\",\"roleId\":\"r9\",\"roleLevel\":\"12\",\"serverId\":\"s1\","
                + "\"serverName\":\"East\",\"createRoleTime\":\"100\",\"roleUpLevelTime\":\"200\",\"partyName\":\"Owls\","
                + "\"vip\":\"3\",\"balance\":\"50\"}";
        JSBridge.sendRoleInfo(role);
        JSBridge.submitRoleInfo(role);
        JSBridge.sendRoleInfo("{not json");
        JSBridge.submitRoleInfo("{\"infoType\":2}");
        idle();
        List<ShadowLog.LogItem> roles = ShadowLog.getLogsForTag("QuickSDK").stream().filter(i -> i.msg.startsWith("role")).toList();
        // Both entry names report a full role, while malformed JSON and a role with only infoType
        // report nothing, so two lines remain.
        assertEquals(2, roles.size());
        assertEquals("role 2 s1 East r9 Ayla 12 3 50 Owls 100 200", roles.get(1).msg);
    }

    @Test
    public void paymentReachesBillingAndItsAnswerComesBack() {
        JSBridge.paySdk("{\"cpOrderId\":\"o1\",\"roleId\":\"r9\",\"roleName\":\"Ayla\",\"exStr\":\"cb\","
                + "\"productId\":\"p6\",\"money\":6.5,\"productName\":\"60 gems\"}");
        idle();
        // Money 6.5 is logged as 6 and exStr as the callback string cb. Billing answers -1, and
        // QYManager logs the same code.
        assertTrue(logged("QuickSDK", "pay o1 r9 Ayla p6 60 gems 6 1 1000 元宝 cb https://pay-notify.example/pay -> -1"));
        assertTrue(logged("QYSDK", "pay o1 -1"));
        assertTrue(logged(FirstActivity.TAG, "支付成功"));
    }

    @Test
    public void logoutReachesTheScript() {
        JSBridge.logoutSdk();
        idle();
        assertTrue(logged("QuickSDK", "logout"));
        // The channel's logout is followed by the script's onLogoutSdk call.
        assertEquals("RunJS SdkQyAs2Manager.instance.onLogoutSdk()", lastScript());
    }

    @Test
    public void backAsksToConfirmTheExit() {
        FirstActivity activity = controller.get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Keys other than back are left unhandled, returning false.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.on_back_pressed), shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        // Cancel keeps the process alive. Confirm then sends onDestroy to the channel and kills
        // the process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(logged("QuickSDK", "lifecycle onDestroy"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesTheChannelAndTheEngine() {
        shadowOf(controller.get()).callOnActivityResult(5, 0, null);
        // setup has already delivered onStart; this chain drives the remaining events checked
        // below.
        controller.newIntent(new Intent("com.quickgame.bzbt")).pause().stop().restart().destroy();
        for (String event : new String[]{"onStart", "onActivityResult 5 0", "onNewIntent com.quickgame.bzbt",
                "onPause", "onStop", "onRestart", "onDestroy"}) {
            assertTrue(event, logged("QuickSDK", "lifecycle " + event));
        }
        // The engine is checked for resume, pause and destroy under the LayaAir tag.
        for (String event : new String[]{"resume", "pause", "destroy"}) {
            assertTrue(event, logged("LayaAir", event));
        }
    }
}
