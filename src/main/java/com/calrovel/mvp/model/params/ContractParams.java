/*
 * Mutable lease signing request: the room, rental dates, tenant name, id card number and photos, a
 * phone, a company, the use type and text, a network fee, a deposit, other matters and a door card
 * count. Every setter stores its argument unchanged, so checks such as date order or phone format
 * must happen before the object is filled. Fields left unset stay null, and doorCard stays 0.
 */
package com.calrovel.mvp.model.params;

/**
 * Fields of a lease signing request. Everything but doorCard is sent as given text.
 */
public class ContractParams {
    private String roomNumberId;
    /**
     * Dates are free text, and nothing compares startRentDate with endRentDate, so an end date
     * before the start date is accepted here.
     */
    private String startRentDate;
    private String endRentDate;
    private String fullName;
    private String idCard;
    private String telephone;
    private String corporateName; //公司名称
    /**
     * Both photo fields hold strings, not image data.
     */
    private String idCardFrontPic;
    private String idCardBackPic;
    /**
     * useType and useTxt are stored separately, and this class does not tie one to the other.
     */
    private String useType; //用途
    private String useTxt;
    private String networkFee;
    private String pledgePrice; //押金
    private String otherMatters; //其他事项
    /**
     * doorCard is the only int field; an unset count reads as 0.
     */
    private int doorCard; //门卡数量

    public String getRoomNumberId() {
        return roomNumberId;
    }

    public void setRoomNumberId(String roomNumberId) {
        this.roomNumberId = roomNumberId;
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

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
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

    public int getDoorCard() {
        return doorCard;
    }

    /**
     * There is no range check: setDoorCard(-1) stores -1.
     */
    public void setDoorCard(int doorCard) {
        this.doorCard = doorCard;
    }
}
