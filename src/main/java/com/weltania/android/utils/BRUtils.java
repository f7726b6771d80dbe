/*
 * Static helpers: a reader that finds a Walle channel in the installed APK's signing block, plus
 * lenient int parsing and a null check.
 */
package com.weltania.android.utils;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class BRUtils {
    /** 从 APK Signing Block 读 Walle 渠道, 无则 null */
    public static String b(Context context, int id) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            // The EOCD record is 22 bytes plus at most 0xffff bytes of comment, so only that tail
            // is read; for small files reading starts at offset 0.
            long end = Math.max(0, apk.length() - 0xffff - 22);
            ByteBuffer eocd = read(apk, end, (int) (apk.length() - end));
            // Searches backwards for the EOCD signature. The first match decides the result, and a
            // file under 22 bytes gives null.
            for (int i = eocd.limit() - 22; i >= 0; i--) {
                if (eocd.getInt(i) != 0x06054b50) continue;
                long cd = eocd.getInt(i + 16) & 0xffffffffL;
                ByteBuffer tail = read(apk, cd - 24, 24);
                if (tail.getLong(8) != 0x20676953204b5041L || tail.getLong(16) != 0x3234206b636f6c42L) return null;
                long size = tail.getLong(0);
                // The pairs lie between the block's leading 8-byte size and its last 24 bytes. In
                // PlatformTest's file the size is 55, so 31 bytes are read from offset 8.
                ByteBuffer pairs = read(apk, cd - size, (int) size - 24);
                while (pairs.remaining() >= 12) {
                    // A pair's 8-byte length covers the 4-byte ID and the value, so a length of 23
                    // there leaves a 19-byte value.
                    int len = (int) pairs.getLong() - 4;
                    if (pairs.getInt() == id) {
                        byte[] value = new byte[len];
                        pairs.get(value);
                        return new JSONObject(new String(value, StandardCharsets.UTF_8)).getString("channel");
                    }
                    pairs.position(pairs.position() + len);
                }
                return null;
            }
        } catch (Exception e) {
            BRLogger.d("walle: %s", e);
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws Exception {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    public static int fmtInt(String value) {
        try {
            // Null or unparsable text, such as "12a" or " 5", gives 0.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isNotEmpty(Object o) {
        return o != null;
    }
}
