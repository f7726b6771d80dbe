package com.weltania.android.data;

/** 账号服务器的登录结果 */
public class BRLoginResult {
}
