/*
 * Phone check: "13812345678" matches, "12812345678" fails on the second digit, and null gives
 * false.
 */
package com.zaldavia.huajiao.progress;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * 手机号：1 开头、第二位 3-9 的 11 位数字
     */
    public static boolean isPhone(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }
}
