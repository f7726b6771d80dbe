/*
 * Once Core registers a listener, it hears every activity's lifecycle from the application. The
 * three added methods are reached only through Core's forwarders, when the game passes those calls
 * on.
 */
package com.weltania.android.event;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

/** 游戏活动的生命周期, 及游戏转交的回调 */
public interface BRLifecycleListener extends Application.ActivityLifecycleCallbacks {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfiguration(Configuration newConfig);
}
