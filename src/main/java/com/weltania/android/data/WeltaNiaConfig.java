/*
 * Holds one constant: a pair ID of the kind BRUtils.b looks up.
 */
package com.weltania.android.data;

public class WeltaNiaConfig {
    /** Walle 在 APK Signing Block 中写入渠道的 ID */
    public static final int walleChannel = 0x71777777;
}
