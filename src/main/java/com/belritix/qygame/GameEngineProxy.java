package com.belritix.qygame;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * Answers what the engine asks of the app, from the activity that hosts it.
 */
public class GameEngineProxy implements IPluginRuntimeProxy {

    private final Activity mActivity;

    public GameEngineProxy(Activity activity) {
        mActivity = activity;
    }

    @Override
    public String getCachePath() {
        return mActivity.getCacheDir().getAbsolutePath();
    }
}
