/*
 * Shows the account balance and links to recharging. Each time the fragment resumes with a
 * logged-in session, it requests user data through AppApi and, on success, copies the balance from
 * UserSession into the amount view. The recharge label is bound to the shared click listener from
 * BaseFragment, and onClick opens RechargeActivity.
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
import android.widget.TextView;

import com.fei.arms.mvp.IPresenter;
import com.fei.arms.mvp.ActivityInjector;
import com.calrovel.api.AppApi;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.AccountListContract;
import com.calrovel.mvp.model.bean.UserInfo;
import com.calrovel.mvp.presenter.AccountListPresenter;
import com.calrovel.mvp.view.activity.RechargeActivity;
import com.calrovel.touch.Callback;
import com.calrovel.touch.CallbackHelper;
import com.calrovel.util.UserSession;

/**
 * 账户管理
 */

public class AccountListFragment extends BaseFragment implements AccountListContract.View{

    TextView balanceText;

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    @Nullable
    @Override
    public Activity getActivityContext() {
        return super.getActivity();
    }

    @Override
    public void finishLoading() {
        // Hides the loading indicator through ActivityInjector, since this fragment holds no
        // refresh layout of its own.
        ActivityInjector.hideLoading(this);
    }

    public AccountListFragment() {}

    public static AccountListFragment newInstance() {
        AccountListFragment fragment = new AccountListFragment();
        return fragment;
    }

    public AccountListPresenter newPresenter() {
        return new AccountListPresenter(this);
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_list, container, false);
        return view;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The callback in onResume writes to this field, so it must be assigned before a fetch can
        // succeed.
        balanceText = (TextView) findView(R.id.tv_amount);

        findViewWithClick(R.id.tv_recharge, true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a session nothing is fetched, and the balance text keeps whatever it last
        // showed.
        if(UserSession.isLoggedIn()) {

            AppApi.fetchUserData(true, new Callback() {
                @Override
                public void onSuccess() {
                    // onSuccess carries no data, so the balance is read from the session's user
                    // object after the fetch.
                    UserInfo userInfo = UserSession.getUser().getUserInfo();
                    balanceText.setText(userInfo.getBalance());
                }

                @Override
                public void onError() {
                    // On failure the anonymous callback itself is handed to CallbackHelper, and
                    // the balance text is left unchanged.
                    CallbackHelper.bindCallback(this);
                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Other ids do nothing beyond the empty base handler.
        if(v.getId() == R.id.tv_recharge) {
            Intent intent = new Intent(getActivity(), RechargeActivity.class);
            startActivity(intent);
        }
    }
}
