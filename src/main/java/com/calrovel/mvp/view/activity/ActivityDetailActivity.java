/*
 * Shows one activity's detail and lets the user join or leave it. initView reads the activity id
 * from the intent, binds the views and asks the presenter for the detail. showActivityDetail fills
 * the banner, text fields and member list and keeps the result, which the submit button reads to
 * choose between joining and cancelling. After a join or cancel, showJoinResult updates the button
 * and reloads the detail so the member list and counts follow.
 */
package com.calrovel.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.mvp.IPresenter;
import com.calrovel.api.AppApi;
import com.calrovel.app.R;
import com.calrovel.dialog.CommonDialog;
import com.calrovel.dialog.ImagePreviewDialog;
import com.calrovel.dialog.JoinDialog;
import com.calrovel.mvp.contract.ActivityDetailContract;
import com.calrovel.mvp.model.bean.ImageBean;
import com.calrovel.mvp.model.result.ActivityDetailResult;
import com.calrovel.mvp.presenter.ActivityDetailPresenter;
import com.calrovel.widget.banner.Banner;
import com.calrovel.widget.banner.listener.BannerClickListener;
import com.calrovel.widget.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetailActivity extends BaseActivity<ActivityDetailPresenter> implements ActivityDetailContract.View {

    TextView imageNumText;
    Banner banner;
    TextView titleText;
    TextView createTimeText;
    TextView timeText;
    TextView addressText;
    TextView phoneText;
    TextView numberText;
    TextView limitText;
    TextView contentText;
    TextView moreButton;
    LinearLayout memberLayout;
    Button submitButton;
    NestedScrollView scrollView;

    String activityId;

    /**
     * Last detail received. It is null until showActivityDetail runs, and both the submit click
     * and showJoinResult dereference it, so they depend on the detail having loaded.
     */
    ActivityDetailResult detailResult;

    @Override
    public IPresenter createPresenter() {
        return newPresenter();
    }

    public ActivityDetailPresenter newPresenter() {
        return new ActivityDetailPresenter(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_activity_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle("活动详情");
        // activityId is read once and reused for loading, joining, cancelling and sharing.
        activityId = getIntent().getStringExtra("activityId");
        imageNumText = findViewById(R.id.tv_imageNum);
        banner = findViewById(R.id.banner);
        titleText = findViewById(R.id.tv_title);
        createTimeText = findViewById(R.id.tv_create_time);
        timeText = findViewById(R.id.tv_time);
        addressText = findViewById(R.id.tv_address);
        phoneText = findViewById(R.id.tv_phone);
        numberText = findViewById(R.id.tv_number);
        limitText = findViewById(R.id.tv_limit);
        contentText = findViewById(R.id.tv_content);
        memberLayout = findViewById(R.id.layout_member);
        moreButton = findViewWithClick(R.id.tv_more, true);
        submitButton = findViewWithClick(R.id.btn_submit, true);
        findViewWithClick(R.id.iv_share, true);
        // The scroll view id comes from the library's resources, not the app's.
        scrollView = findViewById(com.fei.arms.R.id.scrollView);
        presenter.loadDetail(activityId);
    }

    @Override
    public void showActivityDetail(ActivityDetailResult result) {
        this.detailResult = result;
        // The content becomes visible only once data has arrived.
        scrollView.setVisibility(View.VISIBLE);

        fillBanner(result.getPicList());
        titleText.setText(result.getActivityInfo().getTitle());
        createTimeText.setText(result.getActivityInfo().getCreateDate());
        timeText.setText(result.getActivityInfo().getDateTxt());
        addressText.setText(result.getActivityInfo().getAddress());
        phoneText.setText(result.getActivityInfo().getTelephone());
        numberText.setText(result.getActivityInfo().getJoinNumTxt());
        // Content is HTML and is rendered as styled text; a null content leaves the field as it
        // was.
        if (result.getActivityInfo().getContent() != null){
            contentText.setText(Html.fromHtml(result.getActivityInfo().getContent()));
        }
        // For a limit of 20 the text reads 限制20人.
        limitText.setText("限制" + result.getActivityInfo().getNumber()+"人");
        fillMembers(result.getJoinList());
        updateSubmitText(result.getActivityInfo().getJoinState());
    }

    @Override
    public void showJoinResult(int joinState) {
        // The cached state is updated first, so the next submit click picks the right branch even
        // before the reload returns.
        detailResult.getActivityInfo().setJoinState(joinState);
        updateSubmitText(joinState);
        presenter.loadDetail(activityId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_submit:
                // Join state 1 means already joined: the click builds a confirmation whose confirm
                // button calls cancelJoin and dismisses the dialog. Any other state opens
                // JoinDialog to collect a name and phone for joinActivity.
                if(detailResult.getActivityInfo().getJoinState() == 1){
                    CommonDialog dialog = new CommonDialog(this);
                    dialog.getTitleView().setText("取消参与活动？");
                    dialog.getConfirmView().setText("取消参与");
                    dialog.getCancelView().setText("再想想");
                    dialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.cancelJoin(activityId);
                            dialog.dismiss();
                        }
                    });
                }else{
                    JoinDialog joinDialog = new JoinDialog(this);
                    joinDialog.setOnConfirmListener(new JoinDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(String name, String phone) {
                            presenter.joinActivity(activityId,name,phone);
                        }
                    });
                    joinDialog.show();
                }
                break;
            case R.id.iv_share:
                // Sharing is requested with the type "activity" and the current activity id.
                AppApi.requestShare(this,"activity",activityId);
                break;
        }
    }

    //根据活动状态，更新报名按钮文字
    private void updateSubmitText(int joinState){
        // Only state 1 shows the cancel label; every other value shows the join label.
        if(joinState == 1){
            submitButton.setText("取消参加");
        }else{
            submitButton.setText("确定选择");
        }
    }

    //填充bannar
    private void fillBanner(List<String> urlList){
        // The counter starts at the first image, so three URLs show 1/3.
        imageNumText.setText("1/" + urlList.size());
        // Each URL is wrapped in an ImageBean because the loader below casts its path back to
        // ImageBean, and the preview dialog takes the same list.
        List<ImageBean> images = new ArrayList<>();
        for(int i = 0 ; i < urlList.size();i++){
            ImageBean image = new ImageBean();
            image.setUrl(urlList.get(i));
            images.add(image);
        }
        // The banner rotates with a delay of 4000 and keeps up to five pages off screen.
        banner.setDelayTime(4000)
                .setOffscreenLimit(5)
                .setImages(images)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        ImageBean entity = (ImageBean) path;
                        com.fei.arms.imageloader.ImageLoader.with(imageView,entity.getUrl()).withDefaults().show();
                    }
                })
                .setOnBannerClickListener(new BannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // A tap opens the preview at the tapped image's position within images.
                        new ImagePreviewDialog(context,images,position).show();
                    }
                })
                .start();
        //监听界面切换
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting position 1 of three shows 2/3.
                imageNumText.setText((position+1) + "/" + urlList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //填充报名列表
    private void fillMembers(List<ActivityDetailResult.JoinListBean> list){
        // Rows are cleared first, so a reload after joining or cancelling replaces the list
        // instead of appending to it; a null list leaves it empty.
        memberLayout.removeAllViews();
        if(list != null){
            for(ActivityDetailResult.JoinListBean entity : list){
                View view = getLayoutInflater().inflate(R.layout.item_activity_member,null);
                // Inflated without a parent, the row gets explicit params: -1 is match-parent
                // width and -2 wrap-content height.
                view.setLayoutParams(new LinearLayout.LayoutParams(-1,-2));
                ImageView headImage = view.findViewById(R.id.iv_head);
                // This local timeText is the row's own view and hides the field of the same name.
                TextView timeText = view.findViewById(R.id.tv_time);
                timeText.setText(entity.getJoinTime());
                memberLayout.addView(view);
                com.fei.arms.imageloader.ImageLoader.with(headImage,entity.getHeadImg()).withDefaults().show();
            }
        }
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }
}
