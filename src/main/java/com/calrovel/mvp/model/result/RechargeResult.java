/*
 * Wraps a list of ConfigListBean entries, each pairing a balanceId with price and integral texts.
 */
package com.calrovel.mvp.model.result;

import java.util.List;

public class RechargeResult {

    /**
     * Null until set, and returned by reference.
     */
    private List<ConfigListBean> configList;

    public List<ConfigListBean> getConfigList() {
        return configList;
    }

    public void setConfigList(List<ConfigListBean> configList) {
        this.configList = configList;
    }

    public static class ConfigListBean {
        /**
         * balanceId is the only id here; priceTxt and integralTxt are text, so any amount must be
         * parsed by the caller, and any of the three may be null on its own.
         */
        private String balanceId;
        private String priceTxt;
        private String integralTxt;

        public String getBalanceId() {
            return balanceId;
        }

        public void setBalanceId(String balanceId) {
            this.balanceId = balanceId;
        }

        public String getPriceTxt() {
            return priceTxt;
        }

        public void setPriceTxt(String priceTxt) {
            this.priceTxt = priceTxt;
        }

        public String getIntegralTxt() {
            return integralTxt;
        }

        public void setIntegralTxt(String integralTxt) {
            this.integralTxt = integralTxt;
        }
    }
}
