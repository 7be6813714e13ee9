/*
 * Shows the signed-in user's name and avatar, and sends taps on the profile header, the message
 * icon and the menu entries to their screens. initView finds the views and registers the clickable
 * ones, and onClick maps each id to an activity. updateUserInfo fills the name and avatar from
 * UserSession. It runs from onResume and from onHiddenChanged, so the header is redrawn whether
 * the page comes back by resuming or by being shown again. The status bar is set to transparent
 * light mode when the view is set up and each time the fragment becomes visible.
 */
package com.calrovel.mvp.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fei.arms.imageloader.ImageLoader;
import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.mvp.IPresenter;
import com.fei.arms.utils.StatusBarUtils;
import com.calrovel.app.R;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.mvp.contract.UserContract;
import com.calrovel.mvp.model.bean.UserInfo;
import com.calrovel.mvp.presenter.UserPresenter;
import com.calrovel.mvp.view.activity.AccountActivity;
import com.calrovel.mvp.view.activity.AppointListActivity;
import com.calrovel.mvp.view.activity.BillListActivity;
import com.calrovel.mvp.view.activity.BookingListActivity;
import com.calrovel.mvp.view.activity.CollectionActivity;
import com.calrovel.mvp.view.activity.CommentListActivity;
import com.calrovel.mvp.view.activity.ContractListActivity;
import com.calrovel.mvp.view.activity.CouponListActivity;
import com.calrovel.mvp.view.activity.FeedbackActivity;
import com.calrovel.mvp.view.activity.InvoiceListActivity;
import com.calrovel.mvp.view.activity.MyActivityListActivity;
import com.calrovel.mvp.view.activity.PointActivity;
import com.calrovel.mvp.view.activity.RepairListActivity;
import com.calrovel.mvp.view.activity.SeckillListActivity;
import com.calrovel.mvp.view.activity.SettingActivity;
import com.calrovel.mvp.view.activity.UserInfoActivity;
import com.calrovel.mvp.view.activity.WaterListActivity;
import com.calrovel.mvp.view.activity.WebActivity;
import com.calrovel.touch.ScaleTouchListener;
import com.calrovel.util.UserSession;

public class UserFragment extends BaseFragment<UserPresenter> implements UserContract.View {

    /**
     * updateUserInfo writes to both fields without null checks, so it depends on initView having
     * assigned them first.
     */
    private ImageView headImage;
    private TextView nameText;

    /**
     * Builds the presenter with this fragment as its view; createPresenter delegates here.
     */
    public UserPresenter newPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    @Override
    @Nullable
    public Activity getActivityContext() {
        return super.getActivity();
    }

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    /**
     * A fragment switched by hide/show gets no onResume when it is shown again. This branch
     * therefore repeats the status bar setup and the user refresh for that case; hiding does
     * nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setupStatusBar();
            updateUserInfo();
        }
    }

    /**
     * Both calls act on the hosting activity's window, which is shared with whatever else the
     * activity shows, so they are reapplied each time this page becomes visible.
     */
    private void setupStatusBar() {
        StatusBarUtils.setTransparent(getActivity(), null);
        StatusBarUtils.setLightMode(getActivity());
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user, container, false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Every id registered here has a matching case in onClick; an id added without a case
        // there is ignored on tap.
        nameText = findView(R.id.tv_name);
        headImage = findView(R.id.iv_head);
        findViewWithClick(R.id.layout_userInfo, true);
        findViewWithClick(R.id.iv_message, true);

        findViewWithClick(R.id.tv_collection, true);
        findViewWithClick(R.id.tv_appoint, true);
        findViewWithClick(R.id.tv_comment, true);
        findViewWithClick(R.id.tv_booking, true);
        findViewWithClick(R.id.tv_activity, true);

        // findViewWithClick returns the view, so these five entries can also get a
        // ScaleTouchListener chained on.
        findViewWithClick(R.id.tv_contract, true).setOnTouchListener(new ScaleTouchListener(0.93f));
        findViewWithClick(R.id.tv_invoice, true).setOnTouchListener(new ScaleTouchListener(0.93f));
        findViewWithClick(R.id.tv_water, true).setOnTouchListener(new ScaleTouchListener(0.93f));
        findViewWithClick(R.id.tv_repair, true).setOnTouchListener(new ScaleTouchListener(0.93f));
        findViewWithClick(R.id.tv_bill, true).setOnTouchListener(new ScaleTouchListener(0.93f));


        findViewWithClick(R.id.tv_coupon, true);
        findViewWithClick(R.id.tv_account, true);
        findViewWithClick(R.id.tv_point, true);
        findViewWithClick(R.id.tv_seckill, true);
        findViewWithClick(R.id.tv_feedback, true);
        findViewWithClick(R.id.tv_setting, true);
        // Needed here as well because onHiddenChanged is not called for the first display, only
        // when the hidden state later changes.
        setupStatusBar();
    }

    /**
     * Refreshing on resume means a nickname or avatar changed while another activity was on top is
     * shown on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo();
    }

    /**
     * Only the profile header and the message icon check the session. When logged out, both call
     * UserSession.logoutAndRedirect instead of opening their screen, while every other entry opens
     * directly. Ids without a case fall through with no action.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_userInfo:
                if (UserSession.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                } else {
                    UserSession.logoutAndRedirect();
                }
                break;
            case R.id.iv_message:
                if (UserSession.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    // WebActivity receives the page to open under the "url" extra.
                    intent.putExtra("url", Api.URL_MESSAGE);
                    startActivity(intent);
                } else {
                    UserSession.logoutAndRedirect();
                }
                break;
            case R.id.tv_collection:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.tv_appoint:
                startActivity(new Intent(getActivity(), AppointListActivity.class));
                break;
            case R.id.tv_comment:
                startActivity(new Intent(getActivity(), CommentListActivity.class));
                break;
            case R.id.tv_booking:
                startActivity(new Intent(getActivity(), BookingListActivity.class));
                break;
            case R.id.tv_activity:
                startActivity(new Intent(getActivity(), MyActivityListActivity.class));
                break;
            case R.id.tv_contract:
                startActivity(new Intent(getActivity(), ContractListActivity.class));
                break;
            case R.id.tv_invoice:
                startActivity(new Intent(getActivity(), InvoiceListActivity.class));
                break;
            case R.id.tv_water:
                startActivity(new Intent(getActivity(), WaterListActivity.class));
                break;
            case R.id.tv_repair:
                startActivity(new Intent(getActivity(), RepairListActivity.class));
                break;
            case R.id.tv_bill:
                startActivity(new Intent(getActivity(), BillListActivity.class));
                break;
            case R.id.tv_coupon:
                startActivity(new Intent(getActivity(), CouponListActivity.class));
                break;
            case R.id.tv_account:
                startActivity(new Intent(getActivity(), AccountActivity.class));
                break;
            case R.id.tv_point:
                startActivity(new Intent(getActivity(), PointActivity.class));
                break;
            case R.id.tv_seckill:
                startActivity(new Intent(getActivity(), SeckillListActivity.class));
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    /**
     * When logged out, headImg stays null, so the image load has no source and only the
     * default_user placeholder is available for the avatar. The name slot then shows a fixed
     * sign-in prompt instead of a nickname.
     */
    private void updateUserInfo() {
        String headImg = null;
        if (UserSession.isLoggedIn()) {
            UserInfo userInfo = UserSession.getUser().getUserInfo();
            nameText.setText(userInfo.getNickName());
            headImg = userInfo.getHeadImg();
        } else {
            nameText.setText("登录/注册");
        }

        ImageLoader
                .with(headImage, headImg)
                .placeholder(R.mipmap.default_user)
                .withDefaults()
                .show();
    }

    /**
     * Hides the loading indicator that ActivityInjector manages for this fragment.
     */
    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }

}
