/*
 * Holds a list of balance records, each pairing a balance with its creation date. Both are kept as
 * text and read through getters.
 */
package com.calrovel.mvp.model.result;

import java.util.List;

public class RechargeListResult {
    private List<BalanceListBean> balanceList;

    public List<BalanceListBean> getBalanceList() {
        return balanceList;
    }

    public static class BalanceListBean {
        private String balance;
        private String createDate;

        public String getBalance() {
            return balance;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
