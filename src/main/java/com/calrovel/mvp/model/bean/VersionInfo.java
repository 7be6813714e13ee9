package com.calrovel.mvp.model.bean;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    /**
     * Null means there is no update.
     */
    private String downloadPath;
    /**
     * Only 0 and 1 offer an update.
     */
    private int isUpdate;
    private String versionName;
    private String description; //更新说明

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
