/*
 * Describes lease information for one room number: the outer class holds one LeaseInfoBean, whose
 * fields give the house, room and room number ids and titles, the area and three price strings, a
 * validity date, the rent schedule and fees, a list of LeaseTermBean and three lists of
 * ObjectsDataBean. All values pass through the accessors unchanged and nothing is validated, so
 * each String or list stays null until set and callers must check before use.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.LeaseTermBean;
import com.calrovel.mvp.model.bean.ObjectsDataBean;

import java.util.List;

public class LeaseInfoReulst {

    /**
     * Null until setLeaseInfo runs; a caller must check it before reading any lease field.
     */
    private LeaseInfoBean leaseInfo;

    public LeaseInfoBean getLeaseInfo() {
        return leaseInfo;
    }

    public void setLeaseInfo(LeaseInfoBean leaseInfo) {
        this.leaseInfo = leaseInfo;
    }

    /**
     * Static nested bean with private fields, so the accessors are the only way in from outside
     * the class.
     */
    public static class LeaseInfoBean {

        /**
         * House, room and room number each come as an id with a title, the same layout as
         * SignInfoBean in ContractDetailResult.
         */
        private String houseId;
        private String houseTitle;
        private String roomId;
        private String roomTitle;
        private String roomNumberId;
        private String roomNumberTitle;
        private String roomNumberArea;
        /**
         * Three separate price strings for the room number: rent, lease and deposit. This class
         * never relates or computes them, so a caller needing numbers must parse each one and
         * handle null or non-numeric text.
         */
        private String roomNumberRentPrice;
        private String roomNumberLeasePrice;
        private String roomNumberDepositPrice;
        /**
         * validityDate is a plain string with no format or range checked here.
         */
        private String validityDate;
        /**
         * The schedule and fee fields match those in SignInfoBean by name, each a string passed
         * through unchanged.
         */
        private String payForRentDate;
        private String payForRentCycle;
        private String lightCatDeposit;
        private String serviceFee;
        private String waterFee;
        private String electricityFee;
        private String accessControlPrice;
        /**
         * The only list typed LeaseTermBean; it may be null rather than empty, and its getter
         * returns the stored list, so changes a caller makes show through.
         */
        private List<LeaseTermBean> leaseTermData;
        /**
         * The other three lists share ObjectsDataBean and differ only by field name.
         */
        private List<ObjectsDataBean> objectsData;
        private List<ObjectsDataBean> depositData;
        private List<ObjectsDataBean> otherData;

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

        /**
         * The getters for the three prices return the strings exactly as set, with no default
         * amount when unset.
         */
        public String getRoomNumberRentPrice() {
            return roomNumberRentPrice;
        }

        public void setRoomNumberRentPrice(String roomNumberRentPrice) {
            this.roomNumberRentPrice = roomNumberRentPrice;
        }

        public String getRoomNumberLeasePrice() {
            return roomNumberLeasePrice;
        }

        public void setRoomNumberLeasePrice(String roomNumberLeasePrice) {
            this.roomNumberLeasePrice = roomNumberLeasePrice;
        }

        public String getRoomNumberDepositPrice() {
            return roomNumberDepositPrice;
        }

        public void setRoomNumberDepositPrice(String roomNumberDepositPrice) {
            this.roomNumberDepositPrice = roomNumberDepositPrice;
        }

        public String getValidityDate() {
            return validityDate;
        }

        public void setValidityDate(String validityDate) {
            this.validityDate = validityDate;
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

        public List<LeaseTermBean> getLeaseTermData() {
            return leaseTermData;
        }

        /**
         * Setters store the given list reference directly, so later changes the caller makes to
         * that list are visible through this bean.
         */
        public void setLeaseTermData(List<LeaseTermBean> leaseTermData) {
            this.leaseTermData = leaseTermData;
        }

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
