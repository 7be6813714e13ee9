/*
 * Describes payment options: an integral choice code with its discount text, plus a list of
 * CouponListBean entries that each carry a coupon id, name, count, validity date and a mutable
 * selection flag.
 */
package com.calrovel.mvp.model.result;

import java.util.List;

public class CouponPayResult {

    /**
     * An int that reads 0 when unset; the class attaches no meaning to particular values.
     */
    private int integralChoice;
    private String integralDiscountTxt;
    private List<CouponListBean> couponList;

    public int getIntegralChoice() {
        return integralChoice;
    }

    public void setIntegralChoice(int integralChoice) {
        this.integralChoice = integralChoice;
    }

    public String getIntegralDiscountTxt() {
        return integralDiscountTxt;
    }

    public void setIntegralDiscountTxt(String integralDiscountTxt) {
        this.integralDiscountTxt = integralDiscountTxt;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    /**
     * Static nested bean; couponCnt is a String, so a count must be parsed before comparing or
     * adding.
     */
    public static class CouponListBean {
        private String myCouponId;
        private String couponName;
        private String couponCnt;
        private String validityDate;
        /**
         * Defaults to false and is the only non-text field in the bean; following the JavaBeans
         * boolean pattern, isSelect() reads it and setSelect writes it, so each entry keeps its
         * own selection state.
         */
        private boolean isSelect;

        public String getMyCouponId() {
            return myCouponId;
        }

        public void setMyCouponId(String myCouponId) {
            this.myCouponId = myCouponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponCnt() {
            return couponCnt;
        }

        public void setCouponCnt(String couponCnt) {
            this.couponCnt = couponCnt;
        }

        public String getValidityDate() {
            return validityDate;
        }

        public void setValidityDate(String validityDate) {
            this.validityDate = validityDate;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
