/*
 * Shares an OnekeyShareInfo to one ShareSDK platform per method: each method returns at once on
 * null info, otherwise builds share params from the title, content, URL and image, registers this
 * object as the listener, starts the share, and only then stores the info in shareInfo and a code
 * in lastPlatform. Bitmaps without an image URL go through saveImage, whose returned path the
 * params reference; the SMS method passes bitmap data directly instead. The listener callbacks
 * turn success, error and cancel into message codes 1, 2 and 3 posted to CityManager.shareHandler.
 */
package com.calrovel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.calrovel.app.R;
import com.calrovel.config.StorageUtil;
import com.calrovel.mvp.model.bean.OnekeyShareInfo;
import com.calrovel.ui.ToastUtil;

import java.util.HashMap;

public class ShareHelper implements PlatformActionListener {

    /**
     * Passed as the file name for every saved share image, so each share that falls back to a
     * bitmap saves under the same name and gets the same imageTmpDir path ending in
     * other_share.png.
     */
    private static String shareDir = "other_share";
    /**
     * Used to show the Weibo share UI and to decode the launcher icon as the fallback image.
     */
    private Context context;
    private OnekeyShareInfo shareInfo;
    private final int defaultMode = 1;
    /**
     * Set at the end of each share method after the share call returns, so it holds the last
     * platform attempted even if that share later fails or is cancelled.
     */
    private int lastPlatform = 0; // 0:朋友圈 1:微信 2:新浪微博 3:短信 4:收藏 5:QQ

    public ShareHelper(Context context) {
        this.context = context;
    }

    /**
     * 微博图文分享
     */
    public void shareToWeibo(OnekeyShareInfo info) {
        if (info == null) {
            return;
        }
        String title = info.getTitle();
        String content = info.getContent();
        String url = info.getUrl();
        String imgUrl = info.getImgUrl();
        Bitmap bitmap = info.getBitmap();

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setText(content);
        oks.setUrl(url);
        // Weibo tests imgUrl for empty, so an empty string falls back to the saved bitmap; the
        // WeChat and QQ methods test only for null.
        if (!TextUtils.isEmpty(imgUrl)) {
            oks.setImageUrl(imgUrl);
        } else {
            oks.setImagePath(saveImage(shareDir, bitmap));
        }
        // Fixes the target to Sina Weibo; the callback is this object, so the outcome reaches the
        // same three listener methods as the direct platform shares.
        oks.setPlatform(SinaWeibo.NAME);
        oks.setDialogMode(false);
        oks.setSilent(false);
        // 回执
        oks.setCallback(this);
        // 启动分享
        oks.show(context);
        shareInfo = info;
        lastPlatform = 2;
    }

    /**
     * 微信文字图片分享
     */
    public void shareToWechat(OnekeyShareInfo info) {
        if (info == null) {
            return;
        }
        String title = info.getTitle();
        String content = info.getContent();
        String url = info.getUrl();
        String imgUrl = info.getImgUrl();
        Bitmap bitmap = info.getBitmap();

        Platform.ShareParams sp = new Platform.ShareParams();

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // BypassApproval is registered as false for Wechat, together with the mini program keys
        // when a path is present; setPlatformDevInfo is called before share().
        hashMap.put("BypassApproval", false);
        // 有小程序路径时分享小程序，否则按有无链接分享图片或网页
        if (!TextUtils.isEmpty(info.getPath())) {
            hashMap.put("userName", "YOUR_MINIPROGRAM_ID");
            hashMap.put("path", info.getPath());
            sp.setShareType(Platform.SHARE_WXMINIPROGRAM);
        } else if (TextUtils.isEmpty(url) && bitmap != null) {
            sp.setShareType(Platform.SHARE_IMAGE);
        } else {
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }
        ShareSDK.setPlatformDevInfo(Wechat.NAME, hashMap);

        sp.setTitle(title);
        sp.setText(content);
        sp.setUrl(url);
        // Only null falls back to the bitmap; an empty imgUrl is passed as the image URL. With no
        // bitmap, saveImage substitutes the launcher icon, or returns null if no SD card is
        // mounted.
        if (imgUrl != null) {
            sp.setImageUrl(imgUrl);
        } else  {
            sp.setImagePath(saveImage(shareDir, bitmap));
        }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // 分享回调
        wechat.setPlatformActionListener(this);
        wechat.share(sp);
        shareInfo = info;
        lastPlatform = 1;
    }

    /**
     * 微信朋友圈
     */
    public void shareToWechatMoments(OnekeyShareInfo info) {
        if (info == null) {
            return;
        }
        String title = info.getTitle();
        String content = info.getContent();
        String url = info.getUrl();
        String imgUrl = info.getImgUrl();
        Bitmap bitmap = info.getBitmap();

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("BypassApproval", false);
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, hashMap);

        Platform.ShareParams sp = new Platform.ShareParams();

        // Same image-versus-webpage choice as shareToWechat, but with no mini program branch.
        if (TextUtils.isEmpty(url) && bitmap != null) {
            sp.setShareType(Platform.SHARE_IMAGE);
        } else {
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }
        sp.setTitle(title);
        sp.setText(content);
        // The URL is left unset when null, unlike shareToWechat and shareToWechatFavorite, which
        // pass null through.
        if (url != null) {
            sp.setUrl(url);
        }
        if (imgUrl != null) {
            sp.setImageUrl(imgUrl);
        } else {
            sp.setImagePath(saveImage(shareDir, bitmap));
        }
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        // 分享回调
        wechatMoments.setPlatformActionListener(this);
        wechatMoments.share(sp);
        shareInfo = info;
        lastPlatform = 0;
    }

    /**
     * 微信收藏
     */
    public void shareToWechatFavorite(OnekeyShareInfo info) {
        if (info == null) {
            return;
        }
        String title = info.getTitle();
        String content = info.getContent();
        String url = info.getUrl();
        String imgUrl = info.getImgUrl();
        Bitmap bitmap = info.getBitmap();

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("BypassApproval", false);
        ShareSDK.setPlatformDevInfo(WechatFavorite.NAME, hashMap);

        Platform.ShareParams sp = new Platform.ShareParams();

        if (TextUtils.isEmpty(url) && bitmap != null) {
            sp.setShareType(Platform.SHARE_IMAGE);
        } else {
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }
        sp.setTitle(title);
        sp.setText(content);
        sp.setUrl(url);
        if (imgUrl != null) {
            sp.setImageUrl(imgUrl);
        } else {
            sp.setImagePath(saveImage(shareDir, bitmap));
        }
        Platform wechatFavorite = ShareSDK.getPlatform(WechatFavorite.NAME);
        wechatFavorite.setPlatformActionListener(this);
        wechatFavorite.share(sp);
        shareInfo = info;
        lastPlatform = 4;
    }

    /**
     * QQ分享
     */
    public void shareToQq(OnekeyShareInfo info) {
        if (info == null) {
            return;
        }
        String title = info.getTitle();
        String content = info.getContent();
        String url = info.getUrl();
        String imgUrl = info.getImgUrl();
        Bitmap bitmap = info.getBitmap();

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("BypassApproval", false);
        ShareSDK.setPlatformDevInfo(QQ.NAME, hashMap);

        Platform.ShareParams sp = new Platform.ShareParams();

        if (TextUtils.isEmpty(url) && bitmap != null) {
            sp.setShareType(Platform.SHARE_IMAGE);
        } else {
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }
        sp.setTitle(title);
        sp.setText(content);
        sp.setUrl(url);
        // QQ receives the link both as the URL and as the title URL; the null check below sets the
        // same URL again.
        sp.setTitleUrl(url);
        if (url != null) {
            sp.setUrl(url);
        }
        if (imgUrl != null) {
            sp.setImageUrl(imgUrl);
        } else {
            sp.setImagePath(saveImage(shareDir, bitmap));
        }
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(this);
        qq.share(sp);
        shareInfo = info;
        lastPlatform = 5;
    }

    /**
     * 短信分享
     */
    public void shareToSms(OnekeyShareInfo info) {
        if (info == null) {
            return;
        }
        String title = info.getTitle();
        String content = info.getContent();
        String url = info.getUrl();
        Bitmap bitmap = info.getBitmap();

        Platform.ShareParams shareParams = new Platform.ShareParams();
        // SMS is always shared as a webpage; imgUrl is ignored and the bitmap goes in as raw image
        // data, so no file is saved and the SD card is not checked.
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(title);
        shareParams.setText(content);
        shareParams.setUrl(url);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }
        shareParams.setImageData(bitmap);
        Platform sms = ShareSDK.getPlatform(ShortMessage.NAME);
        sms.setPlatformActionListener(this);
        sms.share(shareParams);
        shareInfo = info;
        lastPlatform = 3;
    }

    /**
     * 保存图片
     */
    private String saveImage(String fileName, Bitmap bitmap) {
        // Without a mounted SD card the user gets a toast and the caller receives a null image
        // path, and the share still proceeds with setImagePath(null).
        if (!StorageUtil.isSdCardMounted()) {
            ToastUtil.showToast(R.string.toast_sdcard);
            return null;
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }
        // If the launcher icon also fails to decode, or fileName is null or empty, nothing is
        // saved but the path is still returned.
        if (bitmap != null && fileName != null && fileName.length() > 0) {
            ImageSaver.save(BitmapUtils.compress(bitmap, 2000), fileName);
        }
        return StorageUtil.imageTmpDir + fileName + ".png";
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Each callback posts a new Message carrying only a what code; the platform and other
        // arguments are not forwarded, so the handler learns only the outcome.
        Message msg = new Message();
        msg.what = 3;
        CityManager.shareHandler.sendMessage(msg);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.what = 1;
        CityManager.shareHandler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = 2;
        CityManager.shareHandler.sendMessage(msg);
    }

}
