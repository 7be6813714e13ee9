package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.BaseFacilityBean;
import com.calrovel.mvp.model.bean.RoomBean;

import java.util.List;

public class RoomDetailResult {
    private RoomInfoBean roomInfo;
    /**
     * 0 = not collected. Also set locally after (un)collecting.
     */
    private int collectState;
    private List<RoomBean> houseRoom;

    public RoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public int getCollectState() {
        return collectState;
    }

    public void setCollectState(int collectState) {
        this.collectState = collectState;
    }

    public List<RoomBean> getHouseRoom() {
        return houseRoom;
    }

    public void setHouseRoom(List<RoomBean> houseRoom) {
        this.houseRoom = houseRoom;
    }

    public static class RoomInfoBean {
        private String roomId;
        private String houseId;
        private String title;
        private String explain;
        private String areaTxt;
        private String price;
        private String priceUnit;
        private String houseTitle;
        private String address;
        private List<String> label;
        private List<String> roomPic;
        private List<TenancyNeedsBean> tenancyNeeds;
        private List<BaseFacilityBean> baseFacilities;
        private String latitude;
        private String longitude;
        private String telephone;
        private String surrounding;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getAreaTxt() {
            return areaTxt;
        }

        public void setAreaTxt(String areaTxt) {
            this.areaTxt = areaTxt;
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

        public String getHouseTitle() {
            return houseTitle;
        }

        public void setHouseTitle(String houseTitle) {
            this.houseTitle = houseTitle;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<String> getLabel() {
            return label;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }

        public List<String> getRoomPic() {
            return roomPic;
        }

        public void setRoomPic(List<String> roomPic) {
            this.roomPic = roomPic;
        }

        public List<TenancyNeedsBean> getTenancyNeeds() {
            return tenancyNeeds;
        }

        public void setTenancyNeeds(List<TenancyNeedsBean> tenancyNeeds) {
            this.tenancyNeeds = tenancyNeeds;
        }

        public List<BaseFacilityBean> getBaseFacilities() {
            return baseFacilities;
        }

        public void setBaseFacilities(List<BaseFacilityBean> baseFacilities) {
            this.baseFacilities = baseFacilities;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getSurrounding() {
            return surrounding;
        }

        public void setSurrounding(String surrounding) {
            this.surrounding = surrounding;
        }

        public static class TenancyNeedsBean {
            private String needKey;
            private String needVal;

            public String getNeedKey() {
                return needKey;
            }

            public void setNeedKey(String needKey) {
                this.needKey = needKey;
            }

            public String getNeedVal() {
                return needVal;
            }

            public void setNeedVal(String needVal) {
                this.needVal = needVal;
            }
        }
    }
}
