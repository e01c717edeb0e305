package com.obmebex.sdkall.listener;

/**
 * The game's callbacks from the SDK. A code of 0 means success.
 */
public interface SDKListener {

    void onInit(int code);

    /** obj is a CallbackInfo when code is 0, else null. */
    void onLogin(Object obj, int code);

    void onLogout(int code);

    /** 0 when the user confirmed the exit. */
    void onExit(int statusCode);

    void onPay(int code);
}
