/*
 * Binds or unbinds an account of one of two kinds, chosen by type 1 or 2. unBind turns the type
 * into an act code for one shared endpoint, while bind picks a separate endpoint for each type and
 * sends openId and nickName.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.BindContract;

import io.reactivex.Observable;

public class BindModel extends BaseModel implements BindContract.Model {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<Object> unBind(int type) {

        // Types 1 and 2 overwrite act; any other type matches no case, so act is sent with this
        // initial value.
        String act = "";
        switch (type) {
            case 1:
                act = "wx";
                break;
            case 2:
                act = "qq";
                break;
        }
        return RequestFactory.createApiRequest("/api/user/unbindData")
                .params("act", act)
                .execute(Object.class);
    }

    @Override
    public Observable<Object> bind(int type, String openId, String nickName) {

        String url = null;

        // The numbering matches unBind: type 1 picks the wx endpoint and type 2 the qq one.
        switch (type) {
            case 1:
                url = "/api/user/wxBind";
                break;
            case 2:
                url = "/api/user/qqBind";
                break;
        }
        return RequestFactory.createApiRequest(url)
                .params("openId", openId)
                .params("nickName", nickName)
                .execute(Object.class);
    }
}
