package com.calrovel.mvp.model.result;

import java.util.List;

public class BookingListResult {
    private List<BookListBean> bookList;

    public List<BookListBean> getBookList() {
        return bookList;
    }

    public void setBookList(List<BookListBean> bookList) {
        this.bookList = bookList;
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

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRentPrice() {
            return rentPrice;
        }

        public void setRentPrice(String rentPrice) {
            this.rentPrice = rentPrice;
        }

        public String getRentPriceUnit() {
            return rentPriceUnit;
        }

        public void setRentPriceUnit(String rentPriceUnit) {
            this.rentPriceUnit = rentPriceUnit;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
