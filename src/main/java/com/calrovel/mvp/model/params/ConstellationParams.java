/*
 * Adds a name, a date and an image resource id to RoomParams; values pass through the accessors
 * unchanged.
 */
package com.calrovel.mvp.model.params;

public class ConstellationParams extends RoomParams{

    String constellationName;
    String constellationDate;
    int constellationImgResId;

    public String getConstellationName() {
        return constellationName;
    }

    public void setConstellationName(String constellationName) {
        this.constellationName = constellationName;
    }

    public String getConstellationDate() {
        return constellationDate;
    }

    public void setConstellationDate(String constellationDate) {
        this.constellationDate = constellationDate;
    }

    /**
     * The accessor pair is named ResId but backs the constellationImgResId field, which reads 0
     * until set.
     */
    public int getConstellationResId() {
        return constellationImgResId;
    }

    public void setConstellationResId(int constellationResId) {
        this.constellationImgResId = constellationResId;
    }
}
