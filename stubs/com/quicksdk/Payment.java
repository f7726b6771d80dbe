// Stand-in for QuickSDK billing: answers unpaid; only a test's own call sets it paid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();
    private boolean paid;
    public OrderInfo order;

    public static Payment getInstance() { return instance; }
    public void setPaid(boolean paid) { this.paid = paid; }

    /**
     * Answers at once here; QuickSDK answers only after the channel's payment flow.
     */
    public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        this.order = order;
        String id = order.getCpOrderID();
        if (paid) QuickSDK.getInstance().payNotifier.onSuccess("sdk-" + id, id, "");
        else QuickSDK.getInstance().payNotifier.onFailed("unpaid", id, "");
    }
}
