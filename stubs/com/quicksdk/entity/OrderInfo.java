// Stand-in for QuickSDK: the order to pay.
package com.quicksdk.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OrderInfo {
    private String cpOrderID, goodsName, goodsID, goodsDesc, extrasParams;
    private int count;
    private double amount, price;
}
