/*
 * Declares the contract-signing flow. As in booking, the model loads room numbers and lease info;
 * it then submits a ContractParams bundle and can upload a File with an untyped result. The view
 * shows the lease info, the room numbers and the upload result, and gets a status through
 * showStatus as an error-code string plus an int.
 */
package com.calrovel.mvp.contract;

import com.fei.arms.mvp.IModel;
import com.fei.arms.mvp.IView;
import com.calrovel.mvp.model.params.ContractParams;
import com.calrovel.mvp.model.result.LeaseInfoReulst;
import com.calrovel.mvp.model.result.OrderInfoResult;
import com.calrovel.mvp.model.result.RoomNumberResult;

import io.reactivex.Observable;

import java.io.File;

public interface ContractSigningContract {
    //接口类
    interface Model extends IModel {
        Observable<LeaseInfoReulst> getLeaseInfo(String roomNumberId);

        Observable<RoomNumberResult> getRoomNumber(String houseId, String roomId);

        Observable<OrderInfoResult> contract(ContractParams params);

        Observable<Object> upLoad(File file);
    }

    //接口类
    interface View extends IView {
        void showLeaseInfo(LeaseInfoReulst result);

        void showRoomNumber(RoomNumberResult result);

        void showUploadResult(Object result);
        void showStatus( String ErrorCode,int code);
    }
}
