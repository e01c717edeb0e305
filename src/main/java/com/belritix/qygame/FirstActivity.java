/*
 * Hosts the game screen and connects it to the login and payment SDK. onCreate shows the splash
 * and builds the SDK listener. It then starts a check that reads assets/config.ini, waits for
 * network when required and optionally runs the APK update, and the result either starts the
 * engine (result 1) or finishes the activity. Until initEngine runs, isEngineLoad stays false and
 * the engine lifecycle calls are skipped, while most lifecycle events are still passed to the
 * QYManager singleton. JSBridge reaches this activity through the static instance and splash
 * dialog, SDK events return to script through JSBridge, and role and pay requests arrive as JSON
 * strings that are mapped to SDK objects.
 */
package com.belritix.qygame;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.listener.SDKListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstActivity extends Activity {

    /**
     * Static so that JSBridge can drive the splash from script calls; each onCreate replaces it
     * with a new dialog bound to the new activity.
     */
    public static SplashDialog mSplashDialog;
    /**
     * Request code used when opening the network settings screen, so that onActivityResult knows
     * to rerun the update check when the user comes back.
     */
    public static final int AR_CHECK_UPDATE = 1;
    /**
     * Mutable static tag, shared with JSBridge.layaLog.
     */
    public static String TAG = "x7game";
    /**
     * Both stay null until initEngine, which runs only after the update check reports 1, so any
     * use must be guarded by isEngineLoad.
     */
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;

    /**
     * Set in onCreate and null before it, so JSBridge calls that go through getInstance must not
     * run before the activity is created.
     */
    private static FirstActivity m_Instance;
    /**
     * Built in onCreate and handed to QYManager in initSdk, so initSdk depends on onCreate having
     * run first.
     */
    private SDKListener sdkListener;

    public static FirstActivity getInstance() {
        return m_Instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance and splash are set before anything else so that script callbacks arriving
        // later find both ready.
        m_Instance = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        //初始化监听
        initSdkListener();
        // 屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Starts the config load and update check; the engine is created later, in that check's
        // callback, not here.
        checkApkUpdate(this);
        Log.d(TAG, "game create");
    }

    public void initEngine() {
        mProxy = new GameEngineProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "false");
        // The setting appends Math.random() to the configured URL, so each launch uses a different
        // address; e.g. a GameUrl ending in "index.js" becomes "index.js0.7315...". A missing key
        // gives just the number.
        mPlugin.game_plugin_set_option("gameUrl", config.GetInstance().getProperty("GameUrl", "") + Math.random());
        mPlugin.game_plugin_init(3);

        View gameView = mPlugin.game_plugin_get_view();
        setContentView(gameView);
        // The flag is set only after the view is attached, so lifecycle forwards never reach a
        // half-built engine.
        isEngineLoad = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        QYManager.getInstace().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QYManager.getInstace().onStop(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume can arrive before the asynchronous update check finishes, while mPlugin is
        // still null, so the flag is checked first.
        if (isEngineLoad)
            mPlugin.game_plugin_onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isEngineLoad) {
            mPlugin.game_plugin_onPause();
        }

        QYManager.getInstace().onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        QYManager.getInstace().onReStart(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings screen with any result code reruns the whole check; if the
        // network is still down, the dialog appears again.
        if (requestCode == AR_CHECK_UPDATE) {
            checkApkUpdate(this);
        }

        QYManager.getInstace().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        QYManager.getInstace().onNewIntent(this, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isEngineLoad)
            mPlugin.game_plugin_onDestory();

        // sdkDestroy is also called in onExit just before the process is killed, so the SDK can
        // receive it twice.
        QYManager.getInstace().sdkDestroy();
    }

    /**
     * Back is consumed by returning true, so the system never finishes the activity on back.
     * Back only asks the SDK to exit; the process ends in onExit when the status is 0.
     * Other keys, such as volume, go on to the system.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                QYManager.getInstace().sdkExit();

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Compared in onRequestPermissionsResult to pick out this activity's own request.
     */
    private int mRequestCode = 100;
    private String[] permissions = {
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Asks for permissions that are not granted yet and runs the update check directly when none
     * are missing.
     */
    private void initPermission() {

        List<String> mPermissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.size() > 0) {
            // The whole permissions array is requested, not only the missing entries collected
            // above; the list serves only to decide whether to ask.
            ActivityCompat.requestPermissions(this, permissions, mRequestCode);
        } else {
            checkApkUpdate(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissionDenied = false;
        // A single denied entry stops the flow. The update check runs only when every permission is
        // granted.
        if (mRequestCode == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDenied = true;
                }
            }
            if (hasPermissionDenied) {
            } else {
                checkApkUpdate(this);
            }
        }
    }

    boolean isEngineLoad = false;

    /**
     * Reloads config.ini from the classpath on every call, so a retry after the settings screen
     * reinitialises the config singleton. The callback starts the engine on 1 and finishes the
     * activity on any other value.
     */
    private void checkApkUpdate(Context context) {
        InputStream mIs = this.getClass().getResourceAsStream("/assets/config.ini");
        config.GetInstance().init(mIs);

        tryCheckApkUpdate(context, new ValueCallback<Integer>() {

            @Override
            public void onReceiveValue(Integer result) {
                if (result.intValue() == 1) {
                    initEngine();
                } else {
                    finish();
                }
            }
        });
    }

    public void tryCheckApkUpdate(final Context context, final ValueCallback<Integer> callback) {
        // When offline, the callback is not invoked here; the flow resumes through the settings
        // dialog and onActivityResult.
        if (isOpenNetwork(context)) {
            // A missing IsHandleUpdateAPK key counts as "0", so the updater is skipped and the
            // engine starts at once with result 1.
            String isOpen = config.GetInstance().getProperty("IsHandleUpdateAPK", "0");
            if ("1".equals(isOpen)) {
                new AutoUpdateAPK(context, new ValueCallback<Integer>() {

                    @Override
                    public void onReceiveValue(Integer result) {
                        Log.e("Engine Init", ">>>>>>>>>>>>>>>>>>");
                        callback.onReceiveValue(result);
                    }
                });
            } else {
                callback.onReceiveValue(1);
            }
        } else {
            settingNetwork(context, AR_CHECK_UPDATE);
        }
    }

    private boolean isOpenNetwork(Context context) {
        // When the config turns off the network check, the device counts as online even without a
        // connection.
        if (!config.GetInstance().m_bCheckNetwork)
            return true;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection; the network must also be both available and
        // connected to pass.
        if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * p_nType becomes the request code for the settings screen. Yes opens the settings and waits
     * for a result, while No cancels the dialog and finishes the activity.
     */
    private void settingNetwork(final Context context, final int p_nType) {
        AlertDialog.Builder pBuilder = new AlertDialog.Builder(context);
        pBuilder.setTitle("网络连接失败，请稍后再试").setMessage("是否对网络进行设置?");
        pBuilder.setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface p_pDialog, int which) {
                try {
                    String sdkVersion = Build.VERSION.SDK;

                    Intent intent = null;
                    // SDK levels above 10 use the wireless settings action; level 10 and below
                    // address the settings component directly. Any exception here is only printed,
                    // and the dialog closes with nothing further.
                    if (Integer.valueOf(sdkVersion) > 10) {
                        intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(intent, p_nType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        pBuilder.setNegativeButton("否", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });
        AlertDialog alertdlg = pBuilder.create();
        alertdlg.setCanceledOnTouchOutside(false);
        alertdlg.show();
    }


    //初始化SDK回调监听
    private void initSdkListener() {
        sdkListener = new SDKListener() {
            @Override
            public void onInit(int code) {
                //初始化成功
                Log.d(TAG, "初始化成功");
                // The init code is forwarded with an empty reason whatever its value, and login
                // then starts without checking that code.
                JSBridge.onInitSdk(code, "");
                // 自动登录
                QYManager.getInstace().login();
            }

            @Override
            public void onLogin(Object obj, int code) {
                //登录成功
                if (code == 0) {
                    Log.d(TAG, "登录成功");
                    // The object is cast to CallbackInfo only when code is 0; any other code sends
                    // -1 and empty strings to script.
                    CallbackInfo info = (CallbackInfo) obj;
                    JSBridge.onLoginSdk(code, info.userId, info.platformId, info.timestamp, info.sign);
                } else {
                    Log.d(TAG, "登录失败");
                    JSBridge.onLoginSdk(-1, "", "", "", "");
                }
            }

            @Override
            public void onLogout(int code) {
                //注销成功
                Log.d(TAG, "注销成功");
               JSBridge.onLogoutSdk();
            }

            @Override
            public void onExit(int statusCode) {
                Log.d(TAG, "退出成功");
                //退出成功
                if (statusCode == 0) {
                    QYManager.getInstace().sdkDestroy();
                    Process.killProcess(Process.myPid());
                }
            }

            @Override
            public void onPay(int code) {
                //支付成功
                Log.d(TAG, "支付成功");
            }
        };
    }

    /**
     * Must run after onCreate, since it passes sdkListener, which is built there.
     */
    public void initSdk() {
        Log.d(TAG, "开始初始化");
        SdkInitInfo sdkInitInfo = new SdkInitInfo();
        sdkInitInfo.setmCtx(this);
        QYManager.getInstace().init(sdkInitInfo, sdkListener);
    }

    // 角色
    public void doGameRole(String paraStr) {
        // Malformed JSON or a missing key throws JSONException, which is printed, and no role info
        // reaches the SDK.
        try {
            RoleInfos roleInfos = getRoleInfo(paraStr);
            QYManager.getInstace().sdkRoleInfo(roleInfos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 支付
    public void paySdk(String payStr) {

        // As with roles, bad or incomplete JSON is printed and no payment starts.
        try {
            QYPayInfo payInfo = getPayInfo(payStr);
            QYManager.getInstace().pay(payInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Every key is required. infoType must be numeric, while Android's getString turns numbers
     * into text, so a roleLevel of 12 becomes "12".
     */
    private RoleInfos getRoleInfo(String roleStr) throws JSONException {

        JSONObject ojs = new JSONObject(roleStr);
        RoleInfos roleInfos = new RoleInfos();

        roleInfos.setInfoType(ojs.getInt("infoType"));
        roleInfos.setRoleName(ojs.getString("roleName"));
        roleInfos.setRoleId(ojs.getString("roleId"));
        roleInfos.setRoleLevel(ojs.getString("roleLevel"));
        roleInfos.setServerId(ojs.getString("serverId"));
        roleInfos.setServerName(ojs.getString("serverName"));
        roleInfos.setCreateRoleTime(ojs.getString("createRoleTime"));
        roleInfos.setRoleUpLevelTime(ojs.getString("roleUpLevelTime"));
        roleInfos.setPartyName(ojs.getString("partyName"));
        roleInfos.setVip(ojs.getString("vip"));
        roleInfos.setBalance(ojs.getString("balance"));

        return roleInfos;

    }

    private QYPayInfo getPayInfo(String payStr) throws JSONException {

        JSONObject ojs = new JSONObject(payStr);
        QYPayInfo payInfo = new QYPayInfo();

        payInfo.setCpOrderId(ojs.getString("cpOrderId"));
        payInfo.setRoleId(ojs.getString("roleId"));
        payInfo.setRoleName(ojs.getString("roleName"));
        // The JSON key exStr fills the callback string.
        payInfo.setCallBackStr(ojs.getString("exStr"));
        payInfo.setProductId(ojs.getString("productId"));
        // money must convert to an int: 6 or "6" give 6.
        payInfo.setMoney(ojs.getInt("money"));
        // Pay type, extra charge, rate, gold name and notice URL are fixed here and not read from
        // the JSON.
        payInfo.setPayType(1);
        payInfo.setMoreCharge(0);
        payInfo.setProductName(ojs.getString("productName"));
        payInfo.setRate(1000);
        payInfo.setGameGold("元宝");
        payInfo.setNoticeUrl("https://pay-notify.example/pay");

        return payInfo;
    }

}
