/*
 * Binds CollectionBean items into item_collection rows and handles three kinds of tap. A row tap
 * opens RoomDetailActivity with the roomId. tv_appoint opens AppointActivity with the roomId and
 * houseId. tv_cancel builds a CommonDialog whose confirm button calls cancelCollect and dismisses
 * the dialog. cancelCollect posts the roomId to the cancel endpoint, bound to the lifecycle of the
 * held context, and on success drops the bean from the adapter's data and refreshes the list.
 */
package com.calrovel.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.http.exception.ApiException;
import com.fei.arms.http.subscriber.SimpleSubscriber;
import com.fei.arms.imageloader.ImageLoader;
import com.fei.arms.mvp.IView;
import com.fei.arms.utils.RxUtils;
import com.calrovel.app.R;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.dialog.CommonDialog;
import com.calrovel.mvp.model.bean.CollectionBean;
import com.calrovel.mvp.view.activity.AppointActivity;
import com.calrovel.mvp.view.activity.RoomDetailActivity;
import com.calrovel.ui.ToastUtil;

public class CollectionAdapter extends BaseQuickAdapter<CollectionBean,BaseViewHolder> {


    /**
     * Used to start activities and, inside cancelCollect, cast to IView for lifecycle binding. It
     * must therefore be a context that also implements IView, or cancelling throws
     * ClassCastException.
     */
    Context context;
    public CollectionAdapter(Context context) {
        super(R.layout.item_collection);
        this.context = context;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context,RoomDetailActivity.class);
                intent.putExtra("roomId",getData().get(position).getRoomId());
                context.startActivity(intent);
            }
        });
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_appoint:
                        Intent intent = new Intent(context,AppointActivity.class);
                        intent.putExtra("roomId",getData().get(position).getRoomId());
                        intent.putExtra("houseId",getData().get(position).getHouseId());
                        context.startActivity(intent);
                        break;
                    case R.id.tv_cancel:
                        // Only the confirm button gets a handler here. The item to cancel is
                        // looked up by position when confirm is tapped, not when the dialog is
                        // built.
                        final CommonDialog dialog = new CommonDialog(context);
                        dialog.getMessageView().setText("取消收藏该户型？");
                        dialog.getConfirmView().setText("取消收藏");
                        dialog.getCancelView().setText("再想想");
                        dialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row is removed once the server has cancelled it; a failure
                                // keeps the row and shows the server's message.
                                cancelCollect(getData().get(position));
                                dialog.dismiss();
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean item) {
        fillCollection(helper,item);
    }

    protected void fillCollection(BaseViewHolder helper, CollectionBean item) {
        helper.setText(R.id.tv_title,item.getRoomTitle());
        helper.setText(R.id.tv_price,item.getPrice());
        helper.setText(R.id.tv_unit,item.getPriceUnit());
        helper.setText(R.id.tv_Housetitle,item.getHouseTitle());
        helper.setText(R.id.tv_address,item.getAddress());
        ImageView iv = helper.getView(R.id.iv_image);
        ImageLoader.with(iv,item.getRoomPic()).withDefaults().show();
        // Registering both child ids on each bind routes their taps to the child click listener
        // set in the constructor.
        helper.addOnClickListener(R.id.tv_appoint);
        helper.addOnClickListener(R.id.tv_cancel);
    }

    /**
     * 取消收藏
     * @param bean 收藏的户型
     */
    private void cancelCollect(final CollectionBean bean) {
        // The response body is requested as Object and ignored; the only thing that matters is
        // whether onNext or onApiException runs.
        RequestFactory.createApiRequest("/api/user/cancelCollectRoom")
                .params("roomId",bean.getRoomId())
                .execute(Object.class)
                .compose(RxUtils.<Object>bindToLifecycle((IView)context))
                .subscribe(new SimpleSubscriber<Object>() {

                    @Override
                    public void onNext(Object o) {
                        // Removes the bean captured when the request was made rather than a
                        // position, so the intended row is dropped even if the list shifted while
                        // the request was in flight. notifyDataSetChanged then rebinds every
                        // visible row.
                        getData().remove(bean);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onApiException(ApiException t) {
                        ToastUtil.showToast(t.getMessage());
                    }
                })
        ;
    }
}
