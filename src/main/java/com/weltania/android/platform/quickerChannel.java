/*
 * Binds the platform flow to QuickSDK: calls for init, login, role upload, payment, logout and
 * exit are translated into QuickSDK calls, and each QuickSDK notifier reports back through the
 * superclass success and failure hooks. onInit has to run first, because it captures the activity
 * that every later call uses. Its success callback also enables login and installs the
 * switch-account and logout notifiers. A QuickSDK login only counts as a platform login after a
 * server check over OkHttp. The class also registers itself as a lifecycle listener and forwards
 * the captured activity's lifecycle, permission, result and configuration events to Sdk.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRJson;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.IOException;
import java.util.Arrays;

/**
 * QuickSDK 渠道接入
 */
public class quickerChannel extends WeltaNiaChannel implements BRLifecycleListener {
    static final String TAG = "奎克";
    static final String FLAG = "quick";
    /**
     * Assigned only in onInit from getActivity(). Every QuickSDK call and every lifecycle filter
     * below uses it, so it stays null until onInit has run.
     */
    private Activity activity;
    /**
     * Set only by a successful QuickSDK init. While it is false, onLogin does nothing, so a login
     * request made before init completes is dropped.
     */
    private boolean isLoginShow;
    /**
     * Set to true by the pay notifier's success callback. timerRunnable reports a payment failure
     * only while this is still false.
     */
    private boolean isPaid = false;

    /**
     * Every switch-account outcome is mapped onto the logout hooks: a new account counts as a
     * logout success, and a cancel or an error counts as a logout failure.
     */
    private SwitchAccountNotifier switchAccountNotifier = new SwitchAccountNotifier() {
        @Override
        public void onSuccess(UserInfo userInfo) {
            quickerChannel.super.onLogoutSuccess();
        }

        @Override
        public void onCancel() {
            quickerChannel.super.onLogoutFailure();
        }

        @Override
        public void onFailed(String message, String trace) {
            quickerChannel.super.onLogoutFailure();
        }
    };

    /**
     * After the success hook runs, a fresh QuickSDK login is started immediately with quickLogin.
     */
    private LogoutNotifier logoutNotifier = new LogoutNotifier() {
        @Override
        public void onSuccess() {
            quickerChannel.super.onLogoutSuccess();
            quickLogin();
        }

        @Override
        public void onFailed(String message, String trace) {
            quickerChannel.super.onLogoutFailure();
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this channel.
     */
    private Handler handler = new Handler();
    /**
     * When run, it reports a payment failure with an empty message unless a pay success has
     * already set isPaid.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPaid){
                quickerChannel.super.onPaymentFailure("");
            }
        }
    };

    /**
     * Registers itself for lifecycle callbacks so that the Sdk forwarding methods at the end of
     * the class receive activity events.
     */
    public quickerChannel() {
        this.addOnLifecycleListener(this);
        BRLogger.d("WELTANIA.CHANNEL: %s", TAG);
    }

    /**
     * Ignores both arguments and always passes quick and quick_sdk upward as the code and key.
     */
    @Override
    protected void setSdkCode(String platformCode, String appId) {
        //渠道id
        super.setSdkCode(FLAG, "quick_sdk");
    }

    @Override
    public void onInit(WeltaNiaState state) {
        BRLogger.d("onInit...start...");

        // This is the single place the activity is captured; every later QuickSDK call and
        // lifecycle filter depends on it.
        activity = getActivity();
        // Registered before Sdk.init is called, so the init outcome has a receiver. On success,
        // login is allowed and the switch-account and logout notifiers are installed; on failure,
        // the QuickSDK message is passed on.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                isLoginShow = true;
                QuickSDK.getInstance().setSwitchAccountNotifier(switchAccountNotifier);
                QuickSDK.getInstance().setLogoutNotifier(logoutNotifier);
                quickerChannel.super.onInitSuccess();
            }

            @Override
            public void onFailed(String message, String trace) {
                quickerChannel.super.onInitFailure(message);
            }
        });

        // Product code and key are read through getParams by name, each with a default string
        // given as the second argument.
        Sdk.getInstance().init(activity, getParams("ProductCode", "YOUR_PRODUCT_CODE"), getParams("ProductKey", "YOUR_PRODUCT_KEY"));

        BRLogger.d("onInit....end....");
    }

    /**
     * The register flag is only logged. Before init succeeds, the call returns without starting a
     * login and without reporting any result.
     */
    @Override
    public void onLogin(boolean isRegister) {
        BRLogger.d("onLogin...start...%s", String.valueOf(isRegister));

        //初始化成功之后才执行登录
        if (isLoginShow) quickLogin();

        BRLogger.d("onLogin....end....");
    }

    /** 奎克登录*/
    private void quickLogin() {
        // A new LoginNotifier is installed on every call and replaces any earlier one. A QuickSDK
        // success only leads to checkUserLogin; the platform login success is reported later, by
        // the server check.
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                checkUserLogin(userInfo);
            }

            @Override
            public void onCancel() {
                quickerChannel.super.onLoginFailure("");
            }

            @Override
            public void onFailed(String message, String trace) {
                quickerChannel.super.onLoginFailure(message);
                Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
            }
        });

        User.getInstance().login(activity);
    }

    /**
     * Builds a GET to the CheckUserUrl base plus /v2/checkUserInfo, with the channel type, product
     * code, token and uid appended as query parameters in that order.
     */
    private void checkUserLogin(final UserInfo userInfo) {
        String url = getParams("CheckUserUrl", "https://checkuser.quickapi.net") + "/v2/checkUserInfo?channel_code=";
        url += Extend.getInstance().getChannelType();
        url += "&product_code=" + getParams("ProductCode", "YOUR_PRODUCT_CODE");
        url += "&token=" + userInfo.getToken();
        url += "&uid=" + userInfo.getUID();

        Request request = new Request.Builder().url(url).get().build();
        // enqueue runs the request asynchronously, and OkHttp invokes these callbacks on its own
        // background thread, so the login hooks are called from there rather than from the UI
        // thread.
        getOkHttp().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BRLogger.w(e);
                quickerChannel.super.onLoginFailure("");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a body equal to exactly the string 1 confirms the user. Any other body,
                // even one with surrounding whitespace, is treated as a login failure and the uid
                // is not reported.
                if (TextUtils.equals("1", response.body().string())) {
                    quickerChannel.this.onLoginSuccess(userInfo.getUID());
                } else {
                    quickerChannel.this.onLoginFailure("");
                }
            }
        });
    }

    /**
     * Every role field below follows one rule: an empty value is replaced by a fixed default
     * before fmtNull, so an empty server id becomes 12345 and an empty role id becomes 1. isEmpty
     * is called directly on each getter, so none of them may return null.
     */
    @Override
    public void onUpRole(WeltaNiaState state, WeltaNiaRole role) {
        BRLogger.d("onUpRole...start...%s", BRJson.toJson(role));

        GameRoleInfo gameRoleInfo = new GameRoleInfo();

        if (role.getServerId().isEmpty()) {
            gameRoleInfo.setServerID(fmtNull("12345"));//游戏区服id
        } else {
            gameRoleInfo.setServerID(fmtNull(role.getServerId()));//游戏区服id
        }

        if (role.getServerName().isEmpty()) {
            gameRoleInfo.setServerName(fmtNull("服务器"));
        } else {
            gameRoleInfo.setServerName(fmtNull(role.getServerName()));
        }

        if (role.getRoleName().isEmpty()) {
            gameRoleInfo.setGameRoleName(fmtNull("角色名称"));
        } else {
            gameRoleInfo.setGameRoleName(fmtNull(role.getRoleName()));
        }

        if (role.getRoleId().isEmpty()) {
            gameRoleInfo.setGameRoleID(fmtNull("1"));//游戏角色id
        } else {
            gameRoleInfo.setGameRoleID(fmtNull(role.getRoleId()));//游戏角色id
        }

        if (role.getBalance().isEmpty()) {
            gameRoleInfo.setGameBalance(fmtNull("1"));
        } else {
            gameRoleInfo.setGameBalance(fmtNull(role.getBalance()));
        }

        if (role.getVipLevel().isEmpty()) {
            gameRoleInfo.setVipLevel(fmtNull("1"));
        } else {
            gameRoleInfo.setVipLevel(fmtNull(role.getVipLevel()));
        }

        //角色等级
        if (role.getRoleLevel().isEmpty()) {
            gameRoleInfo.setGameUserLevel(fmtNull("1"));
        } else {
            gameRoleInfo.setGameUserLevel(fmtNull(role.getRoleLevel()));
        }

        if (role.getPartyName().isEmpty()) {
            gameRoleInfo.setPartyName(fmtNull("帮派名称"));//帮派名称
        } else {
            gameRoleInfo.setPartyName(fmtNull(role.getPartyName()));//帮派名称
        }

        // Create time is the only field here passed to fmtNull without an empty check or default.
        gameRoleInfo.setRoleCreateTime(fmtNull(role.getCreateTime()));//角色创建时间

        if (role.getPartyId().isEmpty()) {
            gameRoleInfo.setPartyId(fmtNull("1"));//帮派id
        } else {
            gameRoleInfo.setPartyId(fmtNull(role.getPartyId()));//帮派id
        }

        // Any gender other than male or female, including null, is sent as 未知.
        String sex = "未知";
        if (role.getGender() == WeltaNiaRole.Gender.male) sex = "男";
        if (role.getGender() == WeltaNiaRole.Gender.female) sex = "女";
        gameRoleInfo.setGameRoleGender(sex);//角色性别

        //角色战力
        if (role.getRolePower().isEmpty()) {
            gameRoleInfo.setGameRolePower(fmtNull("10000"));
        } else {
            gameRoleInfo.setGameRolePower(fmtNull(role.getRolePower()));
        }

        // Party role id and party role name reuse the role's own id and name, each with its own
        // default when empty.
        if (role.getRoleId().isEmpty()) {
            gameRoleInfo.setPartyRoleId(fmtNull("1"));//帮派中角色id
        } else {
            gameRoleInfo.setPartyRoleId(fmtNull(role.getRoleId()));//帮派中角色id
        }


        if (role.getRoleName().isEmpty()) {
            gameRoleInfo.setPartyRoleName(fmtNull("帮派中的名称"));//帮派中角色名称
        } else {
            gameRoleInfo.setPartyRoleName(fmtNull(role.getRoleName()));//帮派中角色名称
        }

        if (role.getProfessionId().isEmpty()) {
            gameRoleInfo.setProfessionId(fmtNull("1"));//角色职业id
        } else {
            gameRoleInfo.setProfessionId(fmtNull(role.getProfessionId()));//角色职业id
        }

        if (role.getProfession().isEmpty()) {
            gameRoleInfo.setProfession(fmtNull("角色职业名称"));//角色职业名称
        } else {
            gameRoleInfo.setProfession(fmtNull(role.getProfession()));//角色职业名称
        }

        gameRoleInfo.setFriendlist(fmtNull("无"));//好友关系列表
        // equals is called on getRoleEvent(), so it must not be null. Only a create event passes
        // true to setGameRoleInfo. In both branches success is reported right after the call,
        // without waiting for any QuickSDK result.
        if (role.getRoleEvent().equals(WeltaNiaRole.Event.create)) {//CreateRole
            User.getInstance().setGameRoleInfo(activity, gameRoleInfo, true);
            super.onUpRoleSuccess();
        } else {
            User.getInstance().setGameRoleInfo(activity, gameRoleInfo, false);
            super.onUpRoleSuccess();
        }

        BRLogger.d("onUpRole....end....");
    }

    /**
     * Builds a GET-free, local order: role info first, with empty-value defaults like onUpRole but
     * fewer fields, then the OrderInfo, then the notifier, and finally the pay call. Server name
     * and create time go through fmtNull without defaults.
     */
    @Override
    public void onPayment(WeltaNiaPay pay) {
        BRLogger.d("onPayment...start...%s", BRJson.toJson(pay));

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        if (pay.getServerId().isEmpty()) {
            gameRoleInfo.setServerID(fmtNull("12345"));//游戏区服id
        } else {
            gameRoleInfo.setServerID(fmtNull(pay.getServerId()));//游戏区服id
        }
        gameRoleInfo.setServerName(fmtNull(pay.getServerName()));//游戏区服名称

        if (pay.getRoleName().isEmpty()) {
            gameRoleInfo.setGameRoleName(fmtNull("服务器"));
        } else {
            gameRoleInfo.setGameRoleName(fmtNull(pay.getRoleName()));//角色名称
        }
        if (pay.getRoleId().isEmpty()) {
            gameRoleInfo.setGameRoleID(fmtNull("1"));//游戏角色id
        } else {
            gameRoleInfo.setGameRoleID(fmtNull(pay.getRoleId()));
        }

        gameRoleInfo.setRoleCreateTime(fmtNull(pay.getCreateTime()));//角色创建时间

        //角色等级
        if (pay.getRoleLevel().isEmpty()) {
            gameRoleInfo.setGameUserLevel(fmtNull("1"));
        } else {
            gameRoleInfo.setGameUserLevel(fmtNull(pay.getRoleLevel()));
        }

        if (pay.getVipLevel().isEmpty()) {
            gameRoleInfo.setVipLevel(fmtNull("1"));
        } else {
            gameRoleInfo.setVipLevel(fmtNull(pay.getVipLevel()));
        }

        if (pay.getBalance().isEmpty()) {
            gameRoleInfo.setGameBalance(fmtNull("1"));
        } else {
            gameRoleInfo.setGameBalance(fmtNull(pay.getBalance()));
        }

        if (pay.getPartyName().isEmpty()) {
            gameRoleInfo.setPartyName(fmtNull("1"));//帮派名称
        } else {
            gameRoleInfo.setPartyName(fmtNull(pay.getPartyName()));//帮派名称
        }

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(fmtNull(pay.getOrderNum()));//订单号

        orderInfo.setGoodsName(fmtNull(pay.getProductName()));//商品名称
        orderInfo.setCount(BRUtils.fmtInt(pay.getProductCount()));//商品数量
        // The price from BRUtils.fmtInt is divided by 100.0 to give yuan, so 648 becomes 6.48. The
        // same converted value fills both the amount and the unit price below.
        orderInfo.setAmount(BRUtils.fmtInt(pay.getProductPrice()) / 100.0);// 支付金额 （元）
        orderInfo.setGoodsID(fmtNull(pay.getProductId()));//商品id
        orderInfo.setGoodsDesc(fmtNull(pay.getProductDesc()));//商品描述
        orderInfo.setPrice(BRUtils.fmtInt(pay.getProductPrice()) / 100.0);//商品单价（元）
        // The order number is sent again as the pass-through extras parameter, alongside the CP
        // order id.
        orderInfo.setExtrasParams(fmtNull(pay.getOrderNum()));//透传参数订单号

        // Installed just before pay and replaces any earlier notifier. On success the platform
        // hook runs first, and isPaid is set afterwards. Cancel and failure both report a payment
        // failure with QuickSDK's message.
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                quickerChannel.super.onPaymentSuccess();
                isPaid = true;
            }

            @Override
            public void onCancel(String message) {
                quickerChannel.super.onPaymentFailure(message);
            }

            @Override
            public void onFailed(String message, String cpOrderID, String trace) {
                quickerChannel.super.onPaymentFailure(message);
            }
        });

        Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);

        BRLogger.d("onPayment....end....");
    }

    @Override
    public void onLogout(WeltaNiaState state) {
        BRLogger.d("onLogout...start...");

        // The logoutNotifier field is normally already installed by the init success callback, so
        // its success path both reports the logout and restarts login.
        User.getInstance().logout(activity);
        QuickSDK.getInstance().setLogoutNotifier(logoutNotifier);

        BRLogger.d("onLogout....end....");
    }

    @Override
    public void onExit() {
        BRLogger.d("onExit...start...");

        // A failed exit is reported as a cancel. When QuickSDK shows its own exit dialog, Sdk.exit
        // is called and this notifier receives the result; otherwise the superclass onExit runs
        // and the notifier is not involved.
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                quickerChannel.super.onExitSuccess();
            }

            @Override
            public void onFailed(String message, String trace) {
                quickerChannel.super.onExitCancel();
            }
        });

        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(activity);
        }else{
            super.onExit();
        }

        BRLogger.d("onExit....end....");
    }

    /**
     * Only logs the request; nothing is passed to QuickSDK.
     */
    @Override
    public void onFloating(boolean isOpen) {
        BRLogger.d("onFloating...start...%s", String.valueOf(isOpen));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        BRLogger.d("onActivityCreated...start...%s...%s", activity, bundle);

        // Every lifecycle forward applies the same filter: events for any activity other than the
        // one captured in onInit are ignored, as are events for one that BRUtils.isNotEmpty
        // rejects. Before onInit, this.activity is null, so every event is ignored.
        if (activity != this.activity||!BRUtils.isNotEmpty(activity)) return;
        Sdk.getInstance().onCreate(activity);

    }

    @Override
    public void onActivityStarted(Activity activity) {
        BRLogger.d("onActivityStarted...start...%s", activity);

        if (activity != this.activity||!BRUtils.isNotEmpty(activity)) return;
        // Each start is forwarded to Sdk twice, as onRestart and then as onStart.
        Sdk.getInstance().onRestart(activity);
        Sdk.getInstance().onStart(activity);

    }

    @Override
    public void onActivityResumed(Activity activity) {
        BRLogger.d("onActivityResumed...start...%s", activity);

        if (activity != this.activity||!BRUtils.isNotEmpty(activity)) return;
        Sdk.getInstance().onResume(activity);

    }

    @Override
    public void onActivityPaused(Activity activity) {
        BRLogger.d("onActivityPaused...start...%s", activity);

        if (activity != this.activity||!BRUtils.isNotEmpty(activity)) return;
        Sdk.getInstance().onPause(activity);

    }

    @Override
    public void onActivityStopped(Activity activity) {
        BRLogger.d("onActivityStopped...start...%s", activity);

        if (activity != this.activity||!BRUtils.isNotEmpty(activity)) return;
        Sdk.getInstance().onStop(activity);

    }

    /**
     * The saved-state bundle is only logged and is never forwarded to Sdk.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        BRLogger.d("onActivitySaveInstanceState...start...%s...%s", activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        BRLogger.d("onActivityDestroyed...start...%s", activity);

        if (activity != this.activity||!BRUtils.isNotEmpty(activity)) return;
        Sdk.getInstance().onDestroy(activity);

    }

    /**
     * Unlike the activity lifecycle events, permission results are forwarded without the
     * captured-activity filter.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BRLogger.d("onRequestPermissionsResult...start...%d...%s...%s", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));

        Sdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BRLogger.d("onActivityResult...start...%d...%d...%s", requestCode, resultCode, data);

        // Passes the captured activity, not a caller-supplied one, so the call reaches Sdk with
        // null if onInit has not run.
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onConfiguration(Configuration newConfig) {
        BRLogger.d("onConfiguration...start...%s", newConfig);

        // Configuration changes are forwarded unconditionally, with no activity check.
        Sdk.getInstance().onConfigurationChanged(newConfig);
    }
}
