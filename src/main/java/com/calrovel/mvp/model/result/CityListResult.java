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

    public void setLocationInfo(City locationInfo) {
        this.locationInfo = locationInfo;
    }

    public List<City> getHotCity() {
        return hotCity;
    }

    public void setHotCity(List<City> hotCity) {
        this.hotCity = hotCity;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * The cities of one initial letter.
     */
    public static class CityListBean {
        private List<City> list;

        public List<City> getList() {
            return list;
        }

        public void setList(List<City> list) {
            this.list = list;
        }
    }
}
