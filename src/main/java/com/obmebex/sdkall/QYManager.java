/*
 * Wraps one QuickSdkChannel in a process-wide singleton and turns each channel result into a call
 * on the game's SDKListener, with CODE_SUCCESS 0 and CODE_FAIL -1. init must come first: it stores
 * the listener and context that every later callback and the exit dialog use. It also hands the
 * channel the Application kept in RequestInctence. Sign-in, role reports and payment pass the
 * game's objects to the channel field by field, while the lifecycle methods forward only an event
 * name.
 */
package com.obmebex.sdkall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.sdk.activity.RequestInctence;
import com.obmebex.sdkall.sdk.request.QuickConstants;
import com.obmebex.sdkall.utils.LogUtil;
import com.quicksdk.QuickSdkChannel;

/**
 * The game's one entry to the channel SDK: it drives the QuickSDK channel and reports each
 * result to the game's SDKListener, 0 meaning success.
 */
public class QYManager {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAIL = -1;
    /**
     * Created eagerly with the class, so getInstace always returns the same object, and the
     * listener set by init is shared by every caller.
     */
    private static final QYManager sInstance = new QYManager();
    private final QuickSdkChannel mChannel = new QuickSdkChannel();
    private Context mCtx;
    private SDKListener mListener;

    public static QYManager getInstace() {
        return sInstance;
    }

    public void init(SdkInitInfo info, SDKListener listener) {
        mCtx = info.getmCtx();
        mListener = listener;
        // The channel gets the Application, not the info's context. It fails when the product code
        // or key is empty, which reaches the game as onInit(-1).
        boolean ok = mChannel.init(RequestInctence.getInstance().getApplication(),
                QuickConstants.productCode, QuickConstants.productKey);
        LogUtil.log("init " + ok);
        mListener.onInit(ok ? CODE_SUCCESS : CODE_FAIL);
    }

    public void login() {
        QuickSdkChannel.Account account = mChannel.login();
        // A null account, as when the device has no id, is reported as onLogin(null, CODE_FAIL),
        // so the game gets no half-filled CallbackInfo.
        if (account == null) {
            LogUtil.log("login failed");
            mListener.onLogin(null, CODE_FAIL);
            return;
        }
        CallbackInfo info = new CallbackInfo();
        info.userId = account.userId;
        info.platformId = QuickConstants.sdk_platform;
        // The account time is in seconds and is passed on as a decimal string; the channel's token
        // becomes the sign the game's server checks.
        info.timestamp = String.valueOf(account.time);
        info.sign = account.token;
        LogUtil.log("login " + info.userId);
        mListener.onLogin(info, CODE_SUCCESS);
    }

    public void sdkRoleInfo(RoleInfos role) {
        mChannel.reportRole(role.getInfoType(), role.getServerId(), role.getServerName(), role.getRoleId(),
                role.getRoleName(), role.getRoleLevel(), role.getVip(), role.getBalance(), role.getPartyName(),
                role.getCreateRoleTime(), role.getRoleUpLevelTime());
    }

    public void pay(QYPayInfo pay) {
        int code = mChannel.pay(pay.getCpOrderId(), pay.getRoleId(), pay.getRoleName(), pay.getProductId(),
                pay.getProductName(), pay.getMoney(), pay.getPayType(), pay.getRate(), pay.getGameGold(),
                pay.getCallBackStr(), pay.getNoticeUrl());
        LogUtil.log("pay " + pay.getCpOrderId() + " " + code);
        // The channel's code goes to the game unchanged, so an unpaid answer arrives as -1.
        mListener.onPay(code);
    }

    public void logout() {
        mChannel.logout();
        // Logout is always reported as success; the channel's logout returns nothing to check.
        mListener.onLogout(CODE_SUCCESS);
    }

    /** Asks the user to confirm; onExit gets 0 on confirm and CODE_FAIL on cancel. */
    public void sdkExit() {
        // mCtx from init is the dialog's context, so it must be able to show a window, as an
        // activity can. Dismissing the dialog with back or an outside touch calls neither
        // listener, so onExit then does not fire.
        new AlertDialog.Builder(mCtx)
                .setTitle(R.string.alert_dialog_title)
                .setMessage(R.string.on_back_pressed)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onExit(CODE_SUCCESS);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onExit(CODE_FAIL);
                    }
                })
                .show();
    }

    public void sdkDestroy() {
        mChannel.lifecycle("onDestroy");
    }

    public void onStart(Activity activity) {
        mChannel.lifecycle("onStart");
    }

    public void onStop(Activity activity) {
        mChannel.lifecycle("onStop");
    }

    public void onPause(Activity activity) {
        mChannel.lifecycle("onPause");
    }

    public void onReStart(Activity activity) {
        mChannel.lifecycle("onRestart");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        mChannel.lifecycle("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        mChannel.lifecycle("onNewIntent " + intent.getAction());
    }
}
