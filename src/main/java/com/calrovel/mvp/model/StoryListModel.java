/*
 * Requests one page of STORY_LIST and returns it as an Observable of StoryListResult.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.StoryListContract;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.mvp.model.result.StoryListResult;

import io.reactivex.Observable;

/**
 * 故事列表
 */
public class StoryListModel extends BaseModel implements StoryListContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public Observable<StoryListResult> getList(int page) {
        // page is sent as its decimal text, so 4 becomes "4"; no range check is made.
        return RequestFactory.createApiRequest(Api.STORY_LIST)
                .params("page",""+page)
                .execute(StoryListResult.class);
    }
}
