package com.weltania.android.core;

/** 平台编码, 应用id, 渠道 */
public class d {
    private static final d a = new d();
    private String f, h, i;

    public static d a() {
        return a;
    }

    public String f() {
        return f;
    }

    public void f(String channel) {
        f = channel;
    }

    public void h(String platformCode) {
        h = platformCode;
    }

    public void i(String appId) {
        i = appId;
    }
}
