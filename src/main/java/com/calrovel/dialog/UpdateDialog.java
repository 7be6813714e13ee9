/*
 * Builds on CommonDialog, which has already shown itself, by filling the title, description and
 * button texts from VersionInfo. The confirm listener replaces CommonDialog's default dismiss,
 * starts UpdateService with the version name and download path, then dismisses.
 */
package com.calrovel.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calrovel.mvp.model.bean.VersionInfo;
import com.calrovel.service.UpdateService;

/**
 * Offers a new version; accepting downloads it with UpdateService. isUpdate 1 is a forced update:
 * no "later" button and the dialog cannot be cancelled. Shows itself when built.
 */
public class UpdateDialog extends CommonDialog {

    public UpdateDialog(final Activity activity, final VersionInfo info) {
        super(activity);
        // getTitleView also makes the title visible, showing the fixed text followed by the
        // version name.
        getTitleView().setText("发现新版本 " + info.getVersionName());
        setMessage(info.getDescription());
        getCancelView().setText("以后再说");
        getConfirmView().setText("立即更新");
        // Any other isUpdate value keeps the cancel button, which still only dismisses, and back
        // cancels as usual.
        if (info.getIsUpdate() == 1) {
            setCancelable(false);
            getCancelView().setVisibility(View.GONE);
        }
        getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UpdateService.class);
                intent.putExtra("versionName", info.getVersionName());
                intent.putExtra("updateUrl", info.getDownloadPath());
                activity.startService(intent);
                dismiss();
            }
        });
    }
}
