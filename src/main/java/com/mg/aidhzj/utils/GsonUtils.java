/*
 * Converts between JSON text and Java objects with one shared Gson instance.
 */
package com.mg.aidhzj.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T jsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (StringUtil.isEmpty(json)) return list;
        // Each array element is converted on its own with cls, since a Class cannot carry the
        // list's element type; a non-array input throws.
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) list.add(GSON.fromJson(e, cls));
        return list;
    }

    public static String beanToJson(Object o) {
        return GSON.toJson(o);
    }
}
