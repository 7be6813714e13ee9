/*
 * Presenter for the contract detail screen. loadDetail asks the model for one contract by id and
 * hands the typed result to the view. The model comes from createModel, and the request runs
 * through RxUtils.applySchedulers bound to the view, with the view's loading view passed to
 * BaseSubscriber.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.ContractDetailContract;
import com.calrovel.mvp.model.ContractDetailModel;
import com.calrovel.mvp.model.result.ContractDetailResult;

public class ContractDetailPresenter extends BasePresenter<ContractDetailContract.Model, ContractDetailContract.View> {

    public ContractDetailPresenter(ContractDetailContract.View view) {
        super(view);
    }

    public ContractDetailContract.Model createModel() {
        return new ContractDetailModel();
    }

    public void loadDetail(String id) {
        mModel.getDetail(id).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber(mContext, mView.getLoadingView()) {
                    @Override
                    public void onNext(Object o) {
                        onDetailResult((ContractDetailResult) o);
                    }

                    // Calls the base onNext before the view so BaseSubscriber's own handling runs
                    // first. A result that is not a ContractDetailResult fails the cast in onNext
                    // with a ClassCastException.
                    public void onDetailResult(ContractDetailResult result) {
                        super.onNext(result);
                        mView.showContractDetail(result);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
