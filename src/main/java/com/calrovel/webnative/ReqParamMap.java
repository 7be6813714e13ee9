/*
 * Holds HttpParams keyed by URL suffix; matchParams returns the entry whose key the given URL ends
 * with, or null.
 */
package com.calrovel.webnative;

import com.fei.arms.http.model.HttpParams;
import com.calrovel.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ReqParamMap extends HashMap<String, HttpParams> {

    /**
     * 返回匹配到的HttpParams
     */
    public HttpParams matchParams(String url) {
        if (!StringUtils.isEmpty(url)) {
            for (Map.Entry<String, HttpParams> entry : entrySet()) {
                String key = entry.getKey();
                // When several suffixes match, HashMap iteration order decides which one wins.
                if (url.endsWith(key))
                    return super.get(key);
            }
        }
        return null;
    }
}
