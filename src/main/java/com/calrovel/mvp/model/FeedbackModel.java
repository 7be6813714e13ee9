/*
 * Submits the user's feedback text to the server and returns an Observable of the untyped
 * response.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.FeedbackContract;

import io.reactivex.Observable;

/**
 * Feedback
 */
public class FeedbackModel extends BaseModel implements FeedbackContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<Object> submit(String content) {
        // The text is sent under the plural key contents.
        return RequestFactory.createApiRequest("/api/user/subFeedback")
                .params("contents", content)
                .execute(Object.class);
    }
}
