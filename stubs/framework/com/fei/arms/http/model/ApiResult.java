// Stand-in replacement of the missing com.fei.arms framework part: the response envelope {"code", "msg", "data"}.
package com.fei.arms.http.model;

public class ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
