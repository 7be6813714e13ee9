/*
 * Gson helpers that build a new Gson per call with serializeNulls, so toJson writes null fields as
 * JSON null. fromJson catches any parse error, shows a toast, logs it and returns null, so callers
 * must expect null.
 */
package com.calrovel.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calrovel.ui.ToastUtil;

public final class JsonUtil {

    private static String tag = "GsonUtil";

    private static Gson createGson() {
        return new GsonBuilder()
                .serializeNulls()
                .create();
    }

    /**
     * 序列化为json
     *
     */
    public static <T> String toJson(T src) {
        return createGson().toJson(src);
    }


    /**
     * 反序列化为bean对象
     */
    public static <T> T fromJson(String json, Class<T> type)
    {
        Gson gson  = createGson();
        try
        {
            return gson.fromJson(json, type);

        } catch (Exception e)
        {
            e.printStackTrace();
            ToastUtil.showToast("");
            Log.w(tag, e.toString());
        }


        return null;
    }
}
