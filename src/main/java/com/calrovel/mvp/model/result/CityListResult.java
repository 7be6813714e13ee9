/*
 * Holds city data in three parts: one located city, a list of hot cities, and per-letter groups
 * that each wrap their own list of City. Every field starts null and is read only through getters,
 * so callers check each part before use.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.City;

import java.util.List;

public class CityListResult {
    /**
     * The city at the sent coordinates, null when none were sent.
     */
    private City locationInfo;
    private List<City> hotCity;
    private List<CityListBean> cityList;

    public City getLocationInfo() {
        return locationInfo;
    }

    public List<City> getHotCity() {
        return hotCity;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    /**
     * The cities of one initial letter.
     */
    public static class CityListBean {
        private List<City> list;

        public List<City> getList() {
            return list;
        }
    }
}
