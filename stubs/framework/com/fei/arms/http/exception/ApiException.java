// Stand-in replacement of the missing com.fei.arms framework part: a failed request (envelope error, network or parse failure).
package com.fei.arms.http.exception;

public class ApiException extends Exception {
    /** The envelope's code, or -1 for a network, HTTP or parse failure. */
    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
