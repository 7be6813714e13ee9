// Stand-in replacement of the missing com.fei.arms framework part: ordered request parameters.
package com.fei.arms.http.model;

import java.util.LinkedHashMap;

public class HttpParams {
    public final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }
}
