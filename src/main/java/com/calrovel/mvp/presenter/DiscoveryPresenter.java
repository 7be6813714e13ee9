/*
 * Loads the discovery feed for a city and flattens it into one list of DiscoveryBean rows for the
 * view. Up to three sections are built in order, activity, stories and services, each a header row
 * with item type 21 and titleType 1, 2 or 3, followed by one content row per entry with item type
 * 1, 2 or 3. A section whose source is missing or empty adds no rows, and finishLoading is called
 * from onComplete.
 */
package com.calrovel.mvp.presenter;

import com.fei.arms.http.subscriber.BaseSubscriber;
import com.fei.arms.mvp.BasePresenter;
import com.fei.arms.mvp.IModel;
import com.fei.arms.utils.RxUtils;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.DiscoveryContract;
import com.calrovel.mvp.model.DiscoveryModel;
import com.calrovel.mvp.model.bean.ActivityBean;
import com.calrovel.mvp.model.bean.DiscoveryBean;
import com.calrovel.mvp.model.bean.StoryBean;
import com.calrovel.mvp.model.result.DiscoveryResult;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryPresenter extends BasePresenter<DiscoveryContract.Model, DiscoveryContract.View> {
    public DiscoveryPresenter(DiscoveryContract.View view) {
        super(view);
    }

    public DiscoveryContract.Model createModel() {
        return new DiscoveryModel();
    }

    public void loadDiscovery(String cityId) {
        mModel.getList(cityId).compose(RxUtils.applySchedulers(mView))
                .subscribe(new BaseSubscriber(mContext,null
                ) {
                    @Override
                    public void onNext(Object o) {
                        onDiscoveryResult((DiscoveryResult) o);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.finishLoading();
                    }

                    public void onDiscoveryResult(DiscoveryResult result) {
                        super.onNext(result);
                        // Collects rows in display order; the view receives it even when every
                        // section is empty, as an empty list.
                        List<DiscoveryBean> list = new ArrayList<>();
                        List<ActivityBean> activities = new ArrayList<>();
                        // The result carries at most one activity, and it is kept only when it has
                        // an activity id; wrapping it in a list lets the section code below treat
                        // it like the story and service lists.
                        if (result.getActivityInfo() != null && result.getActivityInfo().getActivityId() != null) {
                            activities.add(result.getActivityInfo());
                        }
                        DiscoveryBean discoveryBean;
                        // With one valid activity this adds two rows: the header and one item row
                        // of type 1.
                        if (activities != null && activities.size() > 0) {
                            discoveryBean = new DiscoveryBean();
                            discoveryBean.setTitle("社区活动");
                            discoveryBean.setTitleType(1);
                            discoveryBean.setItemType(21);
                            list.add(discoveryBean);
                            // Each activity row copies id, picture, title, address and date text.
                            for (ActivityBean json : activities) {
                                discoveryBean = new DiscoveryBean();
                                discoveryBean.setId(json.getActivityId());

                                discoveryBean.setImgUrl(json.getPic());
                                discoveryBean.setTitle(json.getTitle());
                                discoveryBean.setAddress(json.getAddress());
                                discoveryBean.setTime(json.getDateTxt());
                                discoveryBean.setItemType(1);
                                list.add(discoveryBean);
                            }
                        }

                        List<StoryBean> storyList = result.getStoryList();
                        if (storyList != null && storyList.size() > 0) {
                            discoveryBean = new DiscoveryBean();
                            // Unlike the other two headers, this title comes from a string
                            // resource rather than a literal.
                            discoveryBean.setTitle(mContext.getString(R.string.qiyu_story));
                            discoveryBean.setTitleType(2);
                            discoveryBean.setItemType(21);
                            list.add(discoveryBean);
                            // Story rows carry only picture and id, with no title.
                            for (StoryBean json : storyList) {
                                discoveryBean = new DiscoveryBean();

                                discoveryBean.setImgUrl(json.getPic());
                                discoveryBean.setId(json.getStoryId());

                                discoveryBean.setItemType(2);
                                list.add(discoveryBean);
                            }
                        }
                        List<DiscoveryResult.ServiceListBean> serviceListBeans = result.getServiceList();
                        if (serviceListBeans != null && serviceListBeans.size() > 0) {
                            discoveryBean = new DiscoveryBean();
                            discoveryBean.setTitle("栖舍服务");
                            discoveryBean.setTitleType(3);
                            discoveryBean.setItemType(21);
                            list.add(discoveryBean);
                            // Service rows carry picture, id and title. Example: one activity, two
                            // stories and no services give five rows: header, activity, header,
                            // story, story.
                            for (DiscoveryResult.ServiceListBean json : serviceListBeans) {
                                discoveryBean = new DiscoveryBean();
                                discoveryBean.setImgUrl(json.getPic());
                                discoveryBean.setId(json.getServiceId());
                                discoveryBean.setTitle(json.getTitle());
                                discoveryBean.setItemType(3);
                                list.add(discoveryBean);
                            }
                        }
                        mView.showDiscoveries(list);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
