/*
 * Holds a list of meter entries as parsed result data. The outer class only stores and returns the
 * list. Each nested entry keeps five string fields behind plain getters and setters, with no
 * checks or conversion.
 */
package com.calrovel.mvp.model.result;

import java.util.List;

public class WaterListResult {

    /**
     * Null until setWaterElectricList is called; the getter returns the same list reference that
     * was set.
     */
    private List<WaterElectricListBean> waterElectricList;

    public List<WaterElectricListBean> getWaterElectricList() {
        return waterElectricList;
    }

    public void setWaterElectricList(List<WaterElectricListBean> waterElectricList) {
        this.waterElectricList = waterElectricList;
    }

    public static class WaterElectricListBean {
        private String date;
        private String title;
        private String thisMonthNumber;
        private String prevMonthNumber;
        /**
         * Kept as a string like the two readings; nothing here computes it from thisMonthNumber
         * and prevMonthNumber.
         */
        private String useNumber;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThisMonthNumber() {
            return thisMonthNumber;
        }

        public void setThisMonthNumber(String thisMonthNumber) {
            this.thisMonthNumber = thisMonthNumber;
        }

        public String getPrevMonthNumber() {
            return prevMonthNumber;
        }

        public void setPrevMonthNumber(String prevMonthNumber) {
            this.prevMonthNumber = prevMonthNumber;
        }

        public String getUseNumber() {
            return useNumber;
        }

        public void setUseNumber(String useNumber) {
            this.useNumber = useNumber;
        }
    }
}
