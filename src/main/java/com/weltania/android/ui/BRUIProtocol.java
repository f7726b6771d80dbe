/*
 * Shows the agreement dialog unless an agreement is already stored, and reports the choice to the
 * platform's onProtocolEnd.
 */
package com.weltania.android.ui;

import android.app.AlertDialog;

import com.weltania.android.core.Core;
import com.weltania.android.platform.WeltaNiaPlatform;
import com.weltania.android.utils.BRShared;

/** 用户协议 */
public class BRUIProtocol {
    //已同意则直接成功, 否则弹窗
    public void a() {
        WeltaNiaPlatform platform = Core.a().g();
        if (BRShared.getInstance().a()) {
            platform.onProtocolEnd(true);
            return;
        }
        // Not cancelable, so back or an outside tap cannot close it without an answer.
        new AlertDialog.Builder(Core.a().h()).setTitle("用户协议").setMessage("请阅读并同意用户协议与隐私政策")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> platform.onProtocolEnd(true))
                .setNegativeButton("拒绝", (dialog, which) -> platform.onProtocolEnd(false)).show();
    }
}
