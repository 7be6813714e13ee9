/*
 * Base for the app's activities, layered over the library base activity with presenter type P. It
 * copies titles into a toolbar title view when the layout has one, and routes clicks to its own
 * onClick through findViewWithClick so subclasses handle all clicks in one place. Before
 * attaching, it wraps the base context through LanguageUtil. It hides the soft keyboard when a
 * touch starts outside the focused EditText. One ActivityHelper is created lazily for
 * getLoadingView, and the session user is re-read on every getCurrentUser call.
 */
package com.calrovel.mvp.view.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fei.arms.http.token.TokenHelper;
import com.fei.arms.mvp.BasePresenter;
import com.calrovel.app.R;
import com.calrovel.dialog.ActivityHelper;
import com.calrovel.mvp.model.bean.User;
import com.calrovel.util.LanguageUtil;
import com.calrovel.util.UserSession;
import com.calrovel.webnative.WebActionHandler;

public abstract class BaseActivity<P extends BasePresenter> extends com.fei.arms.base.BaseActivity<P> implements View.OnClickListener {

    /**
     * Null until the first getLoadingView call, then reused for the activity's lifetime.
     */
    ActivityHelper helper;
    /**
     * Overwritten by every getCurrentUser call; holds only the last value read.
     */
    User currentUser;

    @Override
    public void setTitle(CharSequence title) {
        // Layouts without toolbar_title skip the text, but super still runs, so the window title
        // is always set.
        TextView titleView = findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        super.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        TextView titleView = findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(titleId);
        }
        super.setTitle(titleId);
    }

    /**
     * Empty default, so subclasses can call super.onClick and still do all the work themselves.
     */
    @Override
    public void onClick(View view) {

    }


    /**
     * Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment. Returns
     * null when the id is absent, and only then is no listener attached.
     */
    public <T extends View> T findViewWithClick(int id, boolean needClick) {
        View view = findViewById(id);
        if (view != null && needClick) {
            view.setOnClickListener(this);
        }
        return (T) view;
    }

    /**
     * 返回当前登录用户信息。
     *
     * @return 当前登录用户信息。
     */
    public User getCurrentUser() {
        // Reads UserSession each time, so the result reflects any login or logout since the last
        // call.
        currentUser = UserSession.getUser();
        return currentUser;
    }


    public void sendToNative(Object data){
        WebActionHandler.dispatch(this,data,null);
    }


    public TokenHelper getLoadingView(){
        // The ActivityHelper is handed out through its TokenHelper type; every call returns the
        // same instance.
        if (helper==null){
            helper = new ActivityHelper(this);
        }
        return helper;
    }


    public void showToast(@NonNull String msg){
        com.fei.arms.utils.LogUtils.debug(msg);
        com.fei.arms.utils.AppUtils.showToast(getApplication(),msg);
    }



    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping at attach time means every resource this activity loads goes through the
        // wrapped context.
        super.attachBaseContext(LanguageUtil.wrapContext(newBase));
    }

    /**
     * 主要是用于处理editText 点击外部的时候把键盘隐藏
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The focus check runs only on ACTION_DOWN. Other events skip super.dispatchTouchEvent and
        // go straight to the window, then to onTouchEvent, as the framework's default does.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here, because isTouchOutsideEditText returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 是否点击外部
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // Bounds are in window coordinates. Example: an EditText at (40,200) sized 300x100; a
            // touch at (100,250) is inside and returns false, and (100,320) returns true. Edges
            // count as outside because the comparisons are strict.
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom)) {
                return false;
            } else {
                return true;
            }
        }
        // No focus, or focus on something other than an EditText, leaves the keyboard alone.
        return false;
    }

}
