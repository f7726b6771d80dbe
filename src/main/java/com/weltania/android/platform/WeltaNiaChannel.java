/*
 * Base for channel adapters, giving them the game activity, manifest meta-data, one HTTP client,
 * and helpers that turn channel outcomes into WeltaNiaState results. Login and exit results pass
 * through the platform's onLogin and onExit, while init, logout, role and payment results go
 * straight to Core. The last role and payment passed in are kept, so that later success or failure
 * calls can report them.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.weltania.android.bean.*;
import com.weltania.android.core.Core;
import com.weltania.android.core.SdkCode;
import com.weltania.android.event.BRLifecycleListener;

import okhttp3.OkHttpClient;

/** 渠道基类: 渠道 SDK 的结果经此交给核心 */
public class WeltaNiaChannel extends WeltaNiaPlatform {
    /**
     * A single static client, so every channel instance shares its connection pool and threads.
     */
    private static final OkHttpClient okHttp = new OkHttpClient();
    private WeltaNiaRole role;
    private WeltaNiaPay pay;

    protected void addOnLifecycleListener(BRLifecycleListener listener) { Core.a().a(listener); }
    protected Activity getActivity() { return Core.a().h(); }

    /** 读 manifest 中的 meta-data */
    protected String getParams(String key, String defaultValue) {
        try {
            Bundle meta = getContext().getPackageManager()
                    .getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Missing meta-data or a missing key gives the default. A non-string value, such as an
            // integer 123, comes back as "123".
            Object value = meta == null ? null : meta.get(key);
            return value == null ? defaultValue : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }

    protected OkHttpClient getOkHttp() { return okHttp; }
    protected String fmtNull(String value) { return value == null ? "" : value; }

    @Override
    public void doFloating(Activity activity, boolean isOpen) { onFloating(isOpen); }

    protected void onFloating(boolean isOpen) { }

    @Override
    public void upRole(WeltaNiaState state, WeltaNiaRole role) {
        this.role = role;
        super.upRole(state, role);
    }

    @Override
    protected void onPayment(WeltaNiaState state, WeltaNiaPay pay) {
        this.pay = pay;
        onPayment(pay);
    }

    protected void onInitSuccess() { Core.a().b(WeltaNiaState.a("")); }
    protected void onInitFailure(String message) { Core.a().b(WeltaNiaState.b(message)); }
    protected void onLoginSuccess(String uid) { onLogin(WeltaNiaState.a(""), new WeltaNiaUser(uid, SdkCode.a().f())); }
    protected void onLoginFailure(String message) { onLogin(WeltaNiaState.b(message), null); }
    protected void onLogoutSuccess() { Core.a().e(WeltaNiaState.a("")); }
    protected void onLogoutFailure() { Core.a().e(WeltaNiaState.b("")); }
    /**
     * Reports the role from the last upRole on this instance, or null if there was none.
     */
    protected void onUpRoleSuccess() { Core.a().a(WeltaNiaState.a(""), role); }
    protected void onPaymentSuccess() { Core.a().a(WeltaNiaState.a(""), pay); }
    protected void onPaymentFailure(String message) { Core.a().a(WeltaNiaState.b(message), pay); }
    protected void onExitSuccess() { onExit(WeltaNiaState.a("")); }
    protected void onExitCancel() { onExit(WeltaNiaState.b("")); }
}
