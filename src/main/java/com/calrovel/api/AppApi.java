/*
 * Wraps three server calls built through RequestFactory and handled by inline subscribers.
 * checkVersion sends the client type and the installed version code to /api/main/version. When the
 * reply has a download path and an isUpdate value of 0 or 1, it opens an UpdateDialog on the top
 * activity. requestShare fetches share text from /api/main/share through the activity's schedulers
 * and opens a ShareDialog. fetchUserData reloads the logged-in user's UserInfo from
 * /api/user/userData, saves it through UserSession, reports through a Callback and can show a
 * loading indicator.
 */
package com.calrovel.api;

import android.app.Activity;

import com.fei.arms.http.exception.ApiException;
import com.fei.arms.http.request.ApiRequest;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.dialog.ActivityHelper;
import com.calrovel.dialog.ShareDialog;
import com.calrovel.dialog.UpdateDialog;
import com.calrovel.touch.Callback;
import com.calrovel.util.JsonUtil;
import com.calrovel.util.StringUtils;
import com.calrovel.util.UserSession;
import com.calrovel.mvp.model.bean.OnekeyShareInfo;
import com.calrovel.mvp.model.bean.User;
import com.calrovel.mvp.model.bean.UserInfo;
import com.calrovel.mvp.model.bean.VersionInfo;
import com.calrovel.mvp.model.result.ShareInfoResult;
import com.calrovel.mvp.model.result.UpdateVersionResult;

import java.util.HashMap;

import org.json.JSONObject;

public class AppApi
{

    /**
     * 检查版本更新情况
     */
    public static void checkVersion(boolean showDialog)
    {
        // Parameters are chained onto the request before execute, and the reply is parsed into
        // UpdateVersionResult.
        ApiRequest request  = RequestFactory.createApiRequest("/api/main/version")
                  .params("client", "android")
                  .params("versionCode", com.fei.arms.utils.AppUtils.getVersionCode());

        // Unlike requestShare, no schedulers are composed and no view is tied to the subscriber;
        // the handler below checks for a top activity itself before showing anything.
        request.execute(UpdateVersionResult.class).subscribe(new com.fei.arms.http.subscriber.SimpleSubscriber<Object>()
        {
            @Override
            public void onNext(Object o)
            {
                super.onNext(o);
                // The cast holds because execute was given UpdateVersionResult.class.
                handleVersion((UpdateVersionResult) o);

            }

            private void handleVersion(UpdateVersionResult result)
            {
                // A null versionInfo throws at the first getter below and ends in the catch, so a
                // malformed reply shows nothing.
                final   VersionInfo versionInfo = result.getVersionInfo();

                try
                {
                    if (versionInfo.getDownloadPath() == null)
                        return;

                    // Any isUpdate value other than 0 or 1 is ignored; for example, 2 returns here
                    // without a dialog, while 0 and 1 go on to UpdateDialog inside versionInfo.
                    if (versionInfo.getIsUpdate() != 0 && versionInfo.getIsUpdate() != 1)
                        return;

                    // The dialog is built only when AppManager reports a top activity; only its
                    // constructor is called and the instance is not kept.
                    if (com.fei.arms.base.AppManager.getInstance().getTopActivity() != null)
                    {
                        final   Activity activity    = com.fei.arms.base.AppManager.getInstance().getTopActivity();
                        new UpdateDialog(activity, versionInfo);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            // Server errors are dropped without any message, so a failed version check is silent.
            @Override
            public void onApiException(ApiException ex)
            {

            }

            @Override
            public void onComplete()
            {
                super.onComplete();

            }
        });



    }

    /**
     * activity must implement com.fei.arms.mvp.IView, or the cast passed to compose throws
     * ClassCastException before the request is subscribed.
     */
    public static void requestShare(final Activity activity, String source, String sourceId)
    {
        ApiRequest request = RequestFactory.createApiRequest("/api/main/share")
                .params("source", source)
                .params("sourceId", sourceId);

        request.execute(ShareInfoResult.class)
                .compose(com.fei.arms.utils.RxUtils.applySchedulers((com.fei.arms.mvp.IView) activity))
                .subscribe(new com.fei.arms.http.subscriber.BaseSubscriber(activity, new ActivityHelper(activity))
        {
            @Override
            public void onNext(Object o)
            {
                super.onNext(o);

                handleShare((ShareInfoResult) o);

            }

            private void handleShare(ShareInfoResult result)
            {
                // shareInfo is used without a null check, so a reply without the share block
                // throws NullPointerException at the first getter.
                ShareInfoResult.ShareInfoBean shareInfo = result.getShareInfo();
                HashMap<Integer, OnekeyShareInfo> shareInfoHashMap = new HashMap<>();
                OnekeyShareInfo onekeyShareInfo = new OnekeyShareInfo();
                onekeyShareInfo.setTitle(shareInfo.getTitle());
                onekeyShareInfo.setUrl(shareInfo.getUrl());
                onekeyShareInfo.setContent(shareInfo.getDescription());
                // An empty icon leaves the share without an image (bitmap null); otherwise the
                // icon string is set as the image URL.
                if (StringUtils.isEmpty(shareInfo.getIcon()))
                    onekeyShareInfo.setBitmap(null);
                else
                    onekeyShareInfo.setImgUrl(shareInfo.getIcon());

                // The same OnekeyShareInfo instance is stored under keys 0, 1 and 5, so all three
                // entries share one object and changing one changes them all.
                shareInfoHashMap.put(0, onekeyShareInfo);
                shareInfoHashMap.put(1, onekeyShareInfo);
                shareInfoHashMap.put(5, onekeyShareInfo);
                new ShareDialog(activity, shareInfoHashMap);
            }

        });
    }

    /**
     * Returns at once, without calling callback, when no user is logged in. resetMemberInfo only
     * decides whether a loading indicator is shown.
     */
    public static void fetchUserData(boolean resetMemberInfo, final Callback callback)
    {
        if (!UserSession.isLoggedIn())
            return;

        Activity activity              = com.fei.arms.base.AppManager.getInstance().getCurrentActivity();
        // helper is created only when there is a current activity that is not finishing and
        // resetMemberInfo is true; with resetMemberInfo false it is null and the request runs with
        // no loading UI.
        final ActivityHelper helper = (activity != null && !activity.isFinishing() && resetMemberInfo ) ? new ActivityHelper(activity) : null;
        if (helper != null)
            helper.showLoading();

        // The reply is requested as a plain Object and parsed by hand below; only its userInfo
        // field is read.
        RequestFactory.createApiRequest("/api/user/userData").execute(Object.class).subscribe(new com.fei.arms.http.subscriber.SimpleSubscriber<Object>()
        {
            @Override
            public void onNext(Object o)
            {
                super.onNext(o);
                try
                {
                    // o.toString() must yield the reply's JSON text; a parse failure or a missing
                    // userInfo key throws JSONException and leads to callback.onError.
                    JSONObject jsonObject = new JSONObject(o.toString());

                    // The session user is updated in place and saved back, so only userInfo
                    // changes; a null session user throws and also ends in onError.
                    User user = UserSession.getUser();
                    // JsonUtil.fromJson returns null on bad JSON instead of throwing, so in that
                    // case a null userInfo is stored and onSuccess still runs.
                    user.setUserInfo(JsonUtil.fromJson(jsonObject.getString("userInfo"), UserInfo.class));
                    UserSession.saveUser(user);

                    if (callback!=null)
                        callback.onSuccess();

                } catch (Exception e)
                {
                    e.printStackTrace();
                    if (callback!=null)
                        callback.onError();
                }

            }

            // API errors report onError; the loading indicator is hidden only in onComplete.
            @Override
            public void onApiException(ApiException ex)
            {
                if (callback!=null)
                    callback.onError();
            }

            @Override
            public void onComplete()
            {
                super.onComplete();
                // helper is non-null only if a loading indicator was shown at the start, so this
                // hides exactly that one.
                if (helper != null)
                    helper.hideLoading();

            }
        });



    }





}
