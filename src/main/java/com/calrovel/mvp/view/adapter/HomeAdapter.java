/*
 * Drives the home screen list: a banner carousel, an entrance row of shortcut buttons, two
 * horizontal galleries of rooms and houses, room cards, story cards and section titles, each
 * picked by an item type code. Clicks arrive three ways: child clicks on the entrance buttons,
 * item clicks on room and story cards, and listeners set during binding on banners and on the
 * title "more" views. Each gallery hosts a nested adapter that is created once per view holder and
 * afterwards only receives new data. The type codes must stay in step across addItemType,
 * bindItem, the click switch and the span lookup.
 */
package com.calrovel.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrovel.app.R;
import com.calrovel.mvp.model.api.Api;
import com.calrovel.mvp.model.bean.HomeBean;
import com.calrovel.mvp.view.activity.ConstellationActivity;
import com.calrovel.mvp.view.activity.HouseListActivity;
import com.calrovel.mvp.view.activity.MapActivity;
import com.calrovel.mvp.view.activity.RoomDetailActivity;
import com.calrovel.mvp.view.activity.RoomListActivity;
import com.calrovel.mvp.view.activity.StoryListActivity;
import com.calrovel.mvp.view.activity.WebActivity;
import com.calrovel.touch.ScaleTouchListener;
import com.calrovel.util.StringUtils;
import com.calrovel.widget.banner.Banner;
import com.calrovel.widget.banner.BannerTransformer;
import com.calrovel.widget.banner.listener.BannerClickListener;
import com.calrovel.widget.banner.loader.ImageLoader;
import com.calrovel.widget.gallery.GallerySnapHelper;
import com.calrovel.widget.gallery.SpeedRecyclerView;

import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeBean, BaseViewHolder> {

    /**
     * Used for every Intent and startActivity call, and for the nested gallery adapters and their
     * layout managers.
     */
    Context context;

    public HomeAdapter(Context context, List<HomeBean> data) {
        super(data);
        this.context = context;

        // Types 2 and 3 share the gallery layout, and types 4 and 5 share the room layout.
        // bindItem tells them apart by type, so a shared layout must contain the views that each
        // of its binders looks up.
        addItemType(0, R.layout.item_home_banner);
        addItemType(1, R.layout.item_home_entrance);
        addItemType(2, R.layout.item_home_gallery);
        addItemType(3, R.layout.item_home_gallery);
        addItemType(4, R.layout.item_home_room);
        addItemType(5, R.layout.item_home_room);
        addItemType(6, R.layout.item_home_story);
        addItemType(21, R.layout.item_home_title1);

        // Only child views registered with addOnClickListener reach this listener, and
        // bindEntrance registers the four entrance buttons. The view id alone picks the target, so
        // position is not used.
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int vid = view.getId();

                Intent intent = null;
                switch (vid) {
                    case R.id.tv_nearby:
                        intent = new Intent(HomeAdapter.this.context, HouseListActivity.class);
                        break;
                    case R.id.tv_map:
                        intent = new Intent(HomeAdapter.this.context, MapActivity.class);
                        break;
                    case R.id.tv_constellation:
                        intent = new Intent(HomeAdapter.this.context, ConstellationActivity.class);
                        break;
                    case R.id.tv_story:
                        intent = new Intent(HomeAdapter.this.context, StoryListActivity.class);
                        break;
                }
                if (intent != null) {
                    HomeAdapter.this.context.startActivity(intent);
                }
            }
        });

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Types 4 and 5 both open the room detail screen with the item id as roomId, and
                // type 6 opens the story page. Banner, entrance, gallery and title rows leave
                // intent null, so a tap on the row itself starts nothing.
                int type = getData().get(position).getItemType();
                String id = getData().get(position).getId();

                Intent intent = null;

                switch (type) {
                    case 4:
                    case 5:
                        intent = new Intent(HomeAdapter.this.context, RoomDetailActivity.class);
                        intent.putExtra("roomId", id);
                        break;
                    case 6:
                        intent = new Intent(HomeAdapter.this.context, WebActivity.class);
                        // Same story address form as the discovery feed: Api.URL_STORY, then
                        // "storyId=" and the id.
                        intent.putExtra("url", Api.URL_STORY + "storyId=" + id);
                        intent.putExtra("shareId", id);
                        break;
                }
                if (intent != null) {
                    HomeAdapter.this.context.startActivity(intent);
                }
            }
        });
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, HomeBean bean) {
        switch (holder.getItemViewType()) {
            case 0:
                bindBanner(holder, bean);
                break;
            case 1:
                bindEntrance(holder);
                break;
            case 2:
                bindRoomList(holder, bean);
                break;
            case 3:
                bindHouseList(holder, bean);
                break;
            case 4:
            case 5:
                bindRoom(holder, bean);
                break;
            case 6:
                bindStory(holder, bean);
                break;
            case 21:
                bindTitle(holder, bean);
                break;
        }
    }

    private void bindBanner(BaseViewHolder holder, HomeBean bean) {
        // Held final so the click handler, which runs later, indexes the same list the banner was
        // given.
        final List<HomeBean.BannerListBean> banners = bean.getBannerList();
        Banner banner = holder.getView(R.id.banner);
        // Pages switch every 4000 ms.
        banner.setDelayTime(4000)
                .setBannerAnimation(BannerTransformer.DEFAULT)
                .setIndicatorGravity(6)
                .setImages(banners)
                .setImageLoader(new ImageLoader() {
                    // The banner passes back each element of the list given to setImages, so path
                    // is a BannerListBean and its image URL is loaded into the page view.
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        com.fei.arms.imageloader.ImageLoader.with(imageView, ((HomeBean.BannerListBean) path).getImgUrl()).withDefaults().show();
                    }
                })
                .setOnBannerClickListener(new BannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // position counts banner pages in the same order as banners. openWebUrl
                        // ignores entries whose URL StringUtils.isNotEmpty rejects.
                        openWebUrl(banners.get(position).getUrl());
                    }
                })
                .start();
    }

    /**
     * Registers the four buttons for child clicks, which are routed to the
     * OnItemChildClickListener set in the constructor.
     */
    private void bindEntrance(BaseViewHolder holder) {
        holder.addOnClickListener(R.id.tv_nearby);
        holder.addOnClickListener(R.id.tv_map);
        holder.addOnClickListener(R.id.tv_constellation);
        holder.addOnClickListener(R.id.tv_story);
    }

    private void bindRoomList(BaseViewHolder holder, HomeBean bean) {
        SpeedRecyclerView recyclerView = holder.getView(R.id.recyclerView);
        HomeRoomListAdapter homeRoomListAdapter;

        // A recycled holder already has its adapter, so the layout manager, the nested adapter and
        // the GallerySnapHelper are set up only on the first bind, which keeps one snap helper per
        // list. Later binds only replace the nested data through setNewData.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            homeRoomListAdapter = new HomeRoomListAdapter(context);
            recyclerView.setAdapter(homeRoomListAdapter);
            new GallerySnapHelper(1.0F).attachToRecyclerView(recyclerView);
        } else {
            homeRoomListAdapter = (HomeRoomListAdapter) recyclerView.getAdapter();
        }
        if (homeRoomListAdapter != null) {
            homeRoomListAdapter.setNewData(bean.getRoomList());
        }
    }

    private void bindHouseList(BaseViewHolder holder, HomeBean bean) {
        SpeedRecyclerView recyclerView = holder.getView(R.id.recyclerView);
        HomeHouseListAdapter homeHouseListAdapter;

        // Same create-once pattern as bindRoomList, holding a HomeHouseListAdapter; the cast
        // expects this view only ever to get that adapter.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            homeHouseListAdapter = new HomeHouseListAdapter(context);
            recyclerView.setAdapter(homeHouseListAdapter);
            new GallerySnapHelper(1.0F).attachToRecyclerView(recyclerView);
        } else {
            homeHouseListAdapter = (HomeHouseListAdapter) recyclerView.getAdapter();
        }

        if (homeHouseListAdapter != null) {
            homeHouseListAdapter.setNewData(bean.getHouseList());
        }
    }

    private void bindRoom(final BaseViewHolder holder, final HomeBean bean) {
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_price, bean.getPrice());
        holder.setText(R.id.tv_unit, bean.getUnit());

        ImageView iv_image = holder.getView(R.id.iv_image);
        com.fei.arms.imageloader.ImageLoader.with(iv_image, bean.getImgUrl()).withDefaults().show();

        // The touch listener is replaced on every bind with a new ScaleTouchListener of factor
        // 0.96.
        holder.itemView.setOnTouchListener(new ScaleTouchListener(0.96f));
    }

    private void bindStory(final BaseViewHolder holder, final HomeBean bean) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        com.fei.arms.imageloader.ImageLoader.with(iv_image, bean.getImgUrl()).withDefaults().show();

        holder.itemView.setOnTouchListener(new ScaleTouchListener(0.96f));
    }

    /**
     * The "more" view is always visible here. Title types 1 and 3 both open RoomListActivity and
     * differ only in the title extra; type 2 opens HouseListActivity and type 4 opens
     * StoryListActivity. Any other value starts nothing.
     */
    private void bindTitle(BaseViewHolder holder, final HomeBean bean) {
        holder.setText(R.id.tv_title, bean.getTitle());

        holder.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                switch (bean.getTitleType()) {
                    case 1:
                        intent = new Intent(context, RoomListActivity.class);
                        intent.putExtra("title", "优选户型");
                        break;
                    case 2:
                        intent = new Intent(context, HouseListActivity.class);
                        break;
                    case 3:
                        intent = new Intent(context, RoomListActivity.class);
                        intent.putExtra("title", "全部户型");
                        break;
                    case 4:
                        intent = new Intent(context, StoryListActivity.class);
                        break;
                }
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens the URL in WebActivity only when StringUtils.isNotEmpty accepts it; otherwise nothing
     * happens.
     */
    private void openWebUrl(String webUrl) {
        if (StringUtils.isNotEmpty(webUrl)) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", webUrl);
            context.startActivity(intent);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Applied only for a GridLayoutManager. Types 0 to 4 and titles (21) return 2, and every
        // other type returns 1. In a grid of 2 spans, the banner, entrance, galleries and type 4
        // rooms fill a row, while type 5 rooms and type 6 stories sit two per row.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getData().get(position).getItemType();
                    switch (type) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            return 2;
                        case 21:
                            return 2;
                    }
                    return 1;
                }
            });
        }
    }
}
