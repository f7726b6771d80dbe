// Stand-in for QuickSDK.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
    void onCancel(String message);
    void onFailed(String message, String cpOrderID, String trace);
}
