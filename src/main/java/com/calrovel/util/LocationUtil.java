/*
 * Owns the AMap location client and the option object it shares with CityLocationListener, which
 * lengthens the interval after a fix. init must run before start and stop, which do nothing while
 * the client is null; every call to init reuses the same CityLocationListener. saveLocation writes
 * coordinates to the location preferences and to static string fields. The getters return those
 * fields or, before any save in this process, read the preferences, giving null if nothing was
 * stored.
 */
package com.calrovel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.calrovel.touch.CityLocationListener;

public class LocationUtil {

    public static CityLocationListener listener  = null;
    private static AMapLocationClient client = null;
    public static AMapLocationClientOption clientOption = null;

    private static String cachedLongitude = null;
    private static String cachedLatitude  = null;


    /**
     * Each call creates a new client and a new option object, replacing the previous ones.
     */
    public static void init(Context context)
    {
        client = new AMapLocationClient(context);

        //初始化AMapLocationClientOption对象
        clientOption = createOption();
        client.setLocationOption(clientOption);

        if (listener == null)
            listener = new CityLocationListener();

        client.setLocationListener(listener);

    }


    private static AMapLocationClientOption createOption()
    {
        // Sets high-accuracy continuous location every 30 seconds with a 30 second HTTP timeout,
        // address lookup, cached fixes and Wi-Fi scanning.
        AMapLocationClientOption mOption = new AMapLocationClientOption();

        //可选，设置定位模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //可选，设置是否gps优先
        mOption.setGpsFirst(false);

        //可选，设置是否使用传感器
        mOption.setSensorEnable(false);

        //可选，设置是否单次定位，false 表示循环定位
        mOption.setOnceLocation(false);

        mOption.setOnceLocationLatest(false);

        //可选，设置定位间隔
        mOption.setInterval(30 * 1000);

        //可选，设置网络请求超时时间
        mOption.setHttpTimeOut(30 * 1000);

        mOption.setNeedAddress(true);
        // Called on the class rather than on mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);


        //可选，设置是否使用缓存定位
        mOption.setLocationCacheEnable(true);

        //可选，设置是否开启wifi扫描
        mOption.setWifiScan(true);

        return mOption;

    }

    public static void start()
    {
        if (client != null)
            client.startLocation();
    }

    public static void stop()
    {
        if (client != null)
            client.stopLocation();
    }


    public static String getLongitude()
    {
        // The preference value is not copied into the field, so each call before saveLocation
        // reads the preferences again.
        if (cachedLongitude == null) {
            final SharedPreferences sp = com.fei.arms.base.AppManager.getInstance().getApplication().getSharedPreferences("location", Context.MODE_PRIVATE);
            return sp.getString("longitude", null);
        }else
            return cachedLongitude;
    }

    public static String getLatitude()
    {
        if (cachedLatitude == null) {

            final SharedPreferences sp = com.fei.arms.base.AppManager.getInstance().getApplication().getSharedPreferences("location", Context.MODE_PRIVATE);
            return sp.getString("latitude", null);
        } else
            return cachedLatitude;
    }

    /**
     * commit writes synchronously before the fields are updated; CityLocationListener calls this
     * after each city reply.
     */
    public static void saveLocation(String longitude, String latitude)
    {
        final SharedPreferences sp = com.fei.arms.base.AppManager.getInstance().getApplication().getSharedPreferences("location", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("longitude",longitude);
        editor.putString("latitude",latitude);
        editor.commit();

        cachedLongitude = longitude;
        cachedLatitude  = latitude;
    }



}
