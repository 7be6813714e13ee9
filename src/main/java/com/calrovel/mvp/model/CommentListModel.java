/*
 * Fetches one page of comments from one of three endpoints chosen by type, and sends page and
 * commentState as string parameters.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.CommentListContract;
import com.calrovel.mvp.model.result.CommentListResult;

import io.reactivex.Observable;

public class CommentListModel extends BaseModel implements CommentListContract.Model {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<CommentListResult> getList(int page, int commentState, int type) {

        String url = null;
        // Type 0 picks billEvaluateList, type 1 repairEvaluateList and type 2
        // subscribeEvaluateList. For example, type 1 with page 3 requests repairEvaluateList with
        // page "3".
        switch (type) {
            case 0:
                url = "/api/user/billEvaluateList";
                break;
            case 1:
                url = "/api/user/repairEvaluateList";
                break;
            case 2:
                url = "/api/user/subscribeEvaluateList";
                break;
        }
        return RequestFactory.createApiRequest(url)
                .params("page", page + "")
                .params("commentState", commentState + "")
                .execute(CommentListResult.class);
    }
}
