/*
 * Mutable invoice request: the bill, two codes, a header title, a tax number, a note, and a
 * contact name, phone, email and address. Setters store values unchanged, and unset fields stay
 * null.
 */
package com.calrovel.mvp.model.params;

/**
 * Fields of an invoice request.
 */
public class InvoiceParams {
    private String billId;
    /**
     * "0" or "1".
     */
    private String quality;
    /**
     * "0" or "1".
     */
    private String type;
    private String title; //抬头
    /**
     * number is a string, so leading zeros and letters in a tax number are kept.
     */
    private String number; //税号
    private String note;
    private String contactsName;
    private String contactsTelephone;
    /**
     * Neither the email nor the phone is format-checked here.
     */
    private String contactsEmail;
    private String contactsAddress;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getQuality() {
        return quality;
    }

    /**
     * Nothing limits quality to the two listed codes; any string, null included, is stored.
     */
    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getType() {
        return type;
    }

    /**
     * The same holds for type: setType("2") keeps "2".
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsTelephone() {
        return contactsTelephone;
    }

    public void setContactsTelephone(String contactsTelephone) {
        this.contactsTelephone = contactsTelephone;
    }

    public String getContactsEmail() {
        return contactsEmail;
    }

    public void setContactsEmail(String contactsEmail) {
        this.contactsEmail = contactsEmail;
    }

    public String getContactsAddress() {
        return contactsAddress;
    }

    public void setContactsAddress(String contactsAddress) {
        this.contactsAddress = contactsAddress;
    }
}
