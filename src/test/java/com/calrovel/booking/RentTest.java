/*
 * Drives the booking and contract screens end to end under Robolectric. Each test signs a user in
 * through AppRun and reaches a screen, either from the main screen's find tab or by launching it
 * directly. It then fills fields, presses the shared submit button and checks the toasts, texts
 * and started intents that follow. Screens started for a result are answered by forResult, so the
 * house chooser and the purpose screen run inside the same flow. Waits go through AppRun.waitFor
 * because some answers arrive after the clicks that ask for them. The contract flow reaches
 * dialogs through ViewingTest.dialogView.
 */
package com.calrovel.booking;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calrovel.AppRun;
import com.calrovel.AppTestCase;
import com.calrovel.app.R;
import com.calrovel.config.StorageUtil;
import com.calrovel.mvp.model.bean.PayInfo;
import com.calrovel.mvp.model.bean.User;
import com.calrovel.mvp.view.activity.BookingActivity;
import com.calrovel.mvp.view.activity.BookingListActivity;
import com.calrovel.mvp.view.activity.ContractActivity;
import com.calrovel.mvp.view.activity.ContractDetailActivity;
import com.calrovel.mvp.view.activity.ContractListActivity;
import com.calrovel.mvp.view.activity.ContractUseActivity;
import com.calrovel.mvp.view.activity.HouseChooseActivity;
import com.calrovel.mvp.view.activity.MainActivity;
import com.calrovel.mvp.view.activity.PayActivity;
import com.calrovel.mvp.view.activity.WebActivity;
import com.calrovel.widget.GridSpacingItemDecoration;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a room number and signing a contract from the find tab, and the lists of my bookings and contracts. */
public class RentTest extends AppTestCase {

    /**
     * Starts the app, switches to the find tab and waits until the entry view exists, because the
     * tab's content may not be inflated right after the click. The returned activity is the one
     * AppRun.next reports as started from main with the given type.
     */
    private static <T extends Activity> T fromFindTab(int entry, Class<T> type) {
        MainActivity main = AppRun.startApp();
        main.findViewById(R.id.tab_find).performClick();
        AppRun.waitFor(() -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
        return AppRun.next(main, type);
    }

    /**
     * Every step of the booking and contract screens advances through the same btn_submit view.
     * Each call either moves the flow on by one step or triggers that step's validation toast.
     */
    private static void submit(Activity a) {
        a.findViewById(R.id.btn_submit).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Polls the texts of the whole window, not of one view, so the text may appear in any row,
     * header or field.
     */
    private static void waitForText(Activity a, String text) {
        AppRun.waitFor(() -> AppRun.texts(a.getWindow().getDecorView()).contains(text));
    }

    /**
     * Only the latest toast is compared, so an earlier toast with the same text would also pass if
     * no newer one was shown.
     */
    private static void toast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Answers the activity the given one started for a result with the result it sets, as the system would. */
    private static <T extends Activity> T forResult(Activity from, Class<T> type, Consumer<T> use) {
        // getNextStartedActivity consumes the queued intent, so the caller must have just
        // triggered exactly one start. setup then runs the new activity through create, start and
        // resume with that intent.
        Intent request = shadowOf(from).getNextStartedActivity();
        T started = Robolectric.buildActivity(type, request).setup().get();
        // use runs before the result is delivered, so the result code and data that use leads the
        // activity to set are what the caller's onActivityResult receives.
        use.accept(started);
        shadowOf(from).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        return started;
    }

    /**
     * Opens the house chooser from the given screen and clicks the row with the given title. The
     * type extra is checked because the booking screen sends 0 and the contract screen sends 1.
     */
    private static void chooseHouse(Activity from, int type, String title) {
        from.findViewById(R.id.tv_choose_house).performClick();
        forResult(from, HouseChooseActivity.class, chooser -> {
            assertEquals(type, chooser.getIntent().getIntExtra("type", -1));
            waitForText(chooser, title);
            AppRun.clickText(chooser.getWindow().getDecorView(), title);
        });
    }

    /** Logs another user in at the stand-in (not in the app) and books the room number for them. */
    private static void bookedByAnother(String roomNumberId) {
        // The order is created through AppRun.post rather than through the screen. This makes the
        // room taken between the test's selection and its submit.
        User other = AppRun.login("13900001111");
        AppRun.post("/api/book/createOrder", "userId", other.getUserId(), "sessionId", other.getSessionId(),
                "roomNumberId", roomNumberId, "fullName", "赵六", "idCard", "110101199202020000", "telephone", "13900001111");
    }

    @Test
    public void booksAFreeRoomNumberAndOpensPaymentForTheOrder() {
        // The first part checks the input rules: a room shown as taken cannot be picked, and a
        // submit with nothing picked is refused.
        User user = AppRun.loginAs("13800138000");
        BookingActivity booking = fromFindTab(R.id.tv_booking, BookingActivity.class);
        chooseHouse(booking, 0, "浦东世纪公寓");
        // Typing 30 into the number field filters the room grid, and 305 is expected to appear
        // once the filtered list has loaded.
        type(booking, R.id.et_number, "30");
        waitForText(booking, "305");
        // The room grid's spacing counted after two header cells leaves the second header without offsets.
        RecyclerView grid = booking.findViewById(R.id.recyclerView);
        Rect offsets = new Rect();
        // Asks the decoration for the offsets of the grid's second child, with a null state. An
        // empty Rect means zero on all four sides.
        new GridSpacingItemDecoration(30, 2, false, 1).getItemOffsets(offsets, grid.getChildAt(1), grid, null);
        assertEquals(new Rect(), offsets);
        // 302 is shown but cannot be chosen, so the click only toasts and leaves nothing selected.
        // That is why the next submit still says that project and room are missing.
        AppRun.clickText(booking.getWindow().getDecorView(), "302");
        toast("不能选择该房间");
        submit(booking);
        toast("请选择项目和房间号");

        AppRun.clickText(booking.getWindow().getDecorView(), "305");
        // Room number id 3 is booked for another user after 305 was selected, so this submit must
        // end with the already-booked toast. The toast is polled because the refusal arrives
        // asynchronously.
        bookedByAnother("3");
        submit(booking);
        AppRun.waitFor(() -> "该房间已被预订".equals(ShadowToast.getTextOfLatestToast()));
        // Picking 301 and submitting again reaches the price step, recognised by the button
        // turning into the next-step label.
        AppRun.clickText(booking.getWindow().getDecorView(), "301");
        submit(booking);
        AppRun.waitFor(() -> "下一步".equals(text(booking, R.id.btn_submit)));
        assertTrue(AppRun.texts(booking.getWindow().getDecorView()).containsAll(Arrays.asList("3200元/月", "500元", "押一付三")));
        // Two more presses bring the button to its confirm-and-pay label. A third press with empty
        // personal fields is refused.
        submit(booking);
        submit(booking);
        assertEquals("确认并支付", text(booking, R.id.btn_submit));
        submit(booking);
        toast("请填写完整个人信息");

        type(booking, R.id.et_name, "李四");
        type(booking, R.id.et_idcard, "310101199505050000");
        type(booking, R.id.et_phone, "13700002222");
        submit(booking);
        // The payment screen is started only after the order exists, so the test waits until an
        // intent is queued before taking it.
        AppRun.waitFor(() -> shadowOf(booking).peekNextStartedActivity() != null);
        Intent pay = shadowOf(booking).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        PayInfo order = (PayInfo) pay.getSerializableExtra("data");
        // The amount to pay is 500, the figure shown on the price step, not the monthly rent of
        // 3200.
        assertEquals("500", order.getRealAmount());
        assertTrue(order.getPayId() != null);
        // Reads the room list for house 1 and number 301 afterwards. A status of 1 on the first
        // row shows that the booking changed the room's state.
        JsonObject rooms = AppRun.post("/api/book/roomNumberList", "userId", user.getUserId(), "sessionId", user.getSessionId(),
                "houseId", "1", "number", "301");
        assertEquals(1, rooms.getAsJsonArray("roomNumberList").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void myBookingsListTheBookedRooms() {
        AppRun.loginAs("13800138000");
        // The list is launched directly. Each row joins the house title and the room number, and
        // the house address appears in the same window.
        BookingListActivity list = AppRun.launch(BookingListActivity.class, new Intent());
        waitForText(list, "浦东世纪公寓 302");
        assertTrue(AppRun.texts(list.getWindow().getDecorView()).contains("浦东新区世纪大道100号"));
    }

    @Test
    public void signsAContractInFiveSteps() throws IOException {
        // Walks the contract steps in order: purpose and room, terms, dates and fees, personal
        // details with ID photos, and the final confirmation.
        AppRun.loginAs("13800138000");
        // The camera permission is granted up front, so tapping a photo side does not stop at a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ContractActivity contract = fromFindTab(R.id.tv_contract, ContractActivity.class);
        View screen = contract.getWindow().getDecorView();
        // A submit before a purpose is set is refused, which is why the purpose screen is filled
        // next.
        submit(contract);
        toast("请选择房屋用途");
        contract.findViewById(R.id.tv_choose_use).performClick();
        // With rb_type1 checked, the purpose screen asks for a business scope, so its first submit
        // is refused until et_useTxt is filled. The second submit sets the result that forResult
        // hands back.
        forResult(contract, ContractUseActivity.class, use -> {
            ((RadioButton) use.findViewById(R.id.rb_type1)).setChecked(true);
            submit(use);
            toast("请填写经营范围");
            type(use, R.id.et_useTxt, "轻餐饮");
            submit(use);
        });
        // Type 1 asks the chooser for the contract screen's list. A house alone is not enough, so
        // submit is refused until a room number is picked.
        chooseHouse(contract, 1, "张江青年社区");
        submit(contract);
        toast("请选择项目和房间号");
        type(contract, R.id.et_number, "12");
        waitForText(contract, "1202");
        AppRun.clickText(screen, "1202");
        submit(contract);

        // The terms step has loaded once its option texts appear, and a submit on it without a
        // start date is refused.
        waitForText(contract, "其它");
        List<String> texts = AppRun.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("4100元/月", "空调", "房屋押金", "网络费", "一年")));
        submit(contract);
        toast("请选择租期时间");
        LocalDate today = LocalDate.now();
        // The date dialog opens at today. Confirming it unchanged sets the start to today and the
        // end to twelve months later, which matches the one-year term shown.
        contract.findViewById(R.id.tv_date_start).performClick();
        AppRun.clickText(dialog(), "确定");
        assertEquals(today.plusMonths(12).toString(), text(contract, R.id.tv_date_end));
        // Choosing the other term makes the end date editable. Confirming the end dialog unchanged
        // gives a date that is not after the start, so it is refused.
        AppRun.clickText(screen, "其它");
        contract.findViewById(R.id.tv_date_end).performClick();
        AppRun.clickText(dialog(), "确定");
        toast("截止时间必须晚于起租时间");
        contract.findViewById(R.id.tv_date_end).performClick();
        // The first NumberPicker found depth-first in the dialog is taken as the year. Raising it
        // by 2 and confirming must give today plus two years.
        NumberPicker year = first(dialog());
        year.setValue(year.getValue() + 2);
        AppRun.clickText(dialog(), "确定");
        assertEquals(today.plusYears(2).toString(), text(contract, R.id.tv_date_end));
        contract.findViewById(R.id.tv_network_fee).performClick();
        ListView fees = dialog().findViewById(R.id.lv_dialog_items);
        // Row 1 of the fee dialog's list selects the needs-network option, which the field then
        // shows.
        fees.performItemClick(null, 1, 1);
        assertEquals("需要网络", text(contract, R.id.tv_network_fee));
        // Door cards are checked before the deposit, and each is refused until filled. After the
        // deposit is filled, two more presses move past this step.
        submit(contract);
        toast("请填写门卡数");
        type(contract, R.id.et_door_card, "2");
        submit(contract);
        toast("请填写保证金");
        type(contract, R.id.et_pledge_price, "800");
        submit(contract);
        submit(contract);

        // On the personal step, the name, ID number and phone are checked first, then both ID
        // photos.
        submit(contract);
        toast("请填写完整个人身份信息");
        type(contract, R.id.et_name, "李四");
        type(contract, R.id.et_idcard, "310101199505050000");
        type(contract, R.id.et_phone, "13700002222");
        submit(contract);
        toast("请上传证件照正反面");
        // Empty permission and result arrays stand for a request that was never answered. The
        // screen must go on working so the photos can be taken afterwards.
        contract.onRequestPermissionsResult(1001, new String[0], new int[0]);   // the camera permission request was interrupted
        photo(contract, R.id.tv_idcard1);
        photo(contract, R.id.tv_idcard2);
        submit(contract);
        // The final button reads OK once the contract has been submitted, and pressing it finishes
        // the screen.
        AppRun.waitFor(() -> "好的".equals(text(contract, R.id.btn_submit)));
        submit(contract);
        assertTrue(contract.isFinishing());
    }

    private static View dialog() {
        return ViewingTest.dialogView();
    }

    /**
     * Assumes the id belongs to a TextView; any other view type fails the cast.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first, children in index order, and returns the first NumberPicker. It
     * returns null when the tree holds none.
     */
    private static NumberPicker first(View view) {
        if (view instanceof NumberPicker)
            return (NumberPicker) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = first(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Takes an ID photo with the camera: the test writes the picture where the camera was told to. */
    private static void photo(ContractActivity contract, int side) throws IOException {
        // Makes sure the temporary directory exists, because listFiles answers null for a missing
        // directory.
        new File(StorageUtil.imageTmpDir).mkdirs();
        contract.findViewById(side).performClick();
        AppRun.clickText(dialog(), "拍照");
        Intent camera = shadowOf(contract).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The newest file by modification time is taken as the one the capture intent writes to.
        // The screen is expected to have created that file when it started the camera.
        File[] shots = new File(StorageUtil.imageTmpDir).listFiles();
        Arrays.sort(shots, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        try (FileOutputStream out = new FileOutputStream(shots[shots.length - 1])) {
            // Writes a few bytes so the file the screen uploads is not empty.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        // Clears earlier toasts so the upload-success toast awaited below is new, not one left
        // over from the other side's photo.
        ShadowToast.reset();
        // RESULT_OK with null data is what a capture into a given file reports, so the screen has
        // to read the file it named itself.
        shadowOf(contract).receiveResult(camera, Activity.RESULT_OK, null);
        AppRun.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myContractsOpenTheDetailAndTheSignedContract() {
        AppRun.loginAs("13800138000");
        // The signed contract shows its status and room number in the list. Clicking the house
        // title opens the detail, whose contract button starts WebActivity with a url ending in
        // the sign id.
        ContractListActivity list = AppRun.launch(ContractListActivity.class, new Intent());
        waitForText(list, "已签约");
        assertTrue(AppRun.texts(list.getWindow().getDecorView()).contains("306"));
        AppRun.clickText(list.getWindow().getDecorView(), "浦东世纪公寓");
        ContractDetailActivity detail = AppRun.next(list, ContractDetailActivity.class);
        waitForText(detail, "王小栖");
        List<String> texts = AppRun.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("306", "5200元/月", "2026-12-31", "空调", "房屋押金", "舒适一居")));
        detail.findViewById(R.id.btn_contract).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("&signId=1"));
    }
}
