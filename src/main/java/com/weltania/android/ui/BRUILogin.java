/*
 * Shows a one-field account dialog and reports the typed account, or a cancel, to the current
 * platform's onLogin. The register flag changes only the title.
 */
package com.weltania.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.core.Core;
import com.weltania.android.core.SdkCode;

/** 登录/注册 */
public class BRUILogin {
    private final boolean a;

    private BRUILogin(boolean isRegister) {
        a = isRegister;
    }

    public static BRUILogin a(boolean isRegister) {
        return new BRUILogin(isRegister);
    }

    //显示登录框, 登入所填账号
    public void a() {
        Activity activity = Core.a().h();
        EditText account = new EditText(activity);
        account.setHint("账号");
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(a ? "注册" : "登录").setView(account)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", (x, which) -> Core.a().g().onLogin(WeltaNiaState.b(""), null)).show();
        // This is set after show() because getButton gives null before the dialog is shown. It
        // replaces the default handler, which would close the dialog even when the field is empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // The text is trimmed, so spaces alone count as empty: the dialog stays open and a
            // toast is shown.
            String uid = account.getText().toString().trim();
            if (uid.isEmpty()) {
                Toast.makeText(activity, "请输入账号", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            Core.a().g().onLogin(WeltaNiaState.a(""), new WeltaNiaUser(uid, SdkCode.a().f()));
        });
    }
}
