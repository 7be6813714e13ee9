/*
 * Serializable holder for one VersionInfo, which must itself be serializable; no serialVersionUID
 * is declared, so Java derives one from the class.
 */
package com.calrovel.mvp.model.result;

import com.calrovel.mvp.model.bean.VersionInfo;

import java.io.Serializable;

public class UpdateVersionResult implements Serializable{
    VersionInfo versionInfo;

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }
}
