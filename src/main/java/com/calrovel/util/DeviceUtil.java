/*
 * Derives one device identifier and caches it in a static field. getDeviceId takes the Android ID,
 * falling back to Build.SERIAL when that is null, empty or shorter than 15 characters. It then
 * returns the MD5 of the value joined with the package name; getImei returns that same value.
 */
package com.calrovel.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public class DeviceUtil {

    private static String deviceId  = null;

    public static String getDeviceId(Context context)
    {
        if (StringUtils.isEmpty(deviceId))
        {
            deviceId = DeviceUtil.getAndroidId(context);

            // For example, a 14-character Android ID is replaced by the serial. A result that is
            // empty stays unhashed and is computed again on the next call.
            if (deviceId == null || deviceId.equals("") || deviceId.length() < 15)
                deviceId = Build.SERIAL;

            if (!StringUtils.isEmpty(deviceId))
                deviceId = Md5Util.md5(deviceId + context.getPackageName());

        }
        return deviceId == null ? "" : deviceId;
    }

    public static String getImei(final Context context)
    {
        String id = DeviceUtil.getDeviceId(context);
        Log.w("dddddd", "imei_" + id);

        return id == null ? "" : id;
    }

    public static String getAndroidId(Context context)
    {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel()
    {
        return Build.MODEL;
    }

}
