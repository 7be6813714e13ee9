/*
 * Wraps a list of IntegralListBean entries, each holding four display strings: an integral text, a
 * source explanation, a source picture and a source title, all returned exactly as set.
 */
package com.calrovel.mvp.model.result;

import java.util.List;

public class PointListResult {

    /**
     * Null until setIntegralList runs; the getter returns this same list, not a copy.
     */
    private List<IntegralListBean> integralList;

    public List<IntegralListBean> getIntegralList() {
        return integralList;
    }

    public void setIntegralList(List<IntegralListBean> integralList) {
        this.integralList = integralList;
    }

    /**
     * Static nested bean with private fields; nothing ties the four strings together, so any of
     * them may be null on its own.
     */
    public static class IntegralListBean {
        private String integralTxt;
        private String sourceExplain;
        private String sourcePic;
        private String sourceTitle;

        public String getSourcePic() {
            return sourcePic;
        }

        public void setSourcePic(String sourcePic) {
            this.sourcePic = sourcePic;
        }

        public String getSourceTitle() {
            return sourceTitle;
        }

        public void setSourceTitle(String sourceTitle) {
            this.sourceTitle = sourceTitle;
        }

        public String getSourceExplain() {
            return sourceExplain;
        }

        public void setSourceExplain(String sourceExplain) {
            this.sourceExplain = sourceExplain;
        }

        public String getIntegralTxt() {
            return integralTxt;
        }

        public void setIntegralTxt(String integralTxt) {
            this.integralTxt = integralTxt;
        }
    }
}
