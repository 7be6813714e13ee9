/*
 * Lists stories with title, description and picture. Tapping a story opens WebActivity on a page
 * URL built from Api.URL_STORY and the story id, and the same id is also passed as the share id
 * extra.
 */
package com.calrovel.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.imageloader.ImageLoader;
import com.calrovel.app.R;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.mvp.model.bean.StoryBean;
import com.calrovel.mvp.view.activity.WebActivity;

public class StoryListAdapter extends BaseQuickAdapter<StoryBean, BaseViewHolder> {

    private Context context;

    public StoryListAdapter(Context context) {
        super(R.layout.item_story);
        this.context = context;

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoryBean item = (StoryBean) adapter.getData().get(position);

                Intent intent = new Intent(StoryListAdapter.this.context, WebActivity.class);
                // The id is appended directly as "storyId=<id>" with no separator added, so
                // Api.URL_STORY must already end where a query parameter can begin.
                intent.putExtra("url", Api.URL_STORY + "storyId=" + item.getStoryId());
                intent.putExtra("shareId", item.getStoryId());//分享ID
                StoryListAdapter.this.context.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryBean item) {
        bindStory(helper, item);
    }

    protected void bindStory(BaseViewHolder helper, StoryBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_des, item.getDescription());
        ImageView image = helper.getView(R.id.iv_image);
        ImageLoader.with(image, item.getPic())
                .withDefaults()
                .show();
    }
}
