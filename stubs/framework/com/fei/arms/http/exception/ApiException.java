// Stand-in replacement of the missing com.fei.arms framework part: a failed request (envelope code, or -1 for network/parse failures).
package com.fei.arms.http.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
