/*
 * Provides the default channel flow a game drives: protocol consent, init, ads, login, role
 * upload, payment, logout and exit. Each public entry point hands off to a protected on-hook that
 * a channel subclass can override. The base hooks either open a BRUI screen or pass the
 * WeltaNiaState they receive to Core. The constructor passes the instance to Core and resolves the
 * SDK codes before any other call can be made.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.core.Core;
import com.weltania.android.core.SdkCode;
import com.weltania.android.data.BRLoginResult;
import com.weltania.android.data.WeltaNiaConfig;
import com.weltania.android.ui.BRUIFloating;
import com.weltania.android.ui.BRUIExit;
import com.weltania.android.ui.BRUILogin;
import com.weltania.android.ui.BRUIProtocol;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRShared;
import com.weltania.android.utils.BRUtils;

public class WeltaNiaPlatform {

    /**
     * Defaults to platform code yxchannelmain and app id boRan, so setSdkCode below attempts the
     * channel lookup.
     */
    public WeltaNiaPlatform() {
        this("yxchannelmain", "boRan");
    }

    public WeltaNiaPlatform(String platformCode, String appId) {
        Core.a().a(this);
        // Called from the constructor, so a subclass override runs before that subclass's own
        // field initializers and must not rely on them.
        setSdkCode(platformCode, appId);
    }

    /**
     * Both raw values go to SdkCode first. Only the default code yxchannelmain is then replaced by
     * the value BRUtils.b returns for WeltaNiaConfig.walleChannel. For any other code, or when
     * that value is null or empty, the original code is what reaches SdkCode.f.
     */
    protected void setSdkCode(String code, String key) {
        SdkCode.a().h(code);
        SdkCode.a().i(key);
        if (TextUtils.equals(code, "yxchannelmain")) {
            int walle = WeltaNiaConfig.walleChannel;
            String channel = BRUtils.b(getContext(), walle);
            if (!TextUtils.isEmpty(channel)) {
                code = channel;
            }
        }
        SdkCode.a().f(code);
    }

    protected static Application getContext() {
        return Core.b();
    }

    public void onProtocol() {
        new BRUIProtocol().a();
    }

    //协议结束后调用
    @Deprecated
    public void onProtocolEnd(WeltaNiaState state){

        // Only a success code is persisted in BRShared, but the state is forwarded to Core
        // whatever its code.
        if (state.getCode() == WeltaNiaState.Code.success){
            BRShared.getInstance().a(true);
        }
        Core.a().a(state);
    }

    //协议结束后调用
    public void onProtocolEnd(boolean isYes){

        // A yes is persisted through BRShared before being reported with WeltaNiaState.a; a no
        // persists nothing and is reported with WeltaNiaState.b, both built from an empty message.
        if (isYes){
            BRShared.getInstance().a(true);
            Core.a().a(WeltaNiaState.a(""));
        }else {
            Core.a().a(WeltaNiaState.b(""));
        }
    }

    public void showSplash() {
    }

    public void doFloating(Activity activity, boolean isOpen) {
        BRUIFloating.getInstance().a(isOpen);
    }

    public void init(WeltaNiaState state) {
        onInit(state);
    }

    public void initAds(WeltaNiaState state) {
        onInitAds(state);
    }

    protected void onInitAds(WeltaNiaState state) {
        Core.a().c(state);
    }

    public void playAds(WeltaNiaState state) {
        onPlayAds(state);
    }

    protected void onPlayAds(WeltaNiaState state) {
        Core.a().d(state);
    }

    public void onRegister(BRLoginResult user) {
    }

    protected void onInit(WeltaNiaState state) {
        Core.a().b(state);
    }

    /**
     * The protected hook runs first, so a subclass override decides what login flow starts; the
     * base opens BRUILogin with the register flag.
     */
    public void doLogin(boolean isRegister) {
        onLogin(isRegister);
        BRLogger.d("登录————++++11111");
    }

    protected void onLogin(boolean isRegister) {
        BRUILogin.a(isRegister).a();
    }

    /**
     * Unlike the boolean overload, which starts a login, this overload receives an outcome and
     * passes the state and user on to Core.
     */
    public void onLogin(WeltaNiaState state, WeltaNiaUser user) {
        Core.a().a(state, user);
    }

    public void upRole(WeltaNiaState state, WeltaNiaRole role) {
        onUpRole(state, role);
    }

    protected void onUpRole(WeltaNiaState state, WeltaNiaRole role) {
        Core.a().a(state, role);
    }

    /**
     * Routes to the protected two-argument onPayment, not to the public one-argument overload
     * below.
     */
    public void payment(WeltaNiaState state, WeltaNiaPay pay) {onPayment(state, pay);}

    public void onPayment(WeltaNiaPay pay) {

    }

    protected void onPayment(WeltaNiaState state, WeltaNiaPay pay) {
        Core.a().a(state, pay);
    }

    public void logout(WeltaNiaState state) {
        onLogout(state);
    }

    protected void onLogout(WeltaNiaState state) {
        Core.a().e(state);
    }

    /**
     * The no-argument form opens BRUIExit, while the state-taking form below only forwards an exit
     * outcome to Core.
     */
    public void onExit() {
        new BRUIExit().a();
    }

    public void onExit(WeltaNiaState state) {
        Core.a().f(state);
    }

}
