// Stand-in for ShareSDK's Platform: sign-in (showUser) and share answer at once from ShareSdkStandIn, cancelled unless a test set another answer.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_WXMINIPROGRAM = 12;
    public static final int ACTION_USER_INFOR = 8;
    static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Each getPlatform call gives a fresh platform, so there is no stored account to remove. */
    public void removeAccount(boolean removeCookie) {
    }

    /**
     * Ignored here; in ShareSDK, true makes sign-in use the web page instead of the platform's
     * app.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in and reads the user: answers onComplete/onError/onCancel with action 8. */
    public void showUser(String account) {
        String[] answer = ShareSdkStandIn.take(true);
        if (answer != null && answer[0].equals("complete")) {
            db.put("openid", answer[1]);
            db.put("userID", answer[1]);
            db.put("nickname", answer[2]);
        }
        deliver(answer, ACTION_USER_INFOR);
    }

    /** Shares: answers onComplete/onError/onCancel with action 9. */
    public void share(ShareParams params) {
        ShareSdkStandIn.lastShare = params;
        deliver(ShareSdkStandIn.take(false), ACTION_SHARE);
    }

    private void deliver(String[] answer, int action) {
        if (answer == null) {
            // Throws if no listener was set; ShareSDK just reports to no one.
            listener.onCancel(this, action);
        } else if (answer[0].equals("complete")) {
            // res is always empty here; after showUser ShareSDK passes the user's data in it.
            listener.onComplete(this, action, new HashMap<String, Object>());
        } else {
            listener.onError(this, action, new Throwable(answer[1]));
        }
    }

    /** The share content, kept as key/value pairs. */
    public static class ShareParams extends HashMap<String, Object> {
        public void setShareType(int shareType) { put("shareType", shareType); }
        public void setTitle(String title) { put("title", title); }
        public void setText(String text) { put("text", text); }
        public void setUrl(String url) { put("url", url); }
        public void setImageUrl(String imageUrl) { put("imageUrl", imageUrl); }
        public void setImagePath(String imagePath) { put("imagePath", imagePath); }
        public void setTitleUrl(String titleUrl) { put("titleUrl", titleUrl); }
        public void setImageData(Bitmap imageData) { put("imageData", imageData); }
    }
}
