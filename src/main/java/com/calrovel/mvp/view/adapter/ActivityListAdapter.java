/*
 * Binds ActivityBean items into item_discovery_activity rows and opens ActivityDetailActivity when
 * a row is tapped. The constructor registers the row click handler once. convert hands each bind
 * to fillActivity, which writes the title, date text, address, joined count and picture into the
 * row.
 */
package com.calrovel.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.imageloader.ImageLoader;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.ActivityBean;
import com.calrovel.mvp.view.activity.ActivityDetailActivity;

public class ActivityListAdapter extends BaseQuickAdapter<ActivityBean,BaseViewHolder> {

    private Context context;
    public ActivityListAdapter(Context context) {
        super(R.layout.item_discovery_activity);
        this.context = context;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the bean at the tapped position in the adapter's data list and forwards
                // its activityId as the "activityId" extra.
                ActivityBean bean = (ActivityBean)adapter.getData().get(position);
                Intent intent = new Intent(context,ActivityDetailActivity.class);
                intent.putExtra("activityId",bean.getActivityId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        fillActivity(helper,item);
    }

    protected void fillActivity(BaseViewHolder helper,ActivityBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_time,item.getDateTxt());
        helper.setText(R.id.tv_address,item.getAddress());
        TextView signView = helper.getView(R.id.tv_number);
        // Visibility is set in both branches because rows are recycled and may still show an
        // earlier item's badge. With a joinNum of 12 the badge reads "12", a line break, then the
        // label.
        if(item.getJoinNum() != null) {
            signView.setVisibility(View.VISIBLE);
            signView.setText(item.getJoinNum()+"\n已报名");
        } else {
            signView.setVisibility(View.GONE);
        }
        ImageView iv = helper.getView(R.id.iv_image);
        ImageLoader.with(iv,item.getPic()).withDefaults().show();
    }
}
