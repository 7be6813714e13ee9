/*
 * Holds a list of invoices, each a flat bean of eight strings: a title, an amount, a quality text,
 * a creation date and four contact fields. Amount and date stay as text, so no parsing or
 * formatting happens here.
 */
package com.calrovel.mvp.model.result;

import java.util.List;

public class InvoiceListResult {
    private List<InvoiceListBean> invoiceList;

    public List<InvoiceListBean> getInvoiceList() {
        return invoiceList;
    }

    /**
     * One invoice. The contacts fields may be null or empty.
     */
    public static class InvoiceListBean {
        private String title;
        /**
         * Text, not a number; code that sums or compares amounts must parse the value itself and
         * handle input it cannot parse.
         */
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

        public String getAmount() {
            return amount;
        }

        public String getQualityTxt() {
            return qualityTxt;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getContactsName() {
            return contactsName;
        }

        public String getContactsTelephone() {
            return contactsTelephone;
        }

        public String getContactsEmail() {
            return contactsEmail;
        }

        public String getContactsAddress() {
            return contactsAddress;
        }
    }
}
