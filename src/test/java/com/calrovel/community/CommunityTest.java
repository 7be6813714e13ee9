/*
 * Tests the community screens under Robolectric: the event list, event detail with joining and
 * leaving, the user's events, stories and flash-sale orders. Most tests start the app and switch
 * tabs with openTab, which waits for a known text so the tab's data has loaded. They then follow
 * the next started activity with AppRun.next. Joining and leaving go through dialogs reached with
 * ShadowDialog.getLatestDialog. Their outcome is read from texts and from the number of member
 * rows.
 */
package com.calrovel.community;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calrovel.AppRun;
import com.calrovel.AppTestCase;
import com.calrovel.app.R;
import com.calrovel.mvp.view.activity.ActivityDetailActivity;
import com.calrovel.mvp.view.activity.ActivityListActivity;
import com.calrovel.mvp.view.activity.MainActivity;
import com.calrovel.mvp.view.activity.MyActivityListActivity;
import com.calrovel.mvp.view.activity.SeckillListActivity;
import com.calrovel.mvp.view.activity.StoryListActivity;
import com.calrovel.mvp.view.activity.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community activities (list, detail, join, cancel, mine), stories and flash-sale orders against the stand-in. */
public class CommunityTest extends AppTestCase {

    /**
     * Passes once any view under root shows the text.
     */
    private static void waitForText(View root, String text) {
        AppRun.waitFor(() -> AppRun.texts(root).contains(text));
    }

    /**
     * Returns only after shown appears, so callers can click views the tab fills in from loaded
     * data.
     */
    private static MainActivity openTab(int tab, String shown) {
        MainActivity main = AppRun.startApp();
        main.findViewById(tab).performClick();
        waitForText(main.getWindow().getDecorView(), shown);
        return main;
    }

    @Test
    public void activityListDetailJoinAndCancel() {
        AppRun.loginAs("13900000001");
        MainActivity main = openTab(R.id.tab_discovery, "楼顶电影夜");
        AppRun.clickText(main.getWindow().getDecorView(), "更多");
        ActivityListActivity list = AppRun.next(main, ActivityListActivity.class);
        View listView = list.getWindow().getDecorView();
        waitForText(listView, "周末读书会");
        // Each list row shows the joined count and its label as one two-line text.
        assertTrue(AppRun.texts(listView).contains("1\n已报名"));
        AppRun.clickText(listView, "楼顶电影夜");

        ActivityDetailActivity detail = AppRun.next(list, ActivityDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitForText(screen, "限制50人");
        List<String> texts = AppRun.texts(screen);
        // The detail starts with page 1 of 1, nobody joined and no member rows.
        assertTrue(texts.contains("1/1"));
        assertTrue(texts.toString().contains("露天电影，免费爆米花。"));
        assertTrue(texts.contains("已报名0人"));
        LinearLayout members = detail.findViewById(R.id.layout_member);
        assertEquals(0, members.getChildCount());

        AppRun.clickText(screen, "确定选择");
        // The join dialog prefills the signed-in user's phone. Confirming with a name adds one
        // member row and switches the button to the leave label.
        Dialog join = ShadowDialog.getLatestDialog();
        assertEquals("13900000001", ((EditText) join.findViewById(R.id.et_dialog_phone)).getText().toString());
        ((EditText) join.findViewById(R.id.et_dialog_name)).setText("小明");
        join.findViewById(R.id.tv_dialog_confirm).performClick();
        waitForText(screen, "已报名1人");
        assertTrue(AppRun.texts(screen).contains("取消参加"));
        assertEquals(1, members.getChildCount());

        // Leaving is confirmed in a second dialog. Afterwards the count, the button and the member
        // rows return to where they started.
        AppRun.clickText(screen, "取消参加");
        Dialog cancel = ShadowDialog.getLatestDialog();
        AppRun.clickText(cancel.getWindow().getDecorView(), "取消参与");
        waitForText(screen, "已报名0人");
        assertTrue(AppRun.texts(screen).contains("确定选择"));
        assertEquals(0, members.getChildCount());
    }

    @Test
    public void joinNeedsANameAndASignedInUser() {
        // No user is signed in for this test, and event 2 is opened directly by id.
        ActivityDetailActivity detail = AppRun.launch(ActivityDetailActivity.class,
                new Intent().putExtra("activityId", "2"));
        View screen = detail.getWindow().getDecorView();
        waitForText(screen, "确定选择");
        AppRun.clickText(screen, "确定选择");
        Dialog join = ShadowDialog.getLatestDialog();
        ((EditText) join.findViewById(R.id.et_dialog_phone)).setText("13900000002");
        // An empty name is refused locally, and the dialog stays open.
        join.findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(join.isShowing());

        // A visitor's join is refused by the stand-in; its message reaches the user.
        ((EditText) join.findViewById(R.id.et_dialog_name)).setText("访客");
        join.findViewById(R.id.tv_dialog_confirm).performClick();
        // The refusal arrives later, so the toast is polled. The button keeps its join label
        // because nothing changed.
        AppRun.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppRun.texts(screen).contains("确定选择"));
    }

    @Test
    public void myActivitiesListWhatTheUserJoined() {
        AppRun.loginAs("13800138000");
        MainActivity main = openTab(R.id.tab_user, "活动");
        main.findViewById(R.id.tv_activity).performClick();
        MyActivityListActivity mine = AppRun.next(main, MyActivityListActivity.class);
        View screen = mine.getWindow().getDecorView();
        waitForText(screen, "周末读书会");
        // Only the events the user joined are listed. Clicking one starts the detail with the
        // event id as a string extra.
        assertFalse(AppRun.texts(screen).contains("楼顶电影夜"));
        AppRun.clickText(screen, "周末读书会");
        assertEquals("1", shadowOf(mine).getNextStartedActivity().getStringExtra("activityId"));
    }

    @Test
    public void storyListOpensTheStoryPageWithShare() {
        MainActivity main = openTab(R.id.tab_home, "全部户型");
        main.findViewById(R.id.tv_story).performClick();
        StoryListActivity stories = AppRun.next(main, StoryListActivity.class);
        View screen = stories.getWindow().getDecorView();
        waitForText(screen, "猫咪店长");
        assertTrue(AppRun.texts(screen).contains("邻居们一起种菜的故事。"));
        AppRun.clickText(screen, "猫咪店长");

        WebActivity web = AppRun.next(stories, WebActivity.class);
        // The story row opens WebActivity on the story page for id 3 and shows its share button.
        assertEquals("https://www.rental-app.example/mobile/main/storyInfo?storyId=3",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.btn_share).getVisibility());
    }

    @Test
    public void seckillListShowsTheUsersOrders() {
        AppRun.loginAs("13800138000");
        MainActivity main = openTab(R.id.tab_user, "秒杀");
        main.findViewById(R.id.tv_seckill).performClick();
        SeckillListActivity orders = AppRun.next(main, SeckillListActivity.class);
        View screen = orders.getWindow().getDecorView();
        waitForText(screen, "1999");
        assertTrue(AppRun.texts(screen).contains("1688"));
        // Both orders are held by the adapter, not only the two prices shown.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) orders.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
