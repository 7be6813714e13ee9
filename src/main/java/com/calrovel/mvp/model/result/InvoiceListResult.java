package com.calrovel.mvp.model.result;

import java.util.List;

public class InvoiceListResult {
    private List<InvoiceListBean> invoiceList;

    public List<InvoiceListBean> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<InvoiceListBean> invoiceList) {
        this.invoiceList = invoiceList;
    }

    /**
     * One invoice. The contacts fields may be null or empty.
     */
    public static class InvoiceListBean {
        private String title;
        private String amount;
        private String qualityTxt;
        private String createDate;
        private String contactsName;
        private String contactsTelephone;
        private String contactsEmail;
        private String contactsAddress;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getQualityTxt() {
            return qualityTxt;
        }

        public void setQualityTxt(String qualityTxt) {
            this.qualityTxt = qualityTxt;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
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
}
