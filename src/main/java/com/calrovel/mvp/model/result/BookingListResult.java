/*
 * Holds a list of booking entries, each a nested bean of five text fields read through getters.
 * Price and its unit are separate strings, so nothing here parses or formats the price; that is
 * left to whoever reads the bean.
 */
package com.calrovel.mvp.model.result;

import java.util.List;

public class BookingListResult {
    private List<BookListBean> bookList;

    public List<BookListBean> getBookList() {
        return bookList;
    }

    public static class BookListBean {
        private String title;
        private String rentPrice;
        private String rentPriceUnit;
        private String address;
        private String pic;

        public String getTitle() {
            return title;
        }

        public String getRentPrice() {
            return rentPrice;
        }

        public String getRentPriceUnit() {
            return rentPriceUnit;
        }

        public String getAddress() {
            return address;
        }

        public String getPic() {
            return pic;
        }
    }
}
