/*
 * Confirms exit in a dialog and passes the answer to the current platform's onExit: success for
 * exit, failure for cancel.
 */
package com.weltania.android.ui;

import android.app.AlertDialog;

import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.core.Core;
import com.weltania.android.platform.WeltaNiaPlatform;

/** 退出游戏 */
public class BRUIExit {
    //退出确认框
    public void a() {
        // Read once when the dialog opens, so both buttons answer to that platform.
        WeltaNiaPlatform platform = Core.a().g();
        new AlertDialog.Builder(Core.a().h()).setTitle("退出游戏").setMessage("确定退出游戏吗?")
                .setPositiveButton("退出", (dialog, which) -> platform.onExit(WeltaNiaState.a("")))
                .setNegativeButton("取消", (dialog, which) -> platform.onExit(WeltaNiaState.b(""))).show();
    }
}
