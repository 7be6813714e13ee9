// Stand-in replacement of the missing com.fei.arms framework part: HTTP cache modes (only NO_CACHE is used).
package com.fei.arms.http.cache.model;

public enum CacheMode {
    NO_CACHE
}
