/*
 * Serialises any object with a fresh default Gson, which leaves out null fields of objects.
 */
package com.weltania.android.utils;

import com.google.gson.Gson;

public class BRJson {
    public static String toJson(Object o) {
        return new Gson().toJson(o);
    }
}
