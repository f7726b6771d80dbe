/*
 * Thin wrappers over android.util.Log with one fixed tag.
 */
package com.weltania.android.utils;

import android.util.Log;

public class BRLogger {
    private static final String TAG = "WeltaNia";

    public static void d(String format, Object... args) {
        // With no arguments the text is logged as is, so a % in it is not parsed.
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void w(Throwable e) {
        Log.w(TAG, e);
    }
}
