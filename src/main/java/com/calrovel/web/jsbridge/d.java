package com.calrovel.web.jsbridge;

/**
 * Receives the answer of a bridge call (from the page, or to the page from a native handler).
 */
public interface d {
    void a(String data);
}
