/*
 * Static helpers: a null-or-length-zero string check and a short toast.
 */
package com.garteza.fwms.commonlibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class CommonUtils {

    /**
     * null 或空串
     */
    public static boolean isEmpty(String str) {
        // A string of spaces alone counts as not empty.
        return str == null || str.length() == 0;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
