/*
 * Wraps three JSON libraries behind static helpers: Gson reads tagged values and maps to classes,
 * fastjson parses models and checks shapes, and org.json looks up keys. The tagged getters all go
 * through getJsonElement, which parses the whole text on every call, so reading several values
 * from one string parses it once per value.
 */
package com.lanvobex.campus.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

//Json解析工具类
public class JsonUtils {
    // 获取json中的JsonObject对象
    public static JsonObject getJsonObject(String json, String jsonTag) {
        // getJsonElement returns null for an absent tag, so this and the other typed getters then
        // throw NullPointerException; a present value of the wrong shape makes the getAs call
        // throw instead.
        JsonElement el = getJsonElement(json, jsonTag);
        return el.getAsJsonObject();
    }

    // 获取json中的JsonArray对象
    public static JsonArray getJsonArray(String json, String jsonTag) {
        JsonElement el = getJsonElement(json, jsonTag);
        return el.getAsJsonArray();
    }

    // 获取json中的String对象
    public static String getString(String json, String jsonTag) {
        JsonElement el = getJsonElement(json, jsonTag);
        return el.getAsString();
    }

    // 获取json中的int对象
    public static int getInt(String json, String jsonTag) {
        JsonElement el = getJsonElement(json, jsonTag);
        return el.getAsInt();
    }

    // 获取json中的Float对象
    public static float getFloat(String json, String jsonTag) {
        JsonElement el = getJsonElement(json, jsonTag);
        return el.getAsFloat();
    }

    // 获取json中的JsonElement对象
    public static JsonElement getJsonElement(String json, String jsonTag) {
        JsonParser parser = new JsonParser();
        // The top level must be a JSON object; an array or primitive makes getAsJsonObject throw.
        JsonObject jsonObject = parser.parse(json).getAsJsonObject();
        return jsonObject.get(jsonTag);
    }

    // fastjson，获取单个实体
    public static <T> T getFastJsonModel(String json, Class<T> clz) {
        return (T) JSON.parseObject(json, clz);
    }

    // fastjson，获取实体列表
    public static <T> List<T> getListFastJsonModel(String json, Class<T> clz) {
        return JSON.parseArray(json, clz);
    }

    public static <T> T getModel(String json, Class<T> clz) {
        Gson gson = new Gson();
        return gson.fromJson(json, clz);
    }

    // 判断是否JSON
    public static boolean isJson(String json) {
        boolean flag = false;
        try {
            // Only whether fastjson accepts the text as an object matters; the parsed value is
            // discarded and any exception counts as not JSON.
            JSONObject jsonObj = JSONObject.parseObject(json);
            flag = true;
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    //判断是否是数组
    public static boolean isJsonArray(String json) {
        boolean flag = false;
        try {
            JSONArray jsonObj = JSONArray.parseArray(json);
            flag = true;
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }


    public static <T> T getModel(JsonObject json, Class<T> clz) {
        Gson gson = new Gson();
        return gson.fromJson(json, clz);
    }

    public static <T> ArrayList<T> getListModel(String json, Class<T> clz) {
        JsonParser par = new JsonParser();
        // Any element that fails to map aborts the whole call, unlike the JsonArray overload
        // below, which skips it.
        JsonArray array = par.parse(json).getAsJsonArray();

        Gson gson = new Gson();
        ArrayList<T> list = new ArrayList<T>();
        for (int i = 0; i < array.size(); i++) {
            JsonElement element = array.get(i);
            list.add(gson.fromJson(element, clz));
        }
        return list;
    }

    /**
     * 获取一组单个对象
     *
     * @param array JSonArray
     * @param clz   T的class对象
     * @param <T>   通过gson转换了的实体
     * @return 一组实体对象
     */
    public static <T> ArrayList<T> getListModel(JsonArray array, Class<T> clz) {
        Gson gson = new Gson();
        ArrayList<T> list = new ArrayList<T>();
        for (int i = 0; i < array.size(); i++) {
            JsonElement element = array.get(i);
            try {
                list.add(gson.fromJson(element, clz));
            } catch (Exception e) {
                LogUtil.e("数据格式出现错误===========================================================");
            }
        }
        return list;
    }

    public static boolean hasJsonKey(String json, String key) {
        boolean flag = false;
        try {
            // Invalid JSON is printed and reported as false, the same answer as a missing key.
            org.json.JSONObject jsObject = new org.json.JSONObject(json);
            if (!jsObject.has(key)) {
                return flag;
            } else {
                flag = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return flag;

    }
}
