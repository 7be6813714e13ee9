package com.calrovel.mvp.model.result;

import java.util.List;

public class SeckillListResult {
    private List<SeckillOrderListBean> seckillOrderList;

    public List<SeckillOrderListBean> getSeckillOrderList() {
        return seckillOrderList;
    }

    public void setSeckillOrderList(List<SeckillOrderListBean> seckillOrderList) {
        this.seckillOrderList = seckillOrderList;
    }

    public static class SeckillOrderListBean {
        private String houseTitle;
        private String roomTitle;
        private String price;
        private String priceUnit;
        private String seckillPrice; //秒杀价
        private String pic;

        public String getHouseTitle() {
            return houseTitle;
        }

        public void setHouseTitle(String houseTitle) {
            this.houseTitle = houseTitle;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getSeckillPrice() {
            return seckillPrice;
        }

        public void setSeckillPrice(String seckillPrice) {
            this.seckillPrice = seckillPrice;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
