/*
 * Request values as strings: the current Unix time in whole seconds, and the app's versionCode,
 * with "" when the package lookup fails.
 */
package com.zaldavia.huajiao.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {

    /**
     * 当前时间戳（秒）。请求里签名和发送各取一次，按秒取两次基本一致
     */
    public static String getSystemTime() {
        // Integer division drops the milliseconds, e.g. 1000999 ms becomes "1000".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 应用的 versionCode
     */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
