/*
 * Fetches one page of the user's collections and returns the Observable typed as CollectionResult.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.CollectionContract;
import com.calrovel.mvp.model.result.CollectionResult;

import io.reactivex.Observable;

/**
 * 我的收藏
 */
public class CollectionModel extends BaseModel implements CollectionContract.Model {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<CollectionResult> getList(int page) {
        // The page is sent as text, so page 1 goes out as "1".
        return RequestFactory.createApiRequest("/api/user/collectList")
                .params("page", page + "")
                .execute(CollectionResult.class);
    }
}
