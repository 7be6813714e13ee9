/*
 * Binds SubscribeListBean items into item_appoint rows. Tapping a row opens AppointDetailActivity
 * with the subscribeId. Tapping tv_comment opens CommentActivity with sourceType "2" and the same
 * id. Both are started for result with request code 20 on the held Activity, so that Activity
 * receives their results. fillSubscribe writes the texts and picture, and uses commentState to
 * decide whether the comment area shows and whether its button is active.
 */
package com.calrovel.mvp.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.imageloader.ImageLoader;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.SubscribeListBean;
import com.calrovel.mvp.view.activity.AppointDetailActivity;
import com.calrovel.mvp.view.activity.CommentActivity;

public class AppointListAdapter extends BaseQuickAdapter<SubscribeListBean,BaseViewHolder> {


    /**
     * Held as an Activity rather than a Context because startActivityForResult is an Activity
     * method.
     */
    Activity activity;
    public AppointListAdapter(Activity activity) {
        super(R.layout.item_appoint);
        this.activity = activity;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity,AppointDetailActivity.class);
                intent.putExtra("subscribeId",((SubscribeListBean)adapter.getData().get(position)).getSubscribeId());
                activity.startActivityForResult(intent,20);
            }
        });

        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id check means only a tap on tv_comment opens the comment screen, whatever
                // other child ids are registered.
                if(view.getId() == R.id.tv_comment) {
                    Intent intent = new Intent(activity,CommentActivity.class);
                    intent.putExtra("sourceType","2");
                    intent.putExtra("sourceId",((SubscribeListBean)adapter.getData().get(position)).getSubscribeId());
                    activity.startActivityForResult(intent,20);
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeListBean item) {
        fillSubscribe(helper,item);
    }

    protected void fillSubscribe(BaseViewHolder helper,SubscribeListBean item) {
        helper.setText(R.id.tv_title,item.getHouseTitle());
        helper.setText(R.id.tv_price,item.getPrice());
        helper.setText(R.id.tv_unit,item.getPriceUnit());
        helper.setText(R.id.tv_type,item.getRoomTitle());
        helper.setText(R.id.tv_address,item.getAddress());
        helper.setText(R.id.tv_time,item.getSubscribeDate());
        helper.setText(R.id.tv_state,item.getStateTxt());

        ImageView iv = helper.getView(R.id.iv_image);
        ImageLoader.with(iv,item.getPic()).withDefaults().show();

        // Registering tv_comment routes its taps to the child click listener set in the
        // constructor. It runs on every bind because rows are recycled.
        helper.addOnClickListener(R.id.tv_comment);
        TextView tvComment = helper.getView(R.id.tv_comment);
        LinearLayout layoutComment = helper.getView(R.id.layout_comment);
        // State 1 shows an enabled black prompt, state 2 a grey disabled label, and any other
        // value hides the whole layout_comment. Each shown state sets text, colour and enabled
        // together, so a recycled row never keeps the previous item's look.
        if(item.getCommentState() == 1) {
            layoutComment.setVisibility(View.VISIBLE);
            tvComment.setText("我要评论");
            tvComment.setTextColor(Color.BLACK);
            tvComment.setEnabled(true);
        } else if(item.getCommentState() == 2) {
            layoutComment.setVisibility(View.VISIBLE);
            tvComment.setText("已评论");
            tvComment.setTextColor(Color.GRAY);
            tvComment.setEnabled(false);
        } else {
            layoutComment.setVisibility(View.GONE);
        }

    }
}
