/*
 * Singleton of three strings that stay null until their setters run; only f, the channel, can be
 * read back.
 */
package com.weltania.android.core;

/** 平台编码, 应用id, 渠道 */
public class SdkCode {
    private static final SdkCode a = new SdkCode();
    private String f, h, i;

    public static SdkCode a() {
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
