// Stand-in for QuickSDK's channel, the sign-in and billing service (served by no registry and not
// rebuilt). Sign-in is a guest account keyed by the device's ANDROID_ID; billing answers unpaid
// unless a test's own call sets it paid. Every call is logged under the tag "QuickSDK".
package com.quicksdk;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public class QuickSdkChannel {
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_UNPAID = -1;
    private static final String TAG = "QuickSDK";
    private static boolean sPaid = false;
    private Context mContext;

    /** A signed-in user: its id, the sign-in's token and its time in seconds. */
    public static class Account {
        public final String userId;
        public final String token;
        public final long time;

        Account(String userId, String token, long time) {
            this.userId = userId;
            this.token = token;
            this.time = time;
        }
    }

    /** For tests only: makes billing answer paid. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    /** Fails unless both a product code and a product key are given. */
    public boolean init(Context context, String productCode, String productKey) {
        mContext = context;
        boolean ok = !TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey);
        Log.i(TAG, "init " + productCode + " " + ok);
        return ok;
    }

    /** Guest sign-in; null when the device has no id. */
    public Account login() {
        String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i(TAG, "login device " + deviceId);
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        return new Account("guest_" + deviceId, UUID.randomUUID().toString(), System.currentTimeMillis() / 1000);
    }

    public void reportRole(int infoType, String serverId, String serverName, String roleId, String roleName,
                           String roleLevel, String vip, String balance, String partyName,
                           String createRoleTime, String roleUpLevelTime) {
        Log.i(TAG, "role " + infoType + " " + serverId + " " + serverName + " " + roleId + " " + roleName + " "
                + roleLevel + " " + vip + " " + balance + " " + partyName + " " + createRoleTime + " " + roleUpLevelTime);
    }

    public int pay(String cpOrderId, String roleId, String roleName, String productId, String productName,
                   int money, int payType, int rate, String gameGold, String callBackStr, String noticeUrl) {
        int answer = sPaid ? PAY_SUCCESS : PAY_UNPAID;
        Log.i(TAG, "pay " + cpOrderId + " " + roleId + " " + roleName + " " + productId + " " + productName + " "
                + money + " " + payType + " " + rate + " " + gameGold + " " + callBackStr + " " + noticeUrl + " -> " + answer);
        return answer;
    }

    public void logout() {
        Log.i(TAG, "logout");
    }

    /** The host activity's lifecycle events, which the channel's own screens follow. */
    public void lifecycle(String event) {
        Log.i(TAG, "lifecycle " + event);
    }
}
