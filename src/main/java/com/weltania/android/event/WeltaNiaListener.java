/*
 * Result callbacks to the game. Core invokes each one from its matching result method, always
 * through the main looper.
 */
package com.weltania.android.event;

import com.weltania.android.bean.*;

/** 游戏的结果监听, 在主线程回调 */
public interface WeltaNiaListener {
    void onProtocol(WeltaNiaState state);

    void onInit(WeltaNiaState state);

    void onInitAds(WeltaNiaState state);

    void onPlayAds(WeltaNiaState state);

    /**
     * WeltaNiaChannel and BRUILogin pass a null user on failure or cancel.
     */
    void onLogin(WeltaNiaState state, WeltaNiaUser user);

    void onUpRole(WeltaNiaState state, WeltaNiaRole role);

    void onPayment(WeltaNiaState state, WeltaNiaPay pay);

    void onLogout(WeltaNiaState state);

    void onExit(WeltaNiaState state);
}
