/*
 * Covers the game while it loads, with a tip and a percent in one text view. Both setTips and
 * setPercent rebuild that text through showTips, so the shown tip only moves on when one of them
 * is called again.
 */
package com.belritix.qygame;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

/**
 * The loading splash over the game screen: a logo, and below it a tip with the loading percent.
 * Several tips take turns, each for a few seconds.
 */
public class SplashDialog extends Dialog {

    private static final long TIP_MILLIS = 3000;
    private final View mLayout;
    private final TextView mTipsView;
    private String[] mTips = new String[0];
    private int mPercent = 0;

    public SplashDialog(Context context) {
        super(context, R.style.Splash);
        setContentView(R.layout.splash_dialog);
        mLayout = findViewById(R.id.layout);
        mTipsView = findViewById(R.id.tipsView);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        dismiss();
    }

    public void setFontColor(int color) {
        mTipsView.setTextColor(color);
    }

    public void setTips(String[] tips) {
        mTips = tips;
        showTips();
    }

    public void setBackgroundColor(int color) {
        mLayout.setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        mPercent = percent;
        showTips();
    }

    public void showTextInfo(boolean show) {
        mTipsView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void showTips() {
        // The tip is picked by the clock, not by a counter. At 10,000 ms uptime with three tips,
        // 10000 / 3000 = 3 and 3 % 3 = 0, which picks the first tip. With no tips only the percent
        // shows, as "42%".
        String tip = mTips.length == 0 ? "" : mTips[(int) (SystemClock.uptimeMillis() / TIP_MILLIS % mTips.length)] + " ";
        mTipsView.setText(tip + mPercent + "%");
    }
}
