/*
 * Runs the launch path end to end: the launcher splash finishes and starts an intent, the package
 * manager resolves that intent to FirstActivity, and the test builds that activity from it. It
 * prints the resolved screen, the engine view's text, the splash dialog's state and the scripts
 * run. It then checks that the splash dialog is still up.
 */
package com.belritix.qygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmebex.sdkall.sdk.activity.RequestInctence;
import com.obmebex.sdkall.sdk.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The launch, which is also the README's start command: the host starts the app and its
 * launcher splash, the splash's intent resolves through the manifest, and the screen it opens is
 * printed.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherSplashOpensTheGameScreen() {
        // The Application must already be stored for the SDK before any activity starts, since
        // QYManager.init reads it from RequestInctence.
        assertSame(RuntimeEnvironment.getApplication(), RequestInctence.getInstance().getApplication());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of main-looper time lets the splash's delayed stop run, after which the
        // splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());

        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Resolving with flags 0 goes through the manifest's declared activities, so the test
        // fails if the intent matches no declared screen.
        ResolveInfo resolved = splash.getPackageManager().resolveActivity(intent, 0);
        assertEquals(FirstActivity.class.getName(), resolved.activityInfo.name);
        Activity game = Robolectric.buildActivity(FirstActivity.class, intent).setup().get();

        TextView engineView = (TextView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        TextView tips = FirstActivity.mSplashDialog.findViewById(R.id.tipsView);
        System.out.println("screen: " + resolved.activityInfo.name);
        System.out.println("content view: " + engineView.getText());
        System.out.println("splash dialog showing: " + FirstActivity.mSplashDialog.isShowing() + ", text: '" + tips.getText() + "'");
        System.out.println("game script: " + ShadowLog.getLogsForTag("ConchJNI").stream().map(item -> item.msg).toList());
        assertTrue(FirstActivity.mSplashDialog.isShowing());
    }
}
