/*
 * Holds the detail of one room: a nested info bean, a collect state, and a list of rooms.
 * collectState is the only field with a setter, so it is the one value that can change after the
 * object is filled; everything else is read-only. The info bean holds text fields, label and
 * picture lists, tenancy needs as key/value pairs, and base facilities.
 */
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

    public int getCollectState() {
        return collectState;
    }

    /**
     * The only mutator; it stores any int as given, without a range check.
     */
    public void setCollectState(int collectState) {
        this.collectState = collectState;
    }

    public List<RoomBean> getHouseRoom() {
        return houseRoom;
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
        /**
         * label and roomPic start null like every other field here, so code that iterates them
         * must check for null first.
         */
        private List<String> label;
        private List<String> roomPic;
        private List<TenancyNeedsBean> tenancyNeeds;
        private List<BaseFacilityBean> baseFacilities;
        /**
         * Latitude and longitude arrive as strings. Any code that turns them into numbers must
         * parse them, and a malformed value fails at that point, not here.
         */
        private String latitude;
        private String longitude;
        private String telephone;
        private String surrounding;

        public String getRoomId() {
            return roomId;
        }

        public String getHouseId() {
            return houseId;
        }

        public String getTitle() {
            return title;
        }

        public String getExplain() {
            return explain;
        }

        public String getAreaTxt() {
            return areaTxt;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getHouseTitle() {
            return houseTitle;
        }

        public String getAddress() {
            return address;
        }

        public List<String> getLabel() {
            return label;
        }

        public List<String> getRoomPic() {
            return roomPic;
        }

        public List<TenancyNeedsBean> getTenancyNeeds() {
            return tenancyNeeds;
        }

        public List<BaseFacilityBean> getBaseFacilities() {
            return baseFacilities;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getSurrounding() {
            return surrounding;
        }

        /**
         * One tenancy requirement as a pair of strings; pairs keep the order of the list that
         * holds them.
         */
        public static class TenancyNeedsBean {
            private String needKey;
            private String needVal;

            public String getNeedKey() {
                return needKey;
            }

            public String getNeedVal() {
                return needVal;
            }
        }
    }
}
