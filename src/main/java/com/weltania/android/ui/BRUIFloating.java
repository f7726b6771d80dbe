/*
 * Shows or removes a single button over the game activity's content; the one shared instance
 * remembers the current button.
 */
package com.weltania.android.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.weltania.android.core.Core;

/** 悬浮按钮 */
public class BRUIFloating {
    private static final BRUIFloating instance = new BRUIFloating();
    private Button button;

    public static BRUIFloating getInstance() {
        return instance;
    }

    //显示或移除
    public void a(boolean isOpen) {
        // Any earlier button is removed first, so repeated calls with true never stack buttons,
        // and false just clears the old one.
        if (button != null) ((ViewGroup) button.getParent()).removeView(button);
        button = null;
        if (!isOpen) return;
        Activity activity = Core.a().h();
        button = new Button(activity);
        button.setText("中心");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0xFF1565C0);
        // The button is added to the activity's content view, where PlatformTest expects it as the
        // first child.
        activity.addContentView(button, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }
}
