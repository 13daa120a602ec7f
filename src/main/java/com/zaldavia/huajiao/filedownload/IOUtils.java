/*
 * Deletes the named apk from the app's external Downloads directory when it exists; a missing file
 * is left alone.
 */
package com.zaldavia.huajiao.filedownload;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class IOUtils {

    /**
     * 删除下载目录里旧的 apk
     */
    public static void clearApk(Context context, String apkName) {
        File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName);
        if (apk.exists()) {
            apk.delete();
        }
    }
}
