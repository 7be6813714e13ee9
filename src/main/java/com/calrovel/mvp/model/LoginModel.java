/*
 * Logs in through a third-party account, choosing the endpoint by type. It sends the account's
 * openId and nickname.
 */
package com.calrovel.mvp.model;

import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.ThirdLoginContract;
import com.calrovel.mvp.model.bean.ThirdLoginResult;

import io.reactivex.Observable;

public class LoginModel extends BaseModel implements ThirdLoginContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<ThirdLoginResult> thirdLogin(int type, String openId, String nickName) {
        String url = null;
        // type 1 selects the wxLogin path and type 2 the qqLogin path. For example, type 2 posts
        // to /api/user/qqLogin.
        switch (type) {
            case 1:
                url = "/api/user/wxLogin";
                break;
            case 2:
                url = "/api/user/qqLogin";
                break;
            default:
        }

        return RequestFactory.createApiRequest(url)
                .params("openId", openId)
                .params("nickName", nickName)
                .execute(ThirdLoginResult.class);
    }

}
