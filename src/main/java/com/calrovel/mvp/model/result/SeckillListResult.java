/*
 * Holds a list of seckill orders. Each order names a house and a room and carries the normal
 * price, its unit, the seckill price and a picture. Both prices are text, so any comparison
 * between them is left to the caller.
 */
package com.calrovel.mvp.model.result;

import java.util.List;

public class SeckillListResult {
    private List<SeckillOrderListBean> seckillOrderList;

    public List<SeckillOrderListBean> getSeckillOrderList() {
        return seckillOrderList;
    }

    public static class SeckillOrderListBean {
        private String houseTitle;
        private String roomTitle;
        /**
         * price and seckillPrice share the single priceUnit; there is no separate unit for the
         * seckill price.
         */
        private String price;
        private String priceUnit;
        private String seckillPrice; //秒杀价
        private String pic;

        public String getHouseTitle() {
            return houseTitle;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getSeckillPrice() {
            return seckillPrice;
        }

        public String getPic() {
            return pic;
        }
    }
}
