/*
 * Parses a JSON string into the given class with fastjson, the counterpart of
 * LocalJsonUtils.JsonToObject.
 */
package com.zendelix.huashe.apks.utils;

import com.alibaba.fastjson.JSON;

/**
 * 用 fastjson 解析本地 json
 */
public class LocalFastJsonUtils {

    public static <T> T JsonToObject(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }
}
