/*
 * Builds a mixed discovery feed of activities, stories, services and section titles, where each
 * type code picks its layout. A tap on an item opens an activity's detail screen, or a web page
 * for a story or service built from the item id. Title rows instead open a full list through their
 * own "more" view. The same type codes drive layout choice, binding, click routing and grid span
 * sizes, so adding a type means updating all four switches.
 */
package com.calrovel.mvp.view.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.imageloader.ImageLoader;
import com.calrovel.app.R;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.mvp.model.bean.DiscoveryBean;
import com.calrovel.mvp.view.activity.ActivityDetailActivity;
import com.calrovel.mvp.view.activity.ActivityListActivity;
import com.calrovel.mvp.view.activity.StoryListActivity;
import com.calrovel.mvp.view.activity.WebActivity;

import java.util.List;

public class DiscoveryAdapter extends BaseMultiItemQuickAdapter<DiscoveryBean, BaseViewHolder> {

    /**
     * The raw List goes straight to the base adapter as its data. Its items are expected to be
     * DiscoveryBean values whose getItemType returns one of the codes registered below.
     */
    public DiscoveryAdapter(List data) {
        super(data);

        addItemType(1, R.layout.item_discovery_activity);
        addItemType(2, R.layout.item_home_story);
        addItemType(3, R.layout.item_discovery_service);
        addItemType(21, R.layout.item_home_title1);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type and id both come from the clicked item in the current data list.
                int type = getData().get(position).getItemType();
                String id = getData().get(position).getId();

                Intent intent = null;

                // Title rows (type 21) and unknown types leave intent null, so tapping them does
                // nothing here.
                switch (type) {
                    case 1:
                        intent = new Intent(mContext, ActivityDetailActivity.class);
                        intent.putExtra("activityId", id);
                        break;
                    case 2:
                        intent = new Intent(mContext, WebActivity.class);
                        // The address is Api.URL_STORY with "storyId=" and the id appended as
                        // plain text; for id "42" that is URL_STORY followed by "storyId=42". The
                        // same id goes along as shareId.
                        intent.putExtra("url", Api.URL_STORY + "storyId=" + id);
                        intent.putExtra("shareId", id);
                        break;
                    case 3:
                        intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", Api.URL_SERVICE + "serviceId=" + id);
                        break;
                }
                if (intent != null) {
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, DiscoveryBean bean) {
        // Dispatches on the holder's view type, which the base adapter takes from the item's type
        // code, so each binder always matches the layout registered for that code.
        switch (holder.getItemViewType()) {
            case 1:
                bindActivity(holder, bean);
                break;
            case 2:
                bindStory(holder, bean);
                break;
            case 3:
                bindService(holder, bean);
                break;
            case 21:
                bindTitle(holder, bean);
                break;
        }
    }

    private void bindActivity(BaseViewHolder holder, DiscoveryBean bean) {
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_time, bean.getTime());
        holder.setText(R.id.tv_address, bean.getAddress());

        TextView tv_number = holder.getView(R.id.tv_number);
        // The count row is shown only when a number exists, with the number above a fixed label on
        // a second line. When there is no number, GONE removes the row from the layout.
        if (bean.getNumber() != null) {
            tv_number.setVisibility(View.VISIBLE);
            tv_number.setText(bean.getNumber() + "\n已报名");
        } else {
            tv_number.setVisibility(View.GONE);
        }
        ImageView iv_image = holder.getView(R.id.iv_image);
        ImageLoader.with(iv_image, bean.getImgUrl()).withDefaults().show();
    }

    /**
     * Story rows show only the image; no text is bound.
     */
    private void bindStory(BaseViewHolder holder, DiscoveryBean bean) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        ImageLoader.with(iv_image, bean.getImgUrl()).withDefaults().show();
    }

    private void bindService(BaseViewHolder holder, DiscoveryBean bean) {
        holder.setText(R.id.tv_title, bean.getTitle());

        ImageView iv_image = holder.getView(R.id.iv_image);
        ImageLoader.with(iv_image, bean.getImgUrl()).withDefaults().show();
    }

    private void bindTitle(BaseViewHolder holder, final DiscoveryBean bean) {
        holder.setText(R.id.tv_title, bean.getTitle());

        // title type 3 has no "more" list
        if (bean.getTitleType() == 3) {
            holder.getView(R.id.tv_more).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_more).setVisibility(View.VISIBLE);
        }

        // The listener is set again on every bind, so it captures the bean now held by this
        // recycled row. Type 1 opens ActivityListActivity and type 2 opens StoryListActivity. Any
        // other type, including the hidden type 3, starts nothing.
        holder.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                switch (bean.getTitleType()) {
                    case 1:
                        intent = new Intent(mContext, ActivityListActivity.class);
                        break;
                    case 2:
                        intent = new Intent(mContext, StoryListActivity.class);
                        break;
                }
                if (intent != null) {
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Span sizes are set only when the list uses a GridLayoutManager, and the lookup reads
        // getData by adapter position. In a grid of 6 spans, activities and titles take a full
        // row, stories take 3 spans (two per row) and services take 2 spans (three per row).
        // Unknown types fall back to full width.
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getData().get(position).getItemType();
                    switch (type) {
                        case 1:
                            return 6;
                        case 2:
                            return 3;
                        case 3:
                            return 2;
                        case 21:
                            return 6;
                    }
                    return 6;
                }
            });
        }
    }
}
