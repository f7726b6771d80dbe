/*
 * Singleton through which platform code reaches the game: it keeps the game's activity,
 * application, listener and current platform, and the lifecycle listeners. Core.a(Activity,
 * WeltaNiaListener) must run first, because b(), lifecycle registration and every result method
 * use what it stores. Each result method posts its listener call to the main looper. So the game
 * always hears results on the main thread, and only after the current message ends, even when the
 * call already came from the main thread.
 */
package com.weltania.android.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.weltania.android.bean.*;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.event.WeltaNiaListener;
import com.weltania.android.platform.WeltaNiaPlatform;

import java.util.ArrayList;
import java.util.List;

/** 核心: 把结果交给游戏 */
public class Core {
    private static final Core a = new Core();
    /**
     * Kept in registration order, and the three forwarders call the listeners in that order. A
     * listener added twice is called twice.
     */
    private final List<BRLifecycleListener> g = new ArrayList<>();
    private Application h;
    private Activity i;
    private WeltaNiaListener j;
    private WeltaNiaPlatform k;

    public static Core a() { return a; }
    public static Application b() { return a.h; }

    //游戏传入活动与监听
    public void a(Activity activity, WeltaNiaListener listener) {
        i = activity;
        h = activity.getApplication();
        j = listener;
    }

    //平台注册
    public void a(WeltaNiaPlatform platform) { k = platform; }

    //当前平台
    public WeltaNiaPlatform g() { return k; }

    //游戏活动
    public Activity h() { return i; }

    //生命周期监听
    public void a(BRLifecycleListener listener) {
        g.add(listener);
        // Registering with the application means the listener hears the lifecycle of every
        // activity, not only the game's. This needs h, so the activity must be set first.
        h.registerActivityLifecycleCallbacks(listener);
    }

    public void a(int requestCode, String[] permissions, int[] grantResults) {
        for (BRLifecycleListener l : g) l.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void a(int requestCode, int resultCode, Intent data) {
        for (BRLifecycleListener l : g) l.onActivityResult(requestCode, resultCode, data);
    }

    public void a(Configuration newConfig) {
        for (BRLifecycleListener l : g) l.onConfiguration(newConfig);
    }

    //主线程回调
    private void a(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
    /**
     * The listener field is read when the posted runnable runs, not when the result is posted.
     */
    public void a(WeltaNiaState state) { a(() -> j.onProtocol(state)); }
    public void b(WeltaNiaState state) { a(() -> j.onInit(state)); }
    public void c(WeltaNiaState state) { a(() -> j.onInitAds(state)); }
    public void d(WeltaNiaState state) { a(() -> j.onPlayAds(state)); }
    public void a(WeltaNiaState state, WeltaNiaUser user) { a(() -> j.onLogin(state, user)); }
    public void a(WeltaNiaState state, WeltaNiaRole role) { a(() -> j.onUpRole(state, role)); }
    public void a(WeltaNiaState state, WeltaNiaPay pay) { a(() -> j.onPayment(state, pay)); }
    public void e(WeltaNiaState state) { a(() -> j.onLogout(state)); }
    public void f(WeltaNiaState state) { a(() -> j.onExit(state)); }
}
