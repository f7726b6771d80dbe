/*
 * Payment data that also carries every role field; all values are strings that start empty rather
 * than null.
 */
package com.weltania.android.bean;

import lombok.Getter;
import lombok.Setter;

/** 支付信息, 含角色字段; 价格单位: 分 */
@Getter
@Setter
public class WeltaNiaPay extends WeltaNiaRole {
    private String orderNum = "", productId = "", productName = "", productDesc = "", productCount = "", productPrice = "";
}
