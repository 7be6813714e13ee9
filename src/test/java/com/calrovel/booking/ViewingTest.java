/*
 * Checks booking a viewing, and listing, cancelling and rating the user's viewings, under
 * Robolectric. Tests sign in through AppRun and launch a screen with the extras its caller would
 * pass, then enter values through dialogs. dialogView returns the decor view of the latest dialog,
 * and RentTest uses it too. pick selects a row from the list such a dialog shows. Results are
 * checked on screen and by reading the user's viewings back with AppRun.post.
 */
package com.calrovel.booking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovel.AppRun;
import com.calrovel.AppTestCase;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.User;
import com.calrovel.mvp.view.activity.AppointActivity;
import com.calrovel.mvp.view.activity.AppointDetailActivity;
import com.calrovel.mvp.view.activity.AppointListActivity;
import com.calrovel.mvp.view.activity.CommentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a viewing, and my viewings with their detail, cancelling and rating. */
public class ViewingTest extends AppTestCase {

    /**
     * Only the most recent dialog is reachable, so callers must open the dialog they want just
     * before calling.
     */
    static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void booksAViewingOfARoomType() {
        // The phone field is prefilled from the signed-in user and disabled. Only the name, time,
        // term, type and budget are entered by the test.
        User user = AppRun.loginAs("13700005555");
        // as RoomDetailActivity's layout_appoint starts it
        AppointActivity appoint = AppRun.launch(AppointActivity.class,
                new Intent().putExtra("houseId", "1").putExtra("roomId", "2"));
        View screen = appoint.getWindow().getDecorView();
        AppRun.waitFor(() -> AppRun.texts(screen).contains("浦东世纪公寓"));
        EditText phone = appoint.findViewById(R.id.et_phone);
        assertEquals("13700005555", phone.getText().toString());
        assertFalse(phone.isEnabled());
        assertEquals("舒适一居", ((TextView) appoint.findViewById(R.id.tv_type)).getText().toString());

        // With the name still empty, the first submit is refused.
        appoint.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写完基本信息", ShadowToast.getTextOfLatestToast());

        ((EditText) appoint.findViewById(R.id.et_name)).setText("李四");
        appoint.findViewById(R.id.tv_time).performClick();
        // Confirming the time dialog unchanged fills tv_time in yyyy-MM-dd HH:mm form. The same
        // text must later start the saved viewing's subscribeDate.
        AppRun.clickText(dialogView(), appoint.getString(R.string.dialog_ok));
        String time = ((TextView) appoint.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        pick(appoint, R.id.tv_time_in, "两周内");
        // The room type can be changed away from the one the screen was opened with, and the saved
        // viewing must carry the new one.
        pick(appoint, R.id.tv_type, "阳光单间");
        pick(appoint, R.id.tv_money, "4000-5000元");
        appoint.findViewById(R.id.btn_submit).performClick();

        // Success is reported in a dialog, and confirming it finishes the screen.
        AppRun.waitFor(() -> AppRun.texts(dialogView()).contains("恭喜您预约成功！"));
        AppRun.clickText(dialogView(), "确定");
        assertTrue(appoint.isFinishing());
        // The first entry of the user's viewing list is taken as the one just made and is checked
        // as raw JSON text.
        String made = AppRun.post("/api/user/subscribeList", "userId", user.getUserId(), "sessionId", user.getSessionId())
                .getAsJsonArray("subscribeList").get(0).toString();
        assertTrue(made, made.contains("\"roomTitle\":\"阳光单间\"") && made.contains("\"subscribeDate\":\"" + time)
                && made.contains("两周内") && made.contains("4000-5000元") && made.contains("李四"));
    }

    /**
     * Opens the field's dialog, taps every row equal to option, then checks that the field shows
     * option. If the option is missing, the field keeps its old text and the assertion fails.
     */
    private static void pick(Activity activity, int id, String option) {
        activity.findViewById(id).performClick();
        ListView list = dialogView().findViewById(R.id.lv_dialog_items);
        for (int i = 0; i < list.getCount(); i++) {
            // The row item is compared with equals, so the adapter's items must be the strings
            // themselves.
            if (option.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);   // a tap on the row
            }
        }
        assertEquals(option, ((TextView) activity.findViewById(id)).getText().toString());
    }

    @Test
    public void listsMyViewingsCancelsAWaitingOneAndRatesAViewedOne() {
        AppRun.loginAs("13800138000");
        AppointListActivity list = AppRun.launch(AppointListActivity.class, new Intent());
        View screen = list.getWindow().getDecorView();
        // The list counts as loaded once a house title appears.
        AppRun.waitFor(() -> AppRun.texts(screen).contains("静安寺公寓"));

        // Rating the viewed entry opens CommentActivity with sourceType 2 and sourceId 2 as string
        // extras.
        AppRun.clickText(screen, "我要评论");
        Intent comment = shadowOf(list).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("2", comment.getStringExtra("sourceType"));
        assertEquals("2", comment.getStringExtra("sourceId"));

        assertTrue(AppRun.texts(screen).contains("待看房"));
        AppRun.clickText(screen, "浦东世纪公寓");
        // peek leaves the intent queued so AppRun.next can still take it. The test keeps the
        // intent to send the detail's result back with it later.
        Intent toDetail = shadowOf(list).peekNextStartedActivity();
        AppointDetailActivity detail = AppRun.next(list, AppointDetailActivity.class);
        View detailScreen = detail.getWindow().getDecorView();
        AppRun.waitFor(() -> AppRun.texts(detailScreen).contains("待看房"));
        assertTrue(AppRun.texts(detailScreen).contains("3000-4000元"));
        // Cancelling switches the status to cancelled and hides the cancel button.
        detail.findViewById(R.id.btn_cancel).performClick();
        AppRun.waitFor(() -> AppRun.texts(detailScreen).contains("已取消"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_cancel).getVisibility());

        // Going back sets the detail's result code. The list receives it with the intent that
        // started the detail and must reload, so the waiting status disappears.
        detail.onBackPressed();
        shadowOf(list).receiveResult(toDetail, shadowOf(detail).getResultCode(), null);
        AppRun.waitFor(() -> AppRun.texts(screen).contains("已取消"));
        assertFalse(AppRun.texts(screen).contains("待看房"));
    }
}
