package com.calrovel.mvp.model.result;

public class AppointDetailResult {
    private SubscribeInfoBean subscribeInfo;

    public SubscribeInfoBean getSubscribeInfo() {
        return subscribeInfo;
    }

    public void setSubscribeInfo(SubscribeInfoBean subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }

    public static class SubscribeInfoBean {
        private String pic;
        private String houseTitle;
        private String price;
        private String priceUnit;
        private String address;
        private String stateTxt;
        private String subscribeName;
        private String subscribeMobile;
        private String subscribeDate;
        private String intoDate; //入住时间
        private String budgetPrice; //预算
        private String roomTitle;
        /**
         * 0 = can still be cancelled.
         */
        private int state;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getHouseTitle() {
            return houseTitle;
        }

        public void setHouseTitle(String houseTitle) {
            this.houseTitle = houseTitle;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStateTxt() {
            return stateTxt;
        }

        public void setStateTxt(String stateTxt) {
            this.stateTxt = stateTxt;
        }

        public String getSubscribeName() {
            return subscribeName;
        }

        public void setSubscribeName(String subscribeName) {
            this.subscribeName = subscribeName;
        }

        public String getSubscribeMobile() {
            return subscribeMobile;
        }

        public void setSubscribeMobile(String subscribeMobile) {
            this.subscribeMobile = subscribeMobile;
        }

        public String getSubscribeDate() {
            return subscribeDate;
        }

        public void setSubscribeDate(String subscribeDate) {
            this.subscribeDate = subscribeDate;
        }

        public String getIntoDate() {
            return intoDate;
        }

        public void setIntoDate(String intoDate) {
            this.intoDate = intoDate;
        }

        public String getBudgetPrice() {
            return budgetPrice;
        }

        public void setBudgetPrice(String budgetPrice) {
            this.budgetPrice = budgetPrice;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
