package com.obmebex.sdkall.sdk.activity;

import android.app.Application;

/**
 * Keeps the game's Application for the SDK, which signs in with its context.
 */
public class RequestInctence {

    private static final RequestInctence sInstance = new RequestInctence();
    private Application mApplication;

    public static RequestInctence getInstance() {
        return sInstance;
    }

    public void initApp(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }
}
