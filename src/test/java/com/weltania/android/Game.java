/*
 * Robolectric base for the tests. Before each test it builds a running activity, starts the local
 * check server, and hands Core a dynamic-proxy listener. The proxy turns each call into the method
 * name plus the Gson JSON of its arguments with quotes dropped, for example onInit
 * [{code:success,message:}], and queues it in heard for next() to take in order.
 */
package com.weltania.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quicksdk.CheckUserServer;
import com.weltania.android.core.Core;
import com.weltania.android.event.WeltaNiaListener;
import com.weltania.android.utils.BRJson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The game: the check-user stand-in as CheckUserUrl, an activity, a listener printing what it hears. */
@RunWith(RobolectricTestRunner.class)
public abstract class Game {
    final List<String> heard = new ArrayList<>();
    ActivityController<Activity> game;
    Activity activity;

    @Before
    public void startGame() throws Exception {
        game = Robolectric.buildActivity(Activity.class).setup();
        activity = game.get();
        setParam("CheckUserUrl", "http://127.0.0.1:" + CheckUserServer.start());
        Core.a().a(activity, (WeltaNiaListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WeltaNiaListener.class}, (proxy, method, args) -> {
                    heard.add(method.getName() + " " + BRJson.toJson(args).replace("\"", ""));
                    System.out.println("game heard: " + heard.get(heard.size() - 1));
                    return null;
                }));
    }

    void setParam(String key, String value) {
        // Writes into the package's meta-data, which WeltaNiaChannel.getParams reads anew on every
        // call, so a change takes effect at once.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    /** The next result heard, waiting up to 5 s. */
    String next() throws InterruptedException {
        // Each round idles the main looper, where Core posts results, then sleeps 10 ms while
        // nothing has arrived. The sleep lets results posted from other threads come in.
        for (int i = 0; i < 500 && heard.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(heard.isEmpty() ? 10 : 0);
        }
        return heard.isEmpty() ? null : heard.remove(0);
    }

    void click(int button) {
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }
}
