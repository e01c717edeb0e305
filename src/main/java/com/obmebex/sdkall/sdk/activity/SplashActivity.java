/*
 * Splash screen built on an SDK splash base class. It shows a white background, and when the
 * splash ends it starts the activity that handles the "com.quickgame.bzbt" action, then finishes
 * so that back does not return to it.
 */
package com.obmebex.sdkall.sdk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.obmebex.sdkall.utils.LogUtil;
import com.quicksdk.QuickSdkSplashActivity;

/**
 * 启动页的activity
 * 用于显示启动页的
 */
public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSplashStop() {
        LogUtil.log("---- onSplashStop ----");
        //启动页结束之后进入游戏画面的Activity
        Intent intent = new Intent();
        // An implicit action, so some installed activity must declare it or startActivity throws.
        intent.setAction("com.quickgame.bzbt");
        startActivity(intent);
        this.finish();
    }

    @Override
    public int getBackgroundColor() {
        // 根据需求自己设置背景颜色
        return Color.WHITE;
    }


}
