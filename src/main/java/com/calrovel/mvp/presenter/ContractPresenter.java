/*
 * Drives the contract signing flow: looking up room numbers from partial input, loading lease
 * details for a room, uploading a file and submitting the filled-in contract. Each method sends
 * one model request through RxUtils.applySchedulers and forwards the outcome to a matching view
 * method. The room number lookup is the only one that can skip the request for short input and
 * passes no loading view to BaseSubscriber; the others pass the view's loading view.
 */
package com.calrovel.mvp.presenter;

import android.text.TextUtils;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.fei.arms.utils.RxUtils;
import com.calrovel.mvp.contract.ContractSigningContract;
import com.calrovel.mvp.model.ContractModel;
import com.calrovel.mvp.model.params.ContractParams;
import com.calrovel.mvp.model.result.LeaseInfoReulst;
import com.calrovel.mvp.model.result.RoomNumberResult;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractPresenter extends BasePresenter<ContractSigningContract.Model, ContractSigningContract.View> {

    public ContractSigningContract.Model createModel() {
        return new ContractModel();
    }

    public ContractPresenter(ContractSigningContract.View view) {
        super(view);
    }

    public void loadRoomNumber(String id, String no) {
        // Needs a non-empty id and at least two characters in no; otherwise the view is handed
        // null at once and no request is made. For example no = "3" returns early, while "30" goes
        // to the model.
        if (TextUtils.isEmpty(id) || no == null || no.length() < 2) {
            mView.showRoomNumber(null);
            return;
        }
        mModel.getRoomNumber(id, no).compose(RxUtils.applySchedulers(mView)).subscribe(new BaseSubscriber(mContext,null) {
            @Override
            public void onNext(Object o) {
                onRoomNumberResult((RoomNumberResult) o);
            }

            public void onRoomNumberResult(RoomNumberResult result) {
                super.onNext(result);
                mView.showRoomNumber(result);
            }
        });
    }

    public void loadLeaseInfo(String roomId) {
        mModel.getLeaseInfo(roomId).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber(mContext,mView.getLoadingView()) {
                    @Override
                    public void onNext(Object o) {
                        onLeaseInfoResult((LeaseInfoReulst) o);
                    }

                    public void onLeaseInfoResult(LeaseInfoReulst result) {
                        super.onNext(result);
                        mView.showLeaseInfo(result);
                    }
                });
    }

    /**
     * status is not sent to the model; it is passed back to the view unchanged together with the
     * URL read from the response.
     */
    public void uploadFile(File file, final int status) {
        mModel.upLoad(file).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber<Object>(mContext,mView.getLoadingView()) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        try {
                            // The response is parsed as JSON from its toString text. A missing
                            // fileUrl gives null to the view, and text that is not JSON is only
                            // printed, so showStatus is not called.
                            JSONObject jsonBean = new JSONObject(o.toString());
                            mView.showStatus(jsonBean.optString("fileUrl", null), status);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void submitContract(ContractParams params) {
        mModel.contract(params).compose(RxUtils.applySchedulers(mView)).subscribe(new BaseSubscriber<Object>(mContext,mView.getLoadingView()) {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // The raw response object goes to the view without any parsing or checking.
                mView.showUploadResult(o);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
