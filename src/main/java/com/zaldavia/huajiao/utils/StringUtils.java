/*
 * String checks: isBlank treats null, "" and "  " alike, and isGoodJson rejects blanks first, then
 * tries a full parse where any exception means false.
 */
package com.zaldavia.huajiao.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class StringUtils {

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 是否是合法的 JSON（严格模式，"abc" 这类不算）
     */
    public static boolean isGoodJson(String json) {
        if (isBlank(json)) {
            return false;
        }
        try {
            new Gson().getAdapter(JsonElement.class).fromJson(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
