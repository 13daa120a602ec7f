/*
 * Shared Gson wrapper: getInstance lazily creates one instance under the class lock, and its
 * methods parse JSON into a class or write a string list as a JSON array.
 */
package com.zaldavia.huajiao.utils;

import com.google.gson.Gson;

import java.util.List;

public class GsonUtil {

    private static GsonUtil instance;
    private Gson gson = new Gson();

    public static synchronized GsonUtil getInstance() {
        if (instance == null) {
            instance = new GsonUtil();
        }
        return instance;
    }

    public <T> T json2Bean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public String arrayToJson(List<String> list) {
        return gson.toJson(list);
    }
}
