/*
 * Reads and writes strings and booleans in the one private preferences file "config", which login,
 * registration, settings and the profile tab share for keys such as phone, pwd, name and isLogin.
 */
package com.zendelix.huashe.apks.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，所有数据存在同一个文件里
 */
public class RxSPTool {

    private static final String FILE_NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * 未存过的 key 返回 ""
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // An unset flag reads false, so isLogin stays false until a login sets it.
        return sp(context).getBoolean(key, false);
    }
}
