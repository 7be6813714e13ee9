/*
 * Describes one signed contract: the outer class only holds a SignInfoBean, and that nested static
 * class carries the contract's status codes with their display texts, the signer's identity
 * fields, the house, room and room number it covers, rent and fee amounts, rental dates and three
 * lists of ObjectsDataBean. Every amount and date is kept as a String and passes through the
 * accessors unchanged, so parsing or formatting falls to the caller. Nothing is validated, and a
 * caller must check signInfo and each list for null before use.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.ObjectsDataBean;

import java.util.List;

public class ContractDetailResult {

    /**
     * Null until setSignInfo runs, so callers should check it before reading any contract field.
     */
    private SignInfoBean signInfo;

    public SignInfoBean getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(SignInfoBean signInfo) {
        this.signInfo = signInfo;
    }

    /**
     * Declared static so it can be created without an enclosing ContractDetailResult; its fields
     * have no access modifier, so classes in this package can also read or write them directly,
     * bypassing the accessors.
     */
    public static class SignInfoBean {

        /**
         * Both status codes are ints and read 0 when never set, which cannot be told apart from a
         * real code of 0; stateTxt and signStateTxt hold the matching texts separately, and
         * nothing here keeps a code and its text in step.
         */
        int state;
        int signState;
        String stateTxt;
        String signStateTxt;
        /**
         * Money values are strings, not numbers, so no rounding or currency handling happens in
         * this class; a caller summing rentPrice and depositPrice must parse them first and deal
         * with null or non-numeric text.
         */
        String rentPrice;
        String depositPrice;
        /**
         * Identity fields for the signer, including idCardFrontPic and idCardBackPic, are all
         * stored exactly as given.
         */
        String fullName;
        String telephone;
        String corporateName;
        String idCard;
        String idCardFrontPic;
        String idCardBackPic;
        String useType;
        String useTxt;
        /**
         * Each of house, room and room number is held as an id with a title beside it;
         * roomNumberArea is free text as well.
         */
        String houseId;
        String houseTitle;
        String roomId;
        String roomTitle;
        String roomNumberId;
        String roomNumberTitle;
        String roomNumberArea;
        /**
         * The rent schedule and per-item fees such as waterFee and electricityFee are plain
         * strings, with no unit or format enforced here.
         */
        String payForRentDate;
        String payForRentCycle;
        String lightCatDeposit;
        String serviceFee;
        String waterFee;
        String electricityFee;
        String accessControlPrice;
        /**
         * Start and end dates are separate strings; nothing checks that startRentDate comes before
         * endRentDate.
         */
        String startRentDate;
        String endRentDate;
        String pledgePrice;
        String networkFee;
        String doorCard;
        String otherMatters;
        /**
         * Three lists share the ObjectsDataBean element type and are told apart only by field
         * name; any of them may be null rather than empty.
         */
        List<ObjectsDataBean> objectsData;
        List<ObjectsDataBean> depositData;
        List<ObjectsDataBean> otherData;

        /**
         * The accessor pairs below only copy references in and out; setting one field never
         * touches another.
         */
        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getHouseTitle() {
            return houseTitle;
        }

        public void setHouseTitle(String houseTitle) {
            this.houseTitle = houseTitle;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public String getRoomNumberId() {
            return roomNumberId;
        }

        public void setRoomNumberId(String roomNumberId) {
            this.roomNumberId = roomNumberId;
        }

        public String getRoomNumberTitle() {
            return roomNumberTitle;
        }

        public void setRoomNumberTitle(String roomNumberTitle) {
            this.roomNumberTitle = roomNumberTitle;
        }

        public String getRoomNumberArea() {
            return roomNumberArea;
        }

        public void setRoomNumberArea(String roomNumberArea) {
            this.roomNumberArea = roomNumberArea;
        }

        public String getPayForRentDate() {
            return payForRentDate;
        }

        public void setPayForRentDate(String payForRentDate) {
            this.payForRentDate = payForRentDate;
        }

        public String getPayForRentCycle() {
            return payForRentCycle;
        }

        public void setPayForRentCycle(String payForRentCycle) {
            this.payForRentCycle = payForRentCycle;
        }

        public String getLightCatDeposit() {
            return lightCatDeposit;
        }

        public void setLightCatDeposit(String lightCatDeposit) {
            this.lightCatDeposit = lightCatDeposit;
        }

        public String getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }

        public String getWaterFee() {
            return waterFee;
        }

        public void setWaterFee(String waterFee) {
            this.waterFee = waterFee;
        }

        public String getElectricityFee() {
            return electricityFee;
        }

        public void setElectricityFee(String electricityFee) {
            this.electricityFee = electricityFee;
        }

        public String getAccessControlPrice() {
            return accessControlPrice;
        }

        public void setAccessControlPrice(String accessControlPrice) {
            this.accessControlPrice = accessControlPrice;
        }

        public String getStartRentDate() {
            return startRentDate;
        }

        public void setStartRentDate(String startRentDate) {
            this.startRentDate = startRentDate;
        }

        public String getEndRentDate() {
            return endRentDate;
        }

        public void setEndRentDate(String endRentDate) {
            this.endRentDate = endRentDate;
        }

        public String getRentPrice() {
            return rentPrice;
        }

        public void setRentPrice(String rentPrice) {
            this.rentPrice = rentPrice;
        }

        public String getDepositPrice() {
            return depositPrice;
        }

        public void setDepositPrice(String depositPrice) {
            this.depositPrice = depositPrice;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getCorporateName() {
            return corporateName;
        }

        public void setCorporateName(String corporateName) {
            this.corporateName = corporateName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getIdCardFrontPic() {
            return idCardFrontPic;
        }

        public void setIdCardFrontPic(String idCardFrontPic) {
            this.idCardFrontPic = idCardFrontPic;
        }

        public String getIdCardBackPic() {
            return idCardBackPic;
        }

        public void setIdCardBackPic(String idCardBackPic) {
            this.idCardBackPic = idCardBackPic;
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

        /**
         * useType and useTxt form another code and text pair, but here the code is held as a
         * String rather than an int, unlike state and signState.
         */
        public String getUseType() {
            return useType;
        }

        public void setUseType(String useType) {
            this.useType = useType;
        }

        public String getUseTxt() {
            return useTxt;
        }

        public void setUseTxt(String useTxt) {
            this.useTxt = useTxt;
        }

        public String getNetworkFee() {
            return networkFee;
        }

        public void setNetworkFee(String networkFee) {
            this.networkFee = networkFee;
        }

        public String getDoorCard() {
            return doorCard;
        }

        public void setDoorCard(String doorCard) {
            this.doorCard = doorCard;
        }

        /**
         * pledgePrice is a second amount independent of depositPrice; the class does not relate
         * the two.
         */
        public String getPledgePrice() {
            return pledgePrice;
        }

        public void setPledgePrice(String pledgePrice) {
            this.pledgePrice = pledgePrice;
        }

        public String getOtherMatters() {
            return otherMatters;
        }

        public void setOtherMatters(String otherMatters) {
            this.otherMatters = otherMatters;
        }

        /**
         * The list getters return the stored list itself, so changes a caller makes to it show up
         * in this bean.
         */
        public List<ObjectsDataBean> getObjectsData() {
            return objectsData;
        }

        public void setObjectsData(List<ObjectsDataBean> objectsData) {
            this.objectsData = objectsData;
        }

        public List<ObjectsDataBean> getDepositData() {
            return depositData;
        }

        public void setDepositData(List<ObjectsDataBean> depositData) {
            this.depositData = depositData;
        }

        public List<ObjectsDataBean> getOtherData() {
            return otherData;
        }

        public void setOtherData(List<ObjectsDataBean> otherData) {
            this.otherData = otherData;
        }

    }
}
