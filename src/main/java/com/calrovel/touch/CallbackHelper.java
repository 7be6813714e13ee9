/*
 * Abstract holder for a static bindCallback method that accepts a Callback.
 */
package com.calrovel.touch;

public abstract class CallbackHelper
{

    public static void bindCallback(final Callback callback)
    {

    }

}
