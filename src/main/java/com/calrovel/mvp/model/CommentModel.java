/*
 * Submits one comment to a single endpoint. All three strings are sent as given under their own
 * names, and the result is typed as Object.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.CommentContract;

import io.reactivex.Observable;

public class CommentModel extends BaseModel implements CommentContract.Model {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<Object> submit(String sourceType, String sourceId, String content) {
        return RequestFactory.createApiRequest("/api/user/subEvaluate")
                .params("sourceType", sourceType)
                .params("sourceId", sourceId)
                .params("content", content)
                .execute(Object.class);
    }
}
