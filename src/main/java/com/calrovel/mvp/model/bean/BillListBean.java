/*
 * Holds one bill. Money amounts and counts are kept as text, each state code sits beside its
 * display text, and the water and electricity charges are held in two nested FeeDataBean objects.
 * A boolean selection flag is kept alongside the bill data. Nothing here is computed: every getter
 * returns what was last set, and until then text and object fields are null, ints are 0 and the
 * flag is false.
 */
package com.calrovel.mvp.model.bean;

public class BillListBean {
    private String billId ;
    /**
     * Kept as text, so summing bills means parsing each string first and handling a null amount.
     */
    private String amount;   //总费用
    private String couponCnt;
    private String integralCnt;
    private String note;       //备注
    /**
     * Numeric state code; stateTxt holds the matching text, and nothing here keeps the two in
     * step.
     */
    private int state;
    private String stateTxt;
    /**
     * Evaluation status is tracked apart from state, so each must be read on its own.
     */
    private int commentState;
    private String rentPrice; //房租
    private String orderId;
    private String orderDate;
    private String networkFeePrice; //网络费用
    private String managePrice; //管理费
    /**
     * Null when no water data was set, so callers must check it before reading its readings; the
     * same holds for electricData.
     */
    private FeeDataBean waterData; //水费数据
    private FeeDataBean electricData; //电费数据
    /**
     * Starts false and changes only through setSelect.
     */
    private boolean isSelect;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCouponCnt() {
        return couponCnt;
    }

    public void setCouponCnt(String couponCnt) {
        this.couponCnt = couponCnt;
    }

    public String getIntegralCnt() {
        return integralCnt;
    }

    public void setIntegralCnt(String integralCnt) {
        this.integralCnt = integralCnt;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateTxt() {
        return stateTxt;
    }

    public void setStateTxt(String stateTxt) {
        this.stateTxt = stateTxt;
    }

    public int getCommentState() {
        return commentState;
    }

    public void setCommentState(int commentState) {
        this.commentState = commentState;
    }

    public String getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(String rentPrice) {
        this.rentPrice = rentPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getNetworkFeePrice() {
        return networkFeePrice;
    }

    public void setNetworkFeePrice(String networkFeePrice) {
        this.networkFeePrice = networkFeePrice;
    }

    public String getManagePrice() {
        return managePrice;
    }

    public void setManagePrice(String managePrice) {
        this.managePrice = managePrice;
    }

    public FeeDataBean getWaterData() {
        return waterData;
    }

    public void setWaterData(FeeDataBean waterData) {
        this.waterData = waterData;
    }

    public FeeDataBean getElectricData() {
        return electricData;
    }

    public void setElectricData(FeeDataBean electricData) {
        this.electricData = electricData;
    }

    /**
     * The accessor pair follows boolean property naming, isSelect and setSelect, rather than
     * getIsSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * A static nested class, so it needs no enclosing BillListBean instance; the water and
     * electricity fields both use it.
     */
    public static class FeeDataBean{
        private String upperNum ; //上次读数
        private String nowNum;     //本次读数
        /**
         * Stored as given: nothing here derives it from the two readings, so upper "120" and now
         * "150" do not make useNum "30" unless that value was set.
         */
        private String useNum;     //用量总计
        /**
         * Total for this one fee, separate from the bill-wide amount.
         */
        private String price;      //总费用

        public String getUpperNum() {
        return upperNum;
    }

        public void setUpperNum(String upperNum) {
            this.upperNum = upperNum;
        }

        public String getNowNum() {
            return nowNum;
        }

        public void setNowNum(String nowNum) {
            this.nowNum = nowNum;
        }

        public String getUseNum() {
            return useNum;
        }

        public void setUseNum(String useNum) {
            this.useNum = useNum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

}
