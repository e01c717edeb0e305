/*
 * Writes SDK messages to the Android debug log under the tag QYSDK.
 */
package com.obmebex.sdkall.utils;

import android.util.Log;

public class LogUtil {

    public static final String TAG = "QYSDK";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
