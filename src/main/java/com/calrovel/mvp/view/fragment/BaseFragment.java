/*
 * Shared base for the app's fragments. It looks up views in the inflated root view, can register
 * this fragment as their click listener, and lazily caches the host activity's loading helper.
 */
package com.calrovel.mvp.view.fragment;

import android.view.View;

import com.fei.arms.http.token.TokenHelper;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IView;

public abstract class BaseFragment<P extends BasePresenter> extends com.fei.arms.base.BaseFragment<P>
        implements View.OnClickListener {

    TokenHelper helper;

    @Override
    public void onClick(View view) {

    }

    public <T extends View> T findView(int id) {

        // Returns null until rootView exists. The cast is unchecked, so a wrong target type fails
        // at the caller.
        return rootView != null ? (T) rootView.findViewById(id) : null;
    }

    public <T extends View> T findViewWithClick(int id, boolean bindClick) {
        T view = rootView != null ? (T) rootView.findViewById(id) : null;
        if (view != null && bindClick) {
            view.setOnClickListener(this);
        }
        return view;
    }

    public TokenHelper getLoadingView() {
        if(helper == null) {
            // Requires the host activity to implement IView. The helper is fetched once and then
            // reused.
            helper = ((IView) getActivity()).getLoadingView();
        }
        return helper;
    }
}
