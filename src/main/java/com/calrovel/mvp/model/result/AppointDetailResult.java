/*
 * Read-only appointment detail wrapping one SubscribeInfoBean, which carries the store, price,
 * address, state, booker name and mobile, dates, budget and room title.
 */
package com.calrovel.mvp.model.result;

public class AppointDetailResult {
    /**
     * This stays null until filled, so check it before calling its getters.
     */
    private SubscribeInfoBean subscribeInfo;

    public SubscribeInfoBean getSubscribeInfo() {
        return subscribeInfo;
    }

    /**
     * Static nested class whose fields are all strings except state, so dates and the budget must
     * be parsed before they can be compared.
     */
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

        public String getHouseTitle() {
            return houseTitle;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getAddress() {
            return address;
        }

        public String getStateTxt() {
            return stateTxt;
        }

        public String getSubscribeName() {
            return subscribeName;
        }

        public String getSubscribeMobile() {
            return subscribeMobile;
        }

        public String getSubscribeDate() {
            return subscribeDate;
        }

        public String getIntoDate() {
            return intoDate;
        }

        public String getBudgetPrice() {
            return budgetPrice;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public int getState() {
            return state;
        }
    }
}
