/*
 * Result callback without data, invoked by fetchUserData on success or error.
 */
package com.calrovel.touch;

/**
 * Description :请求回调 
 */
public interface Callback<T>
{
    void onSuccess();
    void onError();
}
