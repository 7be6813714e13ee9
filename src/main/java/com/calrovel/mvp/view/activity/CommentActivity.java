/*
 * A feedback form for one item, identified by the sourceType and sourceId intent extras.
 * Submitting rejects blank text, otherwise it hands the trimmed text to the presenter.
 * showSubmitted thanks the user, sets RESULT_OK and finishes. CommentListActivity forwards that
 * result to its tabs.
 */
package com.calrovel.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.fei.arms.mvp.ActivityInjector;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.CommentContract;
import com.calrovel.mvp.presenter.CommentPresenter;
import com.calrovel.util.UserSession;

public class CommentActivity extends BaseActivity implements CommentContract.View {

    private String sourceType, sourceId;
    private EditText contentEdit;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_comment;
    }

    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Returns before any view is set up when the user is not logged in.
        if (UserSession.redirectIfNotLoggedIn(this)){
            return;
        }

        setTitle("评价");
        // The extras are passed to the presenter as they are, including null when the starting
        // intent did not set them.
        sourceType=getIntent().getStringExtra("sourceType");
        sourceId=getIntent().getStringExtra("sourceId");

        contentEdit=findViewById(R.id.et_content);

        // Registers the button so that taps reach onClick below.
        findViewWithClick(R.id.btn_submit,true);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                String content = contentEdit.getText().toString().trim();
                // Text of only whitespace trims to empty and shows the prompt instead of
                // submitting.
                if (content.length()>0){
                    ((CommentPresenter) presenter).submitComment(sourceType, sourceId, content);
                }else {
                    showToast("请输入意见或建议");
                }
                break;
        }
    }

    @Override
    public void showSubmitted(boolean result) {
        showToast("感谢您的评价");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }
}
