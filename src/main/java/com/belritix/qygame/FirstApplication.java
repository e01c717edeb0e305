/*
 * Application class that first runs the base class setup and then initialises RequestInctence with
 * this application.
 */
package com.belritix.qygame;

import com.obmebex.sdkall.sdk.activity.QYApplication;
import com.obmebex.sdkall.sdk.activity.RequestInctence;

public class FirstApplication extends QYApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        RequestInctence.getInstance().initApp(this);
    }

}
