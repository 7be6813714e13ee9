// Stand-in replacement of the missing com.fei.arms framework part: disk cache converter setting (no cache is kept).
package com.fei.arms.http.cache.converter;

public class CacheDiskConverter {
}
