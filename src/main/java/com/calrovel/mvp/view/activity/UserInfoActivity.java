/*
 * Profile editing screen for the signed-in user. Text fields are edited in UserInfoInputActivity,
 * and the returned value is wrapped in a one-key JSON object and sent with
 * UserInfoPresenter.updateUserData. The avatar goes from the camera or the gallery through the
 * system crop activity to a fixed file and is uploaded with uploadFile; the URL that comes back
 * through showUploadUrl is saved the same way. editType and cameraImagePath carry state from each
 * request to its onActivityResult, and updateViews redraws from the current user on every resume
 * and after each update result.
 */
package com.calrovel.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fei.arms.imageloader.ImageLoader;
import com.fei.arms.mvp.IPresenter;
import com.fei.arms.mvp.ActivityInjector;
import com.calrovel.app.R;
import com.calrovel.config.StorageUtil;
import com.calrovel.dialog.AvatarPickDialog;
import com.calrovel.mvp.contract.FileUploadContract;
import com.calrovel.mvp.model.bean.UserInfo;
import com.calrovel.mvp.presenter.UserInfoPresenter;
import com.calrovel.util.FileUtils;
import com.calrovel.util.TimestampUtil;
import com.calrovel.util.UserSession;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity implements FileUploadContract.View {

    ImageView headImage;

    TextView nickNameText;
    TextView emailText;
    TextView signatureText;

    /**
     * The field the pending input request edits, 1 nickname, 2 signature or 3 email;
     * openInputEditor sets it and onActivityResult reads it.
     */
    private int editType;
    /**
     * The request codes must remain compile-time constants because onActivityResult uses them as
     * case labels, and they must stay distinct from one another.
     */
    private final int inputRequestCode = 1;

    private final int cameraRequestCode = 1000;
    private final int cameraPermissionRequestCode = 1001;
    private final int pickRequestCode = 1003;

    private final int cropRequestCode = 1004;

    private AvatarPickDialog avatarPickDialog;

    /**
     * Path of the file handed to the camera; it is null until openCamera has run in this instance.
     */
    private String cameraImagePath;

    /**
     * Fixed crop output path, so each crop overwrites the previous one and the upload always reads
     * from this one place.
     */
    private String cropPath = StorageUtil.imageTmpDir + "crop.jpg";

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    public UserInfoPresenter newPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // When the session check redirects, the views stay unbound; updateViews touches them only
        // while UserSession.isLoggedIn() is true and otherwise finishes.
        if(UserSession.redirectIfNotLoggedIn(this)){
            return;
        }
        setTitle("个人资料");

        findViewWithClick(R.id.layout_head, true);
        findViewWithClick(R.id.layout_nickName, true);
        findViewWithClick(R.id.layout_email, true);
        findViewWithClick(R.id.layout_signature, true);
        findViewWithClick(R.id.layout_real, true);

        nickNameText = findViewById(R.id.tv_nickName);
        emailText = findViewById(R.id.tv_email);
        signatureText = findViewById(R.id.tv_signature);
        headImage = findViewById(R.id.iv_head);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateViews();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_email:
                // The numbers passed here are the editType codes that openInputEditor and
                // onActivityResult switch on.
                openInputEditor(3);
                break;
            case R.id.layout_head:
                showAvatarPickDialog();
                break;
            case R.id.layout_nickName:
                openInputEditor(1);
                break;
            case R.id.layout_real:
                startActivity(new Intent(UserInfoActivity.this, RealActivity.class));
                break;
            case R.id.layout_signature:
                openInputEditor(2);
                break;
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    private void openInputEditor(int type) {
        editType = type;

        UserInfo userInfo = getCurrentUser().getUserInfo();

        // Any other type leaves both title and text empty.
        String title = "";
        String text = "";
        switch (type) {
            case 1:
                text = userInfo.getNickName();
                title = "昵称";
                break;
            case 2:
                text = userInfo.getSignature();
                title = "个性签名";
                break;
            case 3:
                text = userInfo.getEmail();
                title = "邮箱";
                break;
        }

        Intent intent = new Intent(this, UserInfoInputActivity.class);
        intent.putExtra("input", text);
        intent.putExtra("title", title);

        // The edited text comes back in the "data" extra under inputRequestCode.
        startActivityForResult(intent, inputRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case inputRequestCode:
                // A cancelled result or missing data changes nothing. Editing the nickname to
                // "Ann" sends key "nickName" with body {"nickName":"Ann"}.
                if (resultCode == RESULT_OK && data != null) {
                    JSONObject jo = new JSONObject();

                    switch (editType) {
                        case 1:
                            try {
                                jo.put("nickName", data.getStringExtra("data"));

                                ((UserInfoPresenter) presenter).updateUserData("nickName", jo.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            try {
                                jo.put("signature", data.getStringExtra("data"));

                                ((UserInfoPresenter) presenter).updateUserData("signature", jo.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            try {
                                jo.put("email", data.getStringExtra("data"));

                                ((UserInfoPresenter) presenter).updateUserData("email", jo.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
                break;
            case cameraRequestCode:
                if (resultCode == RESULT_OK) {
                    //处理图片
                    if (cameraImagePath != null) {
                        // The camera wrote into cameraImagePath, so that file is turned into a URI
                        // and sent to crop; the result intent is not read here.
                        cropImage(FileUtils.fileToUri(context, new File(cameraImagePath)));
                    } else {
                        showToast("获取图片失败");
                    }
                }
                break;
            case cropRequestCode:
                if (resultCode == RESULT_OK) {
                    // The crop activity wrote to cropPath through its "output" extra, so the file
                    // there is uploaded.
                    File file = new File(cropPath);
                    ((UserInfoPresenter) presenter).uploadFile(file);
                }
                break;
            case pickRequestCode:
                if (resultCode == RESULT_OK) {
                    // The URI of the picked gallery image is sent to crop; null data is ignored.
                    if (data != null) {
                        //处理
                        cropImage(data.getData());
                    }
                }
                break;
        }
    }

    private void cropImage(Uri uri) {
        File file = new File(cropPath);

        // The extras ask the "com.android.camera.action.CROP" activity, given read access to the
        // source URI, for a square 1:1 crop scaled to 300 by 300 pixels and saved as JPEG to
        // cropPath.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");

        //设置裁剪
        intent.putExtra("crop", "true");

        //裁剪宽高比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        //返回图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        //zoom
        intent.putExtra("scale", true);

        intent.putExtra("circleCrop", false);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 图像输出格式
        intent.putExtra("noFaceDetection", true); // 关闭人脸检测
        intent.putExtra("output", Uri.fromFile(file));

        startActivityForResult(intent, cropRequestCode);
    }

    private void updateViews() {
        // Being logged out here closes the screen, which also covers the case where initView
        // redirected.
        if (UserSession.isLoggedIn()) {
            UserInfo userInfo = getCurrentUser().getUserInfo();

            nickNameText.setText(userInfo.getNickName());
            signatureText.setText(userInfo.getSignature());
            emailText.setText(userInfo.getEmail());

            ImageLoader.with(headImage, userInfo.getHeadImg()).withDefaults().show();
        } else {
            finish();
        }
    }

    private void showAvatarPickDialog() {
        // The dialog is created once and reused; listener type 0 means camera and 1 means gallery,
        // and the dialog is dismissed before either goes on.
        if (avatarPickDialog == null) {
            avatarPickDialog = new AvatarPickDialog(this, new AvatarPickDialog.OnAvatarPickListener() {
                @Override
                public void onAvatarPicked(int type) {
                    switch (type) {
                        case 0://camera
                            // Without camera permission a request goes out with
                            // cameraPermissionRequestCode, and onRequestPermissionsResult opens
                            // the camera once it is granted.
                            avatarPickDialog.dismiss();
                            //check permission
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, cameraPermissionRequestCode);
                            } else {
                                openCamera();
                            }
                            break;
                        case 1://select
                            avatarPickDialog.dismiss();

                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, pickRequestCode);
                            break;
                    }
                }
            });
        }
        avatarPickDialog.show();
    }

    private void openCamera() {
        // The file name is the current timestamp plus ".jpg", so each capture gets its own file in
        // imageTmpDir.
        String imageName = TimestampUtil.getCurrentTimestamp();

        cameraImagePath = StorageUtil.imageTmpDir + imageName + ".jpg";

        File file = new File(cameraImagePath);
        // The file is created up front; a failure is only logged and the camera is still started.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The output URI comes from FileUtils.fileToUri, the same helper that turns the file into
        // a URI again before cropping.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.fileToUri(this, file));

        startActivityForResult(intent, cameraRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first entry is examined, which matches the single CAMERA permission requested.
        if (requestCode == cameraPermissionRequestCode && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showToast("无法获取相机权限");
            } else {
                if (permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
            }
        }
    }

    @Override
    public void showUploadUrl(String url) {
        // The uploaded URL is saved as field "headImg" with body {"headImgUrl": url}.
        JSONObject headImgJson = new JSONObject();
        try {
            headImgJson.put("headImgUrl", url);

            ((UserInfoPresenter) presenter).updateUserData("headImg", headImgJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showUserDataResult(boolean result) {
        // Views are refreshed from the current user whatever the result is.
        updateViews();
    }
}
