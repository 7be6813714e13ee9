/*
 * Keeps the selected City in a static cache backed by the city preferences file, plus a cached
 * upper-case language code and a Handler that shows share-result toasts. getCity loads lazily with
 * defaults cityId 1 and an empty name. saveCity copies id and name into the cached object and
 * commits both to preferences. Because the data is copied into the existing instance, City objects
 * already returned by getCity see the change.
 */
package com.calrovel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.City;
import com.calrovel.ui.ToastUtil;

public class CityManager {


    private static City city = null;



    public static City getCity() {
        if (city == null)
        {
            city = new City();

            final SharedPreferences sp = com.fei.arms.base.AppManager.getInstance().getApplication().getSharedPreferences("city", Context.MODE_PRIVATE);
            city.setCityId(sp.getString("cityId", "1"));
            city.setCityName(sp.getString("cityName", ""));

        }

        return city;
    }

    public static void saveCity(City city)
    {
        if (CityManager.city == null)
            CityManager.city = new City();

        CityManager.city.setCityId(city.getCityId());
        CityManager.city.setCityName(city.getCityName());

        final SharedPreferences sp = com.fei.arms.base.AppManager.getInstance().getApplication().getSharedPreferences("city", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString("cityId",city.getCityId());
        editor.putString("cityName",city.getCityName());
        editor.commit();

    }

    /**
     * Evaluated when the class loads, so AppManager must already hold the application by then;
     * getLanguageCode recomputes only if this is null.
     */
    private static String languageCode = LanguageUtil.getLanguage(com.fei.arms.base.AppManager.getInstance().getApplication()).toUpperCase();

    public static String getLanguageCode()
    {
        if (languageCode== null)
            languageCode = LanguageUtil.getLanguage(com.fei.arms.base.AppManager.getInstance().getApplication()).toUpperCase();

        return languageCode;

    }



    /**
     * Built with the no-argument Handler constructor when the class loads, so it uses the Looper
     * of the loading thread. msg.what 1, 2 and 3 show the completed, failed and canceled toasts;
     * other values do nothing.
     */
    public static Handler shareHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                {
                    //成功
                    ToastUtil.showToast(R.string.ssdk_oks_share_completed);
                    break;
                }
                case 2:
                {
                    //失败
                    ToastUtil.showToast(R.string.ssdk_oks_share_failed);
                    break;
                }
                case 3:
                {
                    //取消
                    ToastUtil.showToast(R.string.ssdk_oks_share_canceled);
                    break;
                }
            }
        }
    };

}
