/*
 * Read-only update-check result: a download path, an update code, a version name and a
 * description.
 */
package com.calrovel.mvp.model.bean;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so any change to the fields changes the computed id and
 * breaks reading older copies.
 */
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

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }
}
