package com.obmebex.sdkall.sdk.activity;

import android.app.Application;

import com.obmebex.sdkall.utils.LogUtil;

/**
 * The base Application of a game that uses the SDK.
 */
public class QYApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.log("QYApplication onCreate");
    }
}
