/*
 * Stores the protocol agreement as a boolean in the app's private preferences.
 */
package com.weltania.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltania.android.core.Core;

public class BRShared {
    private static final BRShared instance = new BRShared();

    public static BRShared getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // Looked up through Core.b() on each call, so Core.a(Activity, listener) must have run;
        // before that the application is null and this throws.
        return Core.b().getSharedPreferences("weltania", Context.MODE_PRIVATE);
    }

    /** 是否已同意协议 */
    public boolean a() {
        return prefs().getBoolean("protocol", false);
    }

    public void a(boolean agreed) {
        prefs().edit().putBoolean("protocol", agreed).apply();
    }
}
