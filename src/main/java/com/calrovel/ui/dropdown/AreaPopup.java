/*
 * Shows a dimmed drop-down list of a city's areas and reports the tapped area to a listener. The
 * constructor builds the list view and the DimPopupWindow once, and every show reuses them. Each
 * show() resets the dim bounds to the anchor, opens the popup below the given view and then
 * requests the area list for the stored cityId. The response, with an extra entry put first,
 * replaces the adapter's rows. Tapping a row passes that row's AreaBean to the listener and closes
 * the popup.
 */
package com.calrovel.ui.dropdown;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fei.arms.http.subscriber.BaseSubscriber;
import com.calrovel.app.R;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.mvp.model.bean.AreaBean;
import com.calrovel.mvp.model.result.AreaListResult;

public class AreaPopup {

    DimPopupWindow popup;
    Activity activity;
    LinearLayout contentLayout;
    RecyclerView recyclerView;
    OnAreaSelectedListener listener;
    AreaAdapter adapter;
    String cityId;
    public AreaPopup(Activity act, String cityId, OnAreaSelectedListener l) {
        this.activity = act;
        this.listener = l;
        this.cityId = cityId;
        // createView() runs before the popup exists, and it sets contentLayout, recyclerView and
        // adapter as a side effect.
        popup = new DimPopupWindow(createView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setAnimationStyle(R.style.popwindow_top_anim);
    }

    private View createView() {
        contentLayout = (LinearLayout) View.inflate(activity, R.layout.pw_area, null);
        recyclerView = (RecyclerView) contentLayout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AreaAdapter();
        recyclerView.setAdapter(adapter);
        return contentLayout;
    }

    public void show(View anchor, View v) {
        // -1 makes DimPopupWindow fall back to its default overlay animation style.
        popup.setWindowAnimation(-1);
        // This replaces the darker default colour that DimPopupWindow gives the overlay in its
        // constructor.
        popup.setOverlayColor(Color.parseColor("#80000000"));
        // reset() sets the bounds to full screen and drops earlier edge views, then setAnchor
        // narrows the dimmed rectangle to the anchor's own bounds in its window.
        popup.reset();
        popup.setAnchor(anchor);
        popup.showAsDropDown(v, 0, 0);

        // The request starts only after the popup is showing, so the rows from the last load stay
        // visible until the response arrives. Every show sends a new request.
        loadAreas();
    }

    /**
     * activity must implement com.fei.arms.mvp.IView, or the cast throws ClassCastException.
     */
    private void loadAreas() {
        ((com.fei.arms.http.request.ApiRequest) RequestFactory.createApiRequest("/api/main/area").params("cityId", cityId)).execute(AreaListResult.class)
                .compose(com.fei.arms.utils.RxUtils.applySchedulers((com.fei.arms.mvp.IView) activity))
                .subscribe(new BaseSubscriber(activity, null) {
                    @Override
                    public void onNext(Object response) {
                        onAreasLoaded((AreaListResult) response);
                    }

                    // onAreasLoaded is only reached through onNext above.
                    public void onAreasLoaded(AreaListResult result) {
                        super.onNext(result);
                        AreaBean areaBean = new AreaBean();
                        areaBean.setAreaName("全部区域");
                        // The extra entry is inserted at index 0 of the response's own list, and
                        // only its name is set.
                        result.getAreaList().add(0, areaBean);

                        // setNewData replaces all rows, so entries from an earlier load do not
                        // pile up.
                        adapter.setNewData(result.getAreaList());
                    }
                });
    }

    class AreaAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {

        public AreaAdapter() {
            super(R.layout.item_area);
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // With no listener, a tap does nothing and the popup stays open.
                    if(listener != null) {
                        // position indexes the adapter data, so position 0 is the entry inserted
                        // in onAreasLoaded.
                        listener.onAreaSelected(getData().get(position));
                        popup.dismiss();
                    }
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaBean item) {
            bindArea(helper, item);
        }

        protected void bindArea(BaseViewHolder helper, AreaBean bean) {
            helper.setText(R.id.tv_name, bean.getAreaName());
        }
    }

    public interface  OnAreaSelectedListener {
        void onAreaSelected(AreaBean bean);
    }
}
