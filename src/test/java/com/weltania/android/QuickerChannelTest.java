/*
 * Tests the QuickSDK channel against the com.quicksdk classes and the local check server.
 * initQuick builds a channel, asks to log in before init, and expects onInit as the first result
 * heard.
 */
package com.weltania.android;

import static android.app.AlertDialog.*;
import static org.junit.Assert.*;

import android.content.res.Configuration;
import android.view.ViewGroup;

import com.quicksdk.*;
import com.quicksdk.entity.GameRoleInfo;
import com.weltania.android.bean.*;
import com.weltania.android.core.*;
import com.weltania.android.platform.*;
import com.weltania.android.utils.BRJson;

import org.junit.Test;

import java.util.*;

public class QuickerChannelTest extends Game {
    WeltaNiaPlatform initQuick() throws Exception {
        WeltaNiaPlatform quick = new quickerChannel();
        quick.doLogin(false);
        quick.init(WeltaNiaState.a(""));
        assertEquals("onInit [{code:success,message:}]", next());
        return quick;
    }

    @Test
    public void codeIsQuickAndInitRefusesAnEmptyProductCode() throws Exception {
        initQuick();
        // After a quickerChannel is built, SdkCode is expected to hold these three values.
        assertEquals("{f:quick,h:quick,i:quick_sdk}", BRJson.toJson(SdkCode.a()).replace("\"", ""));
        setParam("ProductCode", "");
        // Sdk.init fails on an empty product code, so onInit reports failure.
        new quickerChannel().init(WeltaNiaState.a(""));
        assertTrue(next().startsWith("onInit [{code:failure"));
    }

    @Test
    public void loginAfterInitIsCheckedByTheServer() throws Exception {
        WeltaNiaPlatform quick = initQuick();
        quick.doLogin(false);
        // A login after init is confirmed by the check server; the uid is digits and the channel
        // is quick.
        assertTrue(next().matches("onLogin \\[\\{code:success,message:},\\{uid:\\d+,channel:quick}]"));
        setParam("ProductCode", "another");
        quick.doLogin(false);
        // The server accepts only a token@product_code that matches what was issued for the uid,
        // so changing ProductCode is expected to turn login into a failure with a null user.
        assertEquals("onLogin [{code:failure,message:},null]", next());
    }

    @Test
    public void roleReachesQuickWithDefaultsAndCreateFlag() throws Exception {
        WeltaNiaRole role = new WeltaNiaRole();
        role.setRoleName("hero");
        role.setGender(WeltaNiaRole.Gender.female);
        role.setRoleEvent(WeltaNiaRole.Event.create);
        initQuick().upRole(WeltaNiaState.a(""), role);
        // Empty role fields are expected back unchanged in the reported role.
        assertTrue(next().startsWith("onUpRole [{code:success,message:},{serverId:,serverName:,roleId:,roleName:hero"));
        assertTrue(User.getInstance().roleCreated);
        GameRoleInfo info = User.getInstance().roleInfo;
        // The empty server ID is expected to reach QuickSDK as 12345, and female as 女.
        assertEquals("12345 hero 女", info.getServerID() + " " + info.getGameRoleName() + " " + info.getGameRoleGender());
    }

    @Test
    public void paymentFailsUnpaidAndSucceedsPaid() throws Exception {
        WeltaNiaPlatform quick = initQuick();
        WeltaNiaPay pay = new WeltaNiaPay();
        pay.setOrderNum("order-1");
        pay.setProductPrice("650");
        quick.payment(WeltaNiaState.a(""), pay);
        assertTrue(next().startsWith("onPayment [{code:failure,message:unpaid},{orderNum:order-1"));
        // A price of 650 cents is expected to become an order amount of 6.5.
        assertEquals(6.5, Payment.getInstance().order.getAmount(), 0);
        Payment.getInstance().setPaid(true);
        quick.payment(WeltaNiaState.a(""), pay);
        // Payment.pay answers during the call, so the success result already exists, and resetting
        // here keeps the shared Payment unpaid for later tests.
        Payment.getInstance().setPaid(false);
        assertTrue(next().startsWith("onPayment [{code:success,message:},{orderNum:order-1"));
    }

    @Test
    public void logoutIsReportedLoginShowsAgainAndExitUsesTheOwnDialog() throws Exception {
        WeltaNiaPlatform quick = initQuick();
        quick.logout(WeltaNiaState.a(""));
        assertEquals("onLogout [{code:success,message:}]", next());
        // After a logout, the channel is expected to show login again and report it.
        assertTrue(next().startsWith("onLogin [{code:success"));
        // isShowExitDialog is false, so the channel's own confirm dialog is expected: cancel
        // reports failure, and confirm reports success.
        quick.onExit();
        click(BUTTON_NEGATIVE);
        assertEquals("onExit [{code:failure,message:}]", next());
        quick.onExit();
        click(BUTTON_POSITIVE);
        assertEquals("onExit [{code:success,message:}]", next());
    }

    @Test
    public void lifecycleAndHandedOnCallsReachQuick() throws Exception {
        initQuick().doFloating(activity, true);
        // The QuickSDK channel is expected to add no floating button.
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        // Cleared so that only the calls made from here on are compared.
        Sdk.getInstance().calls.clear();
        game.pause().stop().destroy();
        Core.a().a(1, new String[0], new int[0]);
        Core.a().a(1, 0, null);
        Core.a().a(new Configuration());
        // A LinkedHashSet drops repeated names but keeps the order in which they were first seen.
        assertEquals("[onPause, onStop, onDestroy, onRequestPermissionsResult, onActivityResult, onConfigurationChanged]",
                new LinkedHashSet<>(Sdk.getInstance().calls).toString());
    }
}
