/*
 * Holds a list of contract summaries, each a SignListBean carrying two ids, a picture, a title,
 * room number text, two status codes with their display texts, and rent and deposit texts. The
 * outer class only stores the list and returns it by reference, and each bean passes values
 * through its accessors unchanged.
 */
package com.calrovel.mvp.model.result;

import java.util.List;

public class ContractListResult {

    /**
     * Null until setSignList runs; an empty list and a missing one are different states for
     * callers.
     */
    private List<SignListBean> signList;

    public List<SignListBean> getSignList() {
        return signList;
    }

    public void setSignList(List<SignListBean> signList) {
        this.signList = signList;
    }

    public static class SignListBean {
        /**
         * signId and houseId are the only ids carried; the rest are display values such as pic and
         * title.
         */
        private String signId;
        private String houseId;
        private String pic;
        private String title;
        private String roomNumberTxt;
        /**
         * state and signState default to 0 when unset, and their text counterparts are set
         * independently, so a code and its text can disagree.
         */
        private int state;
        private String stateTxt;
        private int signState;
        private String signStateTxt;
        /**
         * Prices arrive here only as text fields suffixed Txt, so this summary has no numeric
         * amount to compute with.
         */
        private String rentPriceTxt;
        private String depositPriceTxt;

        public String getSignId() {
            return signId;
        }

        public void setSignId(String signId) {
            this.signId = signId;
        }

        public String getRentPriceTxt() {
            return rentPriceTxt;
        }

        public void setRentPriceTxt(String rentPriceTxt) {
            this.rentPriceTxt = rentPriceTxt;
        }

        public String getDepositPriceTxt() {
            return depositPriceTxt;
        }

        public void setDepositPriceTxt(String depositPriceTxt) {
            this.depositPriceTxt = depositPriceTxt;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRoomNumberTxt() {
            return roomNumberTxt;
        }

        public void setRoomNumberTxt(String roomNumberTxt) {
            this.roomNumberTxt = roomNumberTxt;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getSignState() {
            return signState;
        }

        public void setSignState(int signState) {
            this.signState = signState;
        }

        public String getStateTxt() {
            return stateTxt;
        }

        public void setStateTxt(String stateTxt) {
            this.stateTxt = stateTxt;
        }

        public String getSignStateTxt() {
            return signStateTxt;
        }

        public void setSignStateTxt(String signStateTxt) {
            this.signStateTxt = signStateTxt;
        }
    }
}
