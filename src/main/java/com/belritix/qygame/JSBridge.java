/*
 * Static entry points called from script. Each one posts its work to the main thread, so splash
 * and SDK calls run on the UI thread whatever thread made the call. The splash methods use
 * FirstActivity.mSplashDialog and the SDK methods use FirstActivity.getInstance(), so the activity
 * must exist before these are called. The on* methods go the other way: they build a script call
 * string and run it through ConchJNI.RunJS directly on the caller's thread.
 */
package com.belritix.qygame;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.obmebex.sdkall.QYManager;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {

    /**
     * Bound to the main looper when the class loads, so posted runnables run one at a time in
     * posting order.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                FirstActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor takes forms such as "#1a1a1a" or "#ff1a1a1a".
                FirstActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The JSON array is copied into a plain array before it is passed on; if a
                    // JSONException stops the copy, the tips already shown are left as they were.
                    String [] tipsArray = new String[tips.length()];
                    for(int i = 0; i < tips.length(); i ++) {
                        tipsArray[i] = tips.getString(i);
                    }
                    FirstActivity.mSplashDialog.setTips(tipsArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                FirstActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }
    /**
     * The percent goes to the splash as given, with no range check here.
     */
    public static void loading(final int percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                FirstActivity.mSplashDialog.setPercent(percent);
            }
        });
    }
    public static void showTextInfo(final boolean show) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                FirstActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }

    public static void initSdk() {

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                FirstActivity.getInstance().initSdk();
            }
        });

    }

    // 登录SDK
    public static void loginSdk() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // 直接在onInitSdk里面自动登录
            }
        });

    }

    // 登出
    public static void logoutSdk() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                QYManager.getInstace().logout();
            }
        });

    }

    /**
     * Builds a call with each string in double quotes, e.g. code 0 and userId u1 give
     * onLoginSdk(0,"u1",...).
     */
    public static void onLoginSdk(int code, String userId,  String platformId, String timestamp, String sign) {
        ConchJNI.RunJS("SdkQyAs2Manager.instance.onLoginSdk(" + code + ",\"" + userId + "\",\"" + platformId + "\",\"" + timestamp + "\",\"" + sign + "\")");
    }

    public static void onLogoutSdk() {
        ConchJNI.RunJS("SdkQyAs2Manager.instance.onLogoutSdk()");
    }

    // 角色信息
    public static void sendRoleInfo(final String paramStr) {

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                FirstActivity.getInstance().doGameRole(paramStr);
            }
        });
    }

    /**
     * Does the same as sendRoleInfo; both reach FirstActivity.doGameRole.
     */
    public static void submitRoleInfo(final String roleStr) {

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                FirstActivity.getInstance().doGameRole(roleStr);
            }
        });

    }

    //支付
    public static void paySdk(final String paramStr) {

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                FirstActivity.getInstance().paySdk(paramStr);
            }
        });

    }

    /**
     * Logs under the activity tag with a "laya log: " prefix, from the main thread.
     */
    public static void layaLog(final String param) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(FirstActivity.TAG, "laya log: " + param);
            }
        });

    }

    // 初始化
    public static void onInitSdk(int code, String reason) {
        // JSONObject.quote adds quotes and escapes the reason, so an empty reason gives
        // onSdkInit(0, "").
        ConchJNI.RunJS("SdkQyAs2Manager.instance.onSdkInit(" + code + ", " + JSONObject.quote(reason) + ")");

    }

}
