/*
 * Supplies the QuickSdkSplashActivity base with a white background, and closes this activity as
 * soon as the splash reports that it is stopping.
 */
package com.weltania.android.platform;

import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

/**
 * Splash页面, 继承自 QuickSdkSplashActivity
 */
public class SplashActivity extends QuickSdkSplashActivity {
    /**
     * 设置背景色
     *
     * @return splash背景色
     */
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    /**
     * splash即将消失
     */
    @Override
    public void onSplashStop() {
        finish();
    }
}
