/*
 * Handles each location fix from the AMap client that LocationUtil registers. A usable fix
 * lengthens the shared polling interval. Then, at most once every ten minutes by the lastTime
 * entry in the location preferences, it sends the coordinates to /api/main/city. The returned city
 * is written to the location preferences, to LocationUtil's cache and to CityManager, and a
 * broadcast follows. lastTime is written only after a successful reply, so a failed request lets
 * the next fix retry.
 */
package com.calrovel.touch;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fei.arms.http.exception.ApiException;
import com.fei.arms.http.request.ApiRequest;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.util.CityManager;
import com.calrovel.util.LocationUtil;
import com.calrovel.util.StringUtils;
import com.calrovel.mvp.model.bean.City;
import com.calrovel.mvp.model.result.CityListResult;

public class CityLocationListener implements   AMapLocationListener
{

    @Override
    public void onLocationChanged(AMapLocation aMapLocation)
    {
        if (aMapLocation == null ||  StringUtils.isEmpty(aMapLocation.getLongitude()+""))
            return;

        Log.w("location", aMapLocation.toStr() + "");
        if (LocationUtil.clientOption != null)
        {
            // clientOption is the same object LocationUtil built with a 30 second interval; after
            // a fix it is set to 300000 ms, five minutes.
            LocationUtil.clientOption.setInterval(5 * 60 * 1000);
        }

        final double longitude =  aMapLocation.getLongitude();
        final double latitude =  aMapLocation.getLatitude();

        // Coordinates of exactly 0,0 are treated as no fix.
        if (longitude == 0 && latitude == 0)
            return;

        final SharedPreferences sp =   com.fei.arms.base.AppManager.getInstance().getApplication().getSharedPreferences("location", Context.MODE_PRIVATE);
        // lastTime is 0 until a city reply has been stored, so the first fix always sends a
        // request. Otherwise, when lastTime is exactly 600000 ms before now the check below still
        // skips; at 600001 ms the request is sent.
        long lastTime = sp.getLong("lastTime",0);

        // 距上次请求不足10分钟则不再请求
        if (lastTime != 0 && (System.currentTimeMillis() - lastTime) <=  10* 60 * 1000)
            return;

        ApiRequest request  = RequestFactory.createApiRequest("/api/main/city")
                .params("longitude", longitude + "")
                .params("latitude", latitude + "");

        request.execute(CityListResult.class).subscribe(new com.fei.arms.http.subscriber.SimpleSubscriber<Object>()
        {
            @Override
            public void onNext(Object o)
            {
                super.onNext(o);
                handleCity((CityListResult) o);

            }

            private void handleCity(CityListResult result)
            {
                try
                {

                    // A null location block throws here and is caught below, before anything is
                    // stored.
                    final City lBean = result.getLocationInfo();

                    final SharedPreferences.Editor editor = sp.edit();
                    String cityId    = lBean.getCityId();
                    String cityName   = lBean.getCityName();
                    String firstTab = lBean.getFirstTab();

                    editor.putString("cityId",cityId);
                    editor.putString("cityName",cityName);
                    editor.putString("firstTab",firstTab);
                    // lastTime is stamped with the reply time, not the fix time, and this starts
                    // the next ten-minute window.
                    editor.putLong("lastTime",System.currentTimeMillis());
                    editor.putString("longitude",longitude+"");
                    editor.putString("latitude",latitude+"");
                    // commit writes synchronously, so the values are stored before the broadcast
                    // below is sent.
                    editor.commit();

                    // Also refreshes LocationUtil's in-memory coordinates; it writes the same two
                    // keys to the same preference file again.
                    LocationUtil.saveLocation(longitude + "", latitude + "");

                    Intent intent = new Intent();
                    intent.setAction("");
                    com.fei.arms.base.AppManager.getInstance().getApplication().sendBroadcast(intent);

                    // getCity returns CityManager's cached instance, so these setters already
                    // change it, and saveCity then persists id and name to the city preferences.
                    // firstTab is kept only in the location preferences.
                    City city = CityManager.getCity();
                    city.setCityId(cityId);
                    city.setCityName(cityName);
                    CityManager.saveCity(city);

                } catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            // API errors are ignored and lastTime stays unchanged, so a later fix outside the
            // window tries again.
            @Override
            public void onApiException(ApiException ex)
            {

            }

        });

    }
}
