/*
 * The model fetches one contract's detail by its signId as an Observable, and the view shows the
 * resulting ContractDetailResult.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.result.ContractDetailResult;

import io.reactivex.Observable;

public interface ContractDetailContract {
    //接口类
    interface Model extends IModel {
        Observable<ContractDetailResult> getDetail(String signId);
    }

    //接口类
    interface View extends IView {
        void showContractDetail(ContractDetailResult result);
    }
}
