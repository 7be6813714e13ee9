// Stand-in replacement of the missing com.fei.arms framework part: the response envelope {"code", "msg", "data"}.
package com.fei.arms.http.model;

/** Only a type argument of ResultTypeProxy; ApiRequest reads the envelope itself. */
public class ApiResult<T> {
}
