/*
 * Tests the plain WeltaNiaPlatform and its splash activity through the Game harness. Each test
 * drives a call or a dialog button, then compares the next result heard, in Game's text form.
 */
package com.weltania.android;

import static android.app.AlertDialog.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.*;

import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.core.*;
import com.weltania.android.platform.*;
import com.weltania.android.utils.BRJson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.*;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

public class PlatformTest extends Game {
    @Test
    public void splashShowsWhiteThenFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertFalse(splash.isFinishing());
        // The splash posts its stop after 2000 ms of main-looper time, so advancing the clock by 2
        // s lets it run and the activity finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void channelIsTheApksWalleChannelElseMain() throws Exception {
        new WeltaNiaPlatform();
        // With no Walle block in the APK, the default values are expected.
        assertEquals("{f:yxchannelmain,h:yxchannelmain,i:boRan}", BRJson.toJson(SdkCode.a()).replace("\"", ""));
        byte[] value = "{\"channel\":\"store\"}".getBytes();
        // The pair (8-byte length, 4-byte ID and the value), the trailing 8-byte size and the
        // 16-byte magic add up to 36 plus the value. 30 more bytes hold the leading size and a
        // 22-byte EOCD, whose last 2 zero bytes are the comment length.
        int size = 36 + value.length;
        // The EOCD's central-directory offset, size + 8, points at the EOCD itself, right after
        // the block. With the 19-byte value that is offset 63 in an 85-byte file.
        ByteBuffer apk = ByteBuffer.allocate(size + 30).order(ByteOrder.LITTLE_ENDIAN).putLong(size)
                .putLong(4 + value.length).putInt(0x71777777).put(value).putLong(size).put("APK Sig Block 42".getBytes())
                .putInt(0x06054b50).putLong(0).putInt(0).putInt(size + 8);
        File file = File.createTempFile("walle", ".apk");
        Files.write(file.toPath(), apk.array());
        // Points the application at the built file, which BRUtils.b opens through sourceDir.
        Core.b().getApplicationInfo().sourceDir = file.getPath();
        new WeltaNiaPlatform();
        assertEquals("store", SdkCode.a().f());
    }

    @Test
    public void protocolOnceAgreedIsNotAskedAgain() throws Exception {
        WeltaNiaPlatform platform = new WeltaNiaPlatform();
        platform.onProtocol();
        click(BUTTON_NEGATIVE);
        // Refusing reports failure and leaves the dialog to be shown again; agreeing then reports
        // success.
        assertEquals("onProtocol [{code:failure,message:}]", next());
        platform.onProtocol();
        click(BUTTON_POSITIVE);
        assertEquals("onProtocol [{code:success,message:}]", next());
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Once agreement is given, success comes with no new dialog, which assertSame checks.
        platform.onProtocol();
        assertEquals("onProtocol [{code:success,message:}]", next());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void floatingButtonShowsAndGoes() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The base platform's button is expected as the content's first child, and gone after
        // false.
        new WeltaNiaPlatform().doFloating(activity, true);
        assertTrue(content.getChildAt(0) instanceof Button);
        new WeltaNiaPlatform().doFloating(activity, false);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void ownPathsReportTheStateGiven() throws Exception {
        WeltaNiaPlatform platform = new WeltaNiaPlatform();
        // The base platform is expected to report each state unchanged and in call order,
        // including a null role and pay.
        platform.init(WeltaNiaState.a("init"));
        platform.initAds(WeltaNiaState.b("ads"));
        platform.playAds(WeltaNiaState.a("play"));
        platform.upRole(WeltaNiaState.a("role"), null);
        platform.payment(WeltaNiaState.b("pay"), null);
        platform.logout(WeltaNiaState.a("logout"));
        for (String heard : ("onInit [{code:success,message:init}]|onInitAds [{code:failure,message:ads}]|onPlayAds [{code:"
                + "success,message:play}]|onUpRole [{code:success,message:role},null]|onPayment [{code:failure,message:pay},"
                + "null]|onLogout [{code:success,message:logout}]").split("\\|")) {
            assertEquals(heard, next());
        }
    }

    @Test
    public void loginDialogSignsInTheAccountTyped() throws Exception {
        new WeltaNiaPlatform().doLogin(false);
        EditText account = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // An empty account only raises a toast, and nothing is heard until an account is typed.
        click(BUTTON_POSITIVE);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        account.setText("alice");
        click(BUTTON_POSITIVE);
        assertEquals("onLogin [{code:success,message:},{uid:alice,channel:yxchannelmain}]", next());
    }
}
