/*
 * Keeps the application context statically, so no activity is held; getContext returns null until
 * init runs.
 */
package com.zaldavia.huajiao.utils;

import android.app.Application;
import android.content.Context;

/**
 * 保存应用 Context，供 NetworkUtils 等使用，使用前先 init
 */
public class Utils {

    private static Context context;

    public static void init(Application app) {
        context = app.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
