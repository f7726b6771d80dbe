/*
 * Runs one session through the QuickSDK channel in call order, taking one result after each step.
 * Nothing is asserted; the listener only prints.
 */
package com.weltania.android;

import android.app.AlertDialog;

import com.weltania.android.bean.*;
import com.weltania.android.platform.*;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A game's calls, in turn: mvn -B test -Dtest=GameExample prints each result as "game heard: ...". */
public class GameExample extends Game {
    @Test
    public void play() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        WeltaNiaPlatform sdk = new quickerChannel();
        sdk.init(WeltaNiaState.a(""));
        next();
        sdk.doLogin(false);
        next();
        WeltaNiaRole role = new WeltaNiaRole();
        role.setRoleName("hero");
        sdk.upRole(WeltaNiaState.a(""), role);
        next();
        WeltaNiaPay pay = new WeltaNiaPay();
        pay.setOrderNum("order-1");
        pay.setProductPrice("600");
        sdk.payment(WeltaNiaState.a(""), pay);
        next();
        sdk.logout(WeltaNiaState.a(""));
        // Logout gives two results, onLogout and then a new onLogin, as QuickerChannelTest
        // expects.
        next();
        next();
        // The QuickSDK channel adds no floating button, and this call produces no result.
        sdk.doFloating(activity, true);
        sdk.onExit();
        click(AlertDialog.BUTTON_POSITIVE);
        next();
    }
}
