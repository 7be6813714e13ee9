/*
 * Wraps one share description: title, URL, description text and icon, all strings in a nested
 * bean. shareInfo itself may be null until it is set.
 */
package com.calrovel.mvp.model.result;

public class ShareInfoResult {
    private ShareInfoBean shareInfo;

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public static class ShareInfoBean {
        private String title;
        private String url;
        private String description;
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }
    }
}
