// Stand-in for QuickSDK: init, exit, and the lifecycle calls handed to it, recorded.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

public class Sdk {
    private static final Sdk instance = new Sdk();
    public final List<String> calls = new ArrayList<>();
    String productCode;

    public static Sdk getInstance() { return instance; }

    public void init(Activity activity, String productCode, String productKey) {
        if (productCode.isEmpty() || productKey.isEmpty()) {
            QuickSDK.getInstance().initNotifier.onFailed("empty product code or key", "");
        } else {
            this.productCode = productCode;
            QuickSDK.getInstance().initNotifier.onSuccess();
        }
    }

    public void exit(Activity activity) { QuickSDK.getInstance().exitNotifier.onSuccess(); }
    /**
     * These only record their names here; QuickSDK passes them on to the channel SDK.
     */
    public void onCreate(Activity activity) { calls.add("onCreate"); }
    public void onRestart(Activity activity) { calls.add("onRestart"); }
    public void onStart(Activity activity) { calls.add("onStart"); }
    public void onResume(Activity activity) { calls.add("onResume"); }
    public void onPause(Activity activity) { calls.add("onPause"); }
    public void onStop(Activity activity) { calls.add("onStop"); }
    public void onDestroy(Activity activity) { calls.add("onDestroy"); }
    public void onRequestPermissionsResult(int code, String[] permissions, int[] results) { calls.add("onRequestPermissionsResult"); }
    public void onActivityResult(Activity activity, int code, int result, Intent data) { calls.add("onActivityResult"); }
    public void onConfigurationChanged(Configuration config) { calls.add("onConfigurationChanged"); }
}
