/*
 * Backs the contract signing flow with four server calls, each returning an Observable. The calls
 * look up room numbers in a house, load lease info for one room number, upload a file, and submit
 * the filled-in signing form. Both getLeaseInfo and contract key their request by roomNumberId.
 * Submitting the form answers with an OrderInfoResult.
 */
package com.calrovel.mvp.model;

import com.fei.arms.http.callback.ProgressResponseCallBack;
import com.fei.arms.http.request.BaseBodyRequest;
import com.fei.arms.mvp.BaseModel;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.contract.ContractSigningContract;
import com.calrovel.mvp.model.params.ContractParams;
import com.calrovel.mvp.model.result.LeaseInfoReulst;
import com.calrovel.mvp.model.result.OrderInfoResult;
import com.calrovel.mvp.model.result.RoomNumberResult;

import io.reactivex.Observable;

import java.io.File;

/**
 * 合同签约
 */
public class ContractModel extends BaseModel implements ContractSigningContract.Model {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<RoomNumberResult> getRoomNumber(String houseId, String query) {
        // The search text travels under the key number, alongside the house id.
        return RequestFactory.createApiRequest("/api/sign/roomNumberList")
                .params("houseId", houseId)
                .params("number", query)
                .execute(RoomNumberResult.class);
    }

    @Override
    public Observable<LeaseInfoReulst> getLeaseInfo(String key) {
        // The key argument is sent under the name roomNumberId.
        return RequestFactory.createApiRequest("/api/sign/signInfo")
                .params("roomNumberId", key)
                .execute(LeaseInfoReulst.class);
    }

    @Override
    public Observable<Object> upLoad(File file) {
        // The file goes in a form part named file, using the multipart upload type. The response
        // is not mapped to a specific class, so callers receive a plain Object.
        return RequestFactory.createApiRequest("/api/document/uploadFile")
                .addFile("file", file, new ProgressResponseCallBack() {
                    // Progress reports land here and are dropped, so the caller only hears about
                    // the outcome through the returned Observable.
                    @Override
                    public void onResponseProgress(long current, long total, boolean done) {
                        // upload progress is not shown
                    }
                })
                .setUploadType(BaseBodyRequest.UploadType.PART)
                .execute(Object.class);
    }

    @Override
    public Observable<OrderInfoResult> contract(ContractParams params) {
        // Each ContractParams field is copied to a form key of the same name. doorCard is appended
        // to an empty string, so it reaches the request as text; for example, 2 becomes "2". The
        // reply is read as an OrderInfoResult.
        return RequestFactory.createApiRequest("/api/sign/subSign")
                .params("roomNumberId", params.getRoomNumberId())
                .params("startRentDate", params.getStartRentDate())
                .params("endRentDate", params.getEndRentDate())
                .params("fullName", params.getFullName())
                .params("idCard", params.getIdCard())
                .params("telephone", params.getTelephone())
                .params("corporateName", params.getCorporateName())
                .params("idCardFrontPic", params.getIdCardFrontPic())
                .params("idCardBackPic", params.getIdCardBackPic())
                .params("useType", params.getUseType())
                .params("useTxt", params.getUseTxt())
                .params("networkFee", params.getNetworkFee())
                .params("doorCard", "" + params.getDoorCard())
                .params("pledgePrice", params.getPledgePrice())
                .params("otherMatters", params.getOtherMatters())
                .execute(OrderInfoResult.class);
    }
}
