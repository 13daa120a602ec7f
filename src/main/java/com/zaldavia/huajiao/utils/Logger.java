/*
 * Writes request parameters to logcat at info level under the tag "Logger".
 */
package com.zaldavia.huajiao.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "Logger";

    /**
     * 记录请求参数
     */
    public static void saveLog(String log) {
        Log.i(TAG, log);
    }
}
