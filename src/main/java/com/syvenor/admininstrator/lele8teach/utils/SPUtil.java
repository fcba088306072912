/*
 * Wraps one private SharedPreferences file, so every instance, whatever Context built it, reads
 * and writes the same key-value store.
 */
package com.syvenor.admininstrator.lele8teach.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写（文件 lele8_sp）
 */
public class SPUtil {
    public static final String FILE_NAME = "lele8_sp";
    private SharedPreferences sp;

    public SPUtil(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() queues the disk write in the background, and the new value is visible to
        // getString at once.
        sp.edit().putString(key, value).apply();
    }
}
