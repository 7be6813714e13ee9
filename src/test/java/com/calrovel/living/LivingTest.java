/*
 * Drives the tenant's living-in screens end to end under Robolectric after logging in as a fixed
 * test user: meter readings, repair reports, ratings and feedback. Each test launches a screen,
 * waits with AppRun.waitFor until rows loaded in the background appear, and then asserts on the
 * flattened texts of the view tree. A screen started for a result is built by hand from the
 * captured intent, driven until it finishes, and its result is handed back with returnResult. The
 * order is always: click, capture the started intent, build the child, finish it, hand back. Tabs
 * are found by the integer argument each tab fragment was created with.
 */
package com.calrovel.living;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.calrovel.AppRun;
import com.calrovel.AppTestCase;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.User;
import com.calrovel.mvp.view.activity.CommentActivity;
import com.calrovel.mvp.view.activity.CommentListActivity;
import com.calrovel.mvp.view.activity.FeedbackActivity;
import com.calrovel.mvp.view.activity.HouseChooseActivity;
import com.calrovel.mvp.view.activity.RepairAddActivity;
import com.calrovel.mvp.view.activity.RepairListActivity;
import com.calrovel.mvp.view.activity.WaterListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Living in the apartment: meter readings, repairs, rating bills / repairs / viewings, feedback. */
public class LivingTest extends AppTestCase {

    /** Launches the screen as UserFragment's menu row does. */
    private static <T extends Activity> T open(Class<T> type) {
        // The class is both the launch target and the explicit component of an intent with no
        // extras, so the screen starts without any arguments.
        return AppRun.launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static List<String> texts(Activity activity) {
        // Collects texts from the whole decor view, so toolbar titles and tab labels are mixed in
        // with the list rows.
        return AppRun.texts(activity.getWindow().getDecorView());
    }

    /** The tab fragment of the list screen whose "state" / "type" argument is the given one. */
    private static View tab(Activity activity, String arg, int value) {
        // The first fragment whose argument equals the value wins. A fragment without arguments,
        // or without the key (read as -1), is skipped.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt(arg, -1) == value)
                return f.getView();
        // Throwing instead of returning null turns a missing tab into a failure that names the key
        // and value asked for.
        throw new AssertionError("no tab " + arg + "=" + value);
    }

    /** Hands the result of a screen started for a result back to the screen that started it, as the system does. */
    private static void returnResult(Activity from, ShadowActivity.IntentForResult started, Activity finished) {
        // The child must already have called finish, so its result code and data are final before
        // they are delivered.
        assertTrue(finished.isFinishing());
        // The parent receives the result against the same intent it started, so it matches its own
        // request.
        shadowOf(from).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void meterReadingsShowWaterAndElectricityTabs() {
        AppRun.loginAs("13800138000");
        WaterListActivity water = open(WaterListActivity.class);
        // Waits on both meter titles because the water and electricity tabs each load on their
        // own.
        AppRun.waitFor(() -> texts(water).containsAll(Arrays.asList("浦东世纪公寓 306 水表", "浦东世纪公寓 306 电表")));
        List<String> texts = texts(water);
        assertTrue(texts.containsAll(Arrays.asList("水费", "电费")));
        // newest month first: title, date, this month, last month, use
        List<String> waterRows = AppRun.texts(tab(water, "type", 0));
        // The newest water row reads title, month, this month 137, last month 128, and use 9,
        // which is 137 minus 128.
        assertEquals(Arrays.asList("浦东世纪公寓 306 水表", "2026-12", "137", "128", "9"), waterRows.subList(0, 5));
        // Ten texts means exactly two rows of five fields.
        assertEquals(10, waterRows.size());
        // An index of 0 pins the electricity row to the very start of its tab; its use of 160 is
        // 2610 minus 2450.
        assertTrue(Collections.indexOfSubList(AppRun.texts(tab(water, "type", 1)),
                Arrays.asList("浦东世纪公寓 306 电表", "2026-12", "2610", "2450", "160")) == 0);
    }

    @Test
    public void reportsARepairThatShowsInTheOpenTab() {
        AppRun.loginAs("13800138000");
        RepairListActivity list = open(RepairListActivity.class);
        // State 0 is the open tab and state 1 the finished one. Both are filled by the first load.
        AppRun.waitFor(() -> AppRun.texts(tab(list, "state", 0)).contains("门锁松动"));
        assertTrue(AppRun.texts(tab(list, "state", 1)).contains("热水器不出热水"));

        list.findViewById(R.id.tv_add).performClick();
        ShadowActivity.IntentForResult addIntent = shadowOf(list).getNextStartedActivityForResult();
        RepairAddActivity add = Robolectric.buildActivity(RepairAddActivity.class, addIntent.intent).setup().get();
        // Submitting the empty form must only raise the incomplete-form toast; the form stays
        // open.
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写完整报修信息", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.tv_house).performClick();
        ShadowActivity.IntentForResult chooseIntent = shadowOf(add).getNextStartedActivityForResult();
        // The store chooser is started with type 2, which is the mode in which it lists stores for
        // a repair.
        assertEquals(2, chooseIntent.intent.getIntExtra("type", 0));
        HouseChooseActivity choose = Robolectric.buildActivity(HouseChooseActivity.class, chooseIntent.intent).setup().get();
        AppRun.waitFor(() -> texts(choose).contains("浦东世纪公寓"));
        assertFalse(texts(choose).contains("张江青年社区"));   // only the store the user signed for
        // Clicking the store row finishes the chooser with its pick, which returnResult then
        // delivers to the repair form.
        AppRun.clickText(choose.getWindow().getDecorView(), "浦东世纪公寓");
        returnResult(add, chooseIntent, choose);

        ((EditText) add.findViewById(R.id.et_roomNumber)).setText("306");
        ((EditText) add.findViewById(R.id.et_content)).setText("空调漏水");
        // The date field opens a picker. Pressing its OK button keeps the preselected day, so the
        // listed date is later checked only for its yyyy-MM-dd shape.
        add.findViewById(R.id.tv_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        AppRun.clickText(picker.getWindow().getDecorView(), add.getString(R.string.dialog_ok));
        add.findViewById(R.id.btn_submit).performClick();
        // The report is sent in the background, and the form finishes only once the server has
        // accepted it.
        AppRun.waitFor(add::isFinishing);
        returnResult(list, addIntent, add);

        AppRun.waitFor(() -> AppRun.texts(tab(list, "state", 0)).contains("空调漏水"));
        List<String> open = AppRun.texts(tab(list, "state", 0));
        // The new report heads the open tab as store, room and content, followed by the date at
        // index 3.
        assertEquals(Arrays.asList("浦东世纪公寓", "306", "空调漏水"), open.subList(0, 3));
        assertTrue(open.get(3).matches("\\d{4}-\\d\\d-\\d\\d"));
        assertFalse(AppRun.texts(tab(list, "state", 1)).contains("空调漏水"));
    }

    @Test
    public void ratesARepairWhichMovesToRated() {
        AppRun.loginAs("13800138000");
        CommentListActivity comments = open(CommentListActivity.class);
        // Type 1 holds items still to rate and type 2 the rated ones. Both start on bills, and
        // tab1 switches a list to repairs.
        View toRate = tab(comments, "type", 1), rated = tab(comments, "type", 2);
        AppRun.waitFor(() -> AppRun.texts(toRate).contains("B202611001"));   // bills first
        toRate.findViewById(R.id.tab1).performClick();
        AppRun.waitFor(() -> AppRun.texts(toRate).contains("热水器不出热水"));

        // The rate button on the repair row starts CommentActivity for a result, with sourceType
        // "1" and the repair's id as sourceId. The later bill rating uses sourceType "0".
        AppRun.clickText(toRate, "我要评论");
        ShadowActivity.IntentForResult started = shadowOf(comments).getNextStartedActivityForResult();
        assertEquals("1", started.intent.getStringExtra("sourceType"));
        assertEquals("1", started.intent.getStringExtra("sourceId"));
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, started.intent).setup().get();
        // An empty comment is refused with a toast and the screen stays open.
        comment.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(comment.isFinishing());
        ((EditText) comment.findViewById(R.id.et_content)).setText("师傅很快就修好了");
        comment.findViewById(R.id.btn_submit).performClick();
        AppRun.waitFor(comment::isFinishing);
        // The thank-you toast follows the server's acceptance, at the same moment the screen
        // finishes.
        assertEquals("感谢您的评价", ShadowToast.getTextOfLatestToast());
        returnResult(comments, started, comment);

        // The result makes the to-rate tab reload, and the rated repair drops out of it.
        AppRun.waitFor(() -> !AppRun.texts(toRate).contains("热水器不出热水"));
        // a tab switch is ignored while the tab's first load is still refreshing
        AppRun.waitFor(() -> !AppRun.texts(rated).contains("正在刷新..."));
        rated.findViewById(R.id.tab1).performClick();
        AppRun.waitFor(() -> AppRun.texts(rated).contains("热水器不出热水"));
        // In the rated tab the repair carries the already-commented label instead of a rate
        // button.
        assertTrue(AppRun.texts(rated).contains("已评论"));
    }

    @Test
    public void aTabPickedWhileTheFirstStillLoadsShowsNoOtherTabsRows() {
        AppRun.loginAs("13800138000");
        CommentListActivity comments = open(CommentListActivity.class);
        View toRate = tab(comments, "type", 1);
        toRate.findViewById(R.id.tab1).performClick();   // while the bills still load
        AppRun.waitFor(() -> !AppRun.texts(toRate).contains("正在刷新..."));
        // The chosen sub-tab stays selected, and the bills from the interrupted first load never
        // show under it.
        assertTrue(toRate.findViewById(R.id.tab1).isSelected());
        assertFalse(AppRun.texts(toRate).contains("B202611001"));
    }

    @Test
    public void ratingTwiceIsRefused() {
        User user = AppRun.loginAs("13800138000");
        // Rates bill 1 straight through the API, so the server already holds a rating for
        // sourceType 0, id 1 before the screen is opened.
        AppRun.post("/api/user/subEvaluate", "userId", user.getUserId(), "sessionId", user.getSessionId(),
                "sourceType", "0", "sourceId", "1", "content", "账单清楚");
        // a bill row still showing "我要评论" opens the rating again
        CommentActivity comment = AppRun.launch(CommentActivity.class,
                new Intent().putExtra("sourceType", "0").putExtra("sourceId", "1"));
        ((EditText) comment.findViewById(R.id.et_content)).setText("再评一次");
        comment.findViewById(R.id.btn_submit).performClick();
        // The refusal comes back from the server as a toast, and the screen stays open.
        AppRun.waitFor(() -> "已评价过了".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(comment.isFinishing());
    }

    @Test
    public void sendsFeedback() {
        AppRun.loginAs("13800138000");
        FeedbackActivity feedback = open(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("   ");
        // Text of only spaces counts as empty, so nothing is sent.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入意见或建议", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间报修");
        feedback.findViewById(R.id.btn_submit).performClick();
        // Only a submission the server accepts finishes the screen, followed by the success toast.
        AppRun.waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
