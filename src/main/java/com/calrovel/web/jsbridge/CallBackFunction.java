/*
 * Answers are delivered on the view's thread, and an answer of null arrives as an empty string.
 */
package com.calrovel.web.jsbridge;

/**
 * Receives the answer of a bridge call (from the page, or to the page from a native handler).
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
