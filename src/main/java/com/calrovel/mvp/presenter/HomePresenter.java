/*
 * Loads home page data for a city and turns it into one ordered list of HomeBean rows for a
 * multi-type view. Rows go in a fixed order: a banner row, a type 1 row that is always present,
 * then preferred rooms, nearby stores, all rooms and stories, each of the last four opened by a
 * header row of item type 21 with titleType 1 to 4. Sections whose source list is null or empty
 * add nothing, and finishLoading is called from onComplete.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.fei.arms.utils.RxUtils;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.HomeContract;
import com.calrovel.mvp.model.HomeModel;
import com.calrovel.mvp.model.bean.HomeBean;
import com.calrovel.mvp.model.bean.HouseBean;
import com.calrovel.mvp.model.bean.RoomBean;
import com.calrovel.mvp.model.result.HomeListResult;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeContract.Model, HomeContract.View> {
    public HomePresenter(HomeContract.View view) {
        super(view);
    }

    public HomeContract.Model createModel() {
        return new HomeModel();
    }

    public void loadHomeData(String cityId) {
        mModel.getHomeData(cityId).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber(mContext,null
                ) {
                    @Override
                    public void onNext(Object o) {
                        onHomeListResult((HomeListResult) o);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.finishLoading();
                    }

                    public void onHomeListResult(HomeListResult result) {
                        super.onNext(result);
                        List<HomeBean> list = new ArrayList<>();

                        // All flash entries fold into a single banner row of type 0 holding one
                        // BannerListBean per entry, with its jump URL and picture URL.
                        List<HomeListResult.FlashListBean> flashList = result.getFlashList();
                        HomeBean homeBean;
                        if (flashList != null && flashList.size() > 0) {
                            List<HomeBean.BannerListBean> banners = new ArrayList<>();
                            for (HomeListResult.FlashListBean json : flashList) {
                                HomeBean.BannerListBean bannerBean = new HomeBean.BannerListBean();
                                bannerBean.setUrl(json.getJumpUrl());
                                bannerBean.setImgUrl(json.getPicUrl());
                                banners.add(bannerBean);
                            }
                            homeBean = new HomeBean();
                            homeBean.setBannerList(banners);
                            homeBean.setItemType(0);
                            list.add(homeBean);
                        }

                        // Added unconditionally and with no data, so the list always has at least
                        // this one row even when every other source is empty.
                        homeBean = new HomeBean();
                        homeBean.setItemType(1);
                        list.add(homeBean);

                        // Preferred rooms become a header plus one row of type 2 holding the whole
                        // list, not one row per room.
                        List<RoomBean> roomBeans = result.getFineRoom();
                        if (roomBeans != null && roomBeans.size() > 0) {
                            homeBean = new HomeBean();

                            homeBean.setTitle("优选户型");
                            homeBean.setTitleType(1);
                            homeBean.setItemType(21);
                            list.add(homeBean);

                            homeBean = new HomeBean();
                            homeBean.setRoomList(roomBeans);
                            homeBean.setItemType(2);
                            list.add(homeBean);//优选房间
                        }
                        // Nearby stores follow the same pattern: a header and one row of type 3
                        // holding the full list.
                        List<HouseBean> houseBeans = result.getNearbyHouse();
                        if (houseBeans != null && houseBeans.size() > 0) {
                            homeBean = new HomeBean();
                            homeBean.setTitle("附近门店");
                            homeBean.setTitleType(2);
                            homeBean.setItemType(21);
                            list.add(homeBean);
                            homeBean = new HomeBean();
                            homeBean.setHouseList(houseBeans);
                            homeBean.setItemType(3);
                            list.add(homeBean);//附近门店
                        }
                        List<RoomBean> roomList = result.getRoomList();
                        if (roomList != null && roomList.size() > 0) {
                            homeBean = new HomeBean();
                            homeBean.setTitle("全部户型");
                            homeBean.setTitleType(3);
                            homeBean.setItemType(21);
                            list.add(homeBean);

                            // index marks the first room: it gets type 4 and later rooms type 5,
                            // so three rooms give types 4, 5, 5.
                            int index = 0;
                            for (RoomBean bean : roomList) {
                                homeBean = new HomeBean();
                                // Each room row copies title, picture, price, price unit and room
                                // id.
                                homeBean.setTitle(bean.getTitle());
                                homeBean.setImgUrl(bean.getPic());
                                homeBean.setPrice(bean.getPrice());
                                homeBean.setUnit(bean.getPriceUnit());
                                homeBean.setId(bean.getRoomId());
                                homeBean.setItemType(index == 0 ? 4 : 5);
                                list.add(homeBean);
                                index++;
                            }
                        }
                        List<HomeListResult.StoryListBean> storyList = result.getStoryList();
                        if (storyList != null && storyList.size() > 0) {
                            homeBean = new HomeBean();
                            // The story header title comes from a string resource; the other
                            // headers use literals.
                            homeBean.setTitle(mContext.getString(R.string.qiyu_story));
                            homeBean.setTitleType(4);
                            homeBean.setItemType(21);
                            list.add(homeBean);

                            // Story rows hold only picture and story id, one row of type 6 each.
                            for (HomeListResult.StoryListBean json : storyList) {
                                homeBean = new HomeBean();

                                homeBean.setImgUrl(json.getPic());
                                homeBean.setId(json.getStoryID());

                                homeBean.setItemType(6);
                                list.add(homeBean);
                            }
                        }
                        // Example: two flash entries, no preferred rooms or stores, two rooms and
                        // no stories give five rows: banner, type 1, header, type 4, type 5.
                        mView.showHomeData(list);
                    }

                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
