// Stand-in for QuickSDK's splash screen (QuickSDK is served by no registry): a plain screen in
// getBackgroundColor() that calls onSplashStop() after a short while.
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class QuickSdkSplashActivity extends Activity {
    private static final long SPLASH_MILLIS = 1500;

    public abstract void onSplashStop();

    public abstract int getBackgroundColor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(getBackgroundColor());
        setContentView(splash);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        }, SPLASH_MILLIS);
    }
}
