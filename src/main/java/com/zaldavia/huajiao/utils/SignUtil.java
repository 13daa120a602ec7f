/*
 * Joins entries as key=value pairs separated by '&': {a=1, b=2} gives "a=1&b=2", and an empty map
 * gives "". Nothing is escaped or sorted, so the map's iteration order decides the result.
 */
package com.zaldavia.huajiao.utils;

import java.util.Map;

public class SignUtil {

    /**
     * 按 map 的插入顺序拼成 k1=v1&k2=v2...，调用方把 "key" 放在最后
     */
    public static String getSign(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
