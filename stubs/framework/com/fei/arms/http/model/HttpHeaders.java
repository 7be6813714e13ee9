// Stand-in replacement of the missing com.fei.arms framework part: ordered HTTP header values.
package com.fei.arms.http.model;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String toJSONString() {
        return new Gson().toJson(values);
    }
}
