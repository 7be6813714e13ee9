/*
 * Drives the home-finding screens end to end under Robolectric: each test starts an activity
 * through AppRun, waits for asynchronously loaded text, then clicks views and checks the started
 * intents and their extras, the toasts, the dialogs and the visible rows. Small helpers do the
 * repeated steps: reading a whole window, popping and type-checking the next started activity,
 * reading row titles, and digging a marker listener out of the map by reflection. Shared app state
 * (saved location, CityManager's city, the logged-in user) is set inside the tests and read by
 * later screens. The tall screen qualifier lets many rows lay out at once, because titles() only
 * sees rows that are laid out.
 */
package com.calrovel.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.calrovel.AppRun;
import com.calrovel.AppTestCase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.AreaHouseBean;
import com.calrovel.mvp.view.activity.AppointActivity;
import com.calrovel.mvp.view.activity.CityListActivity;
import com.calrovel.mvp.view.activity.CollectionActivity;
import com.calrovel.mvp.view.activity.ConstellationActivity;
import com.calrovel.mvp.view.activity.ConstellationChooseActivity;
import com.calrovel.mvp.view.activity.ConstellationRoomActivity;
import com.calrovel.mvp.view.activity.HouseDetailActivity;
import com.calrovel.mvp.view.activity.HouseListActivity;
import com.calrovel.mvp.view.activity.MainActivity;
import com.calrovel.mvp.view.activity.MapActivity;
import com.calrovel.mvp.view.activity.RoomDetailActivity;
import com.calrovel.mvp.view.activity.RoomListActivity;
import com.calrovel.server.BackendServer;
import com.calrovel.util.CityManager;
import com.calrovel.util.LocationUtil;
import com.calrovel.widget.SideIndexBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding a home — city, stores, room types, map, details, constellation finder, favourites. */
@Config(qualifiers = "w400dp-h1600dp")
public class FindHomeTest extends AppTestCase {

    /**
     * Uses the decor view rather than the content view, so text searches also cover the title bar
     * and anything else in the activity's own window.
     */
    private static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Polls through AppRun.waitFor until the text shows anywhere in the window; every check after
     * a background load goes through this or a similar wait.
     */
    private static void waitForText(Activity a, String text) {
        AppRun.waitFor(() -> AppRun.texts(screen(a)).contains(text));
    }

    /**
     * Returns only once the home feed has drawn its "全部户型" section, so callers start from a loaded
     * home screen.
     */
    private static MainActivity home() {
        MainActivity main = AppRun.startApp();
        waitForText(main, "全部户型");
        return main;
    }

    /**
     * Fetched fresh on every call, so after a new popup opens, later calls see the new one rather
     * than a stale view.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Consumes one queued intent per call, so calls must follow the order the activities were
     * started; if nothing was started, intent is null and the next line throws.
     */
    private static Intent started(Activity a, Class<?> type) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Launches the screen directly with one string extra, skipping the navigation that would
     * normally reach it.
     */
    private static <T extends Activity> T open(Class<T> type, String key, String value) {
        return AppRun.launch(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value));
    }

    @Test
    public void locatedOrSearchedCityIsPickedAndHomeReloadsForIt() {
        // Saved before the app starts so the city list has coordinates to resolve when it opens.
        LocationUtil.saveLocation("120.6", "31.3");   // the phone was last located in 苏州
        MainActivity main = home();
        main.findViewById(R.id.tv_city).performClick();
        CityListActivity located = AppRun.next(main, CityListActivity.class);
        TextView header = located.findViewById(R.id.tv_location);
        AppRun.waitFor(() -> "苏州".contentEquals(header.getText()));
        // Clicking the located-city header both finishes the picker and stores that city, whose id
        // is expected to be "5".
        header.performClick();
        assertTrue(located.isFinishing());
        assertEquals("5", CityManager.getCity().getCityId());

        main.findViewById(R.id.tv_city).performClick();
        CityListActivity cities = AppRun.next(main, CityListActivity.class);
        waitForText(cities, "苏州");
        // The single letters are the section headers of the city list, shown alongside the cities.
        assertTrue(AppRun.texts(screen(cities)).containsAll(Arrays.asList("杭州", "北京", "B", "C", "H", "S")));
        // The index bar draws its letters, and a touch on its bottom edge selects none.
        SideIndexBar bar = cities.findViewById(R.id.sideIndexBar);
        // The Canvas subclass records every drawText call instead of drawing, so the 10×10 bitmap
        // size does not matter; drawing the parent reaches the bar as a child, and the result is
        // compared in draw order.
        List<String> drawn = new ArrayList<>();
        ((View) bar.getParent()).draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertEquals(Arrays.asList("B", "C", "H", "S"), drawn);
        // The bottom edge is height minus bottom padding, just past the last letter; no assertion
        // follows, so the gesture only has to be dispatched without throwing.
        int bottom = bar.getHeight() - bar.getPaddingBottom();
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bottom, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, bottom, 0));

        ((EditText) cities.findViewById(R.id.et_search)).setText("成");
        // The search results must be exactly one entry, so a filter that also kept other cities
        // would fail here.
        AppRun.waitFor(() -> AppRun.texts(cities.findViewById(R.id.lv_search)).equals(Collections.singletonList("成都")));
        AppRun.clickText(screen(cities), "成都");
        assertTrue(cities.isFinishing());
        // RESULT_OK is what tells the caller a city was chosen.
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());

        // Pausing and resuming the home screen stands for returning to it; the check is that the
        // feed now shows the new city's rooms and no longer the earlier city's.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitForText(main, "锦里单间");
        assertTrue(AppRun.texts(screen(main)).contains("成都"));
        assertFalse(AppRun.texts(screen(main)).contains("青年单间"));
    }

    @Test
    public void areaSearchListsTheAreasStoresSortedByPrice() {
        MainActivity main = home();
        main.findViewById(R.id.tv_search).performClick();
        // The area list lives in a popup window, not the activity, so it is read through popup().
        AppRun.waitFor(() -> AppRun.texts(popup()).contains("徐汇区"));
        AppRun.clickText(popup(), "徐汇区");
        HouseListActivity list = AppRun.next(main, HouseListActivity.class);
        waitForText(list, "衡山路小院");
        assertTrue(AppRun.texts(screen(list)).contains("徐汇区"));
        assertFalse(AppRun.texts(screen(list)).contains("静安寺公寓"));

        // Sorting is applied after a reload, hence the wait on the first title before comparing
        // the whole order; the second click must bring the previously last store to the top.
        list.findViewById(R.id.tv_price).performClick();
        AppRun.waitFor(() -> titles(list).indexOf("漕河泾创客公寓") == 0);
        assertEquals(Arrays.asList("漕河泾创客公寓", "徐家汇花园公寓", "龙华滨江公寓", "衡山路小院"), titles(list));
        list.findViewById(R.id.tv_price).performClick();
        AppRun.waitFor(() -> titles(list).indexOf("衡山路小院") == 0);

        // Switching the layout rebuilds the rows, so the wait makes sure the target row exists
        // again before it is clicked.
        list.findViewById(R.id.iv_mode).performClick();
        waitForText(list, "漕河泾创客公寓");
        AppRun.clickText(screen(list), "漕河泾创客公寓");
        assertEquals("5", started(list, HouseDetailActivity.class).getStringExtra("houseId"));
    }

    @Test
    public void nearbyStoresLoadTheNextPageAtTheEnd() {
        MainActivity main = home();
        // Shrinking the height after home is shown affects only the list opened next, so ten rows
        // no longer fit on one screen and the list can scroll.
        RuntimeEnvironment.setQualifiers("w400dp-h600dp");
        AppRun.clickText(screen(main), "附近");
        HouseListActivity list = AppRun.next(main, HouseListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first page is expected to hold exactly ten stores.
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        list.findViewById(R.id.iv_mode).performClick();   // to the grid and back
        list.findViewById(R.id.iv_mode).performClick();
        // Scrolling far past the end reaches the last row, which asks for the next page; exactly
        // 11 means that page adds one store.
        rows.scrollBy(0, 20000);
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() >= 11);
        assertEquals(11, rows.getAdapter().getItemCount());
        // A first visible position above zero shows the appended page did not reset the list to
        // the top.
        assertTrue(((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition() > 0);   // still where it was scrolled to
        // Eleven distinct titles out of eleven rows show no store from the first page came back in
        // the second.
        java.util.Set<String> titles = new java.util.HashSet<>();
        for (Object house : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData())
            titles.add(((com.calrovel.mvp.model.bean.HouseBean) house).getTitle());
        assertEquals(11, titles.size());
    }

    /**
     * Reads only rows currently laid out in recyclerView, in screen order; rows without a tv_title
     * view, such as headers or footers, are skipped.
     */
    private static List<String> titles(Activity a) {
        List<String> out = new ArrayList<>();
        ViewGroup rows = a.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null)
                out.add(title.getText().toString());
        }
        return out;
    }

    @Test
    public void roomListFiltersByPriceAndSizeAndOpensARoom() {
        MainActivity main = home();
        ViewGroup feed = main.findViewById(R.id.recyclerView);
        // Every feed section whose title reads "全部户型" gets its "more" link clicked; one is
        // expected.
        for (int i = 0; i < feed.getChildCount(); i++) {
            TextView title = feed.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && "全部户型".contentEquals(title.getText()))
                feed.getChildAt(i).findViewById(R.id.tv_more).performClick();
        }
        RoomListActivity rooms = AppRun.next(main, RoomListActivity.class);
        waitForText(rooms, "青年单间");

        // Filter fields live in the popup; price bounds are typed as text, and the size range is
        // picked by its label.
        rooms.findViewById(R.id.tv_filter).performClick();
        ((EditText) popup().findViewById(R.id.et_priceMin)).setText("3000");
        ((EditText) popup().findViewById(R.id.et_priceMax)).setText("5000");
        AppRun.clickText(popup(), "20-40㎡");
        AppRun.clickText(popup(), "确定");
        AppRun.waitFor(() -> !AppRun.texts(screen(rooms)).contains("青年单间"));
        // Expected rows after filtering, in display order; the wait above only ensures the
        // unfiltered room has gone.
        assertEquals(Arrays.asList("阳光单间", "LOFT复式", "花园单间", "河景单间", "滨江单间"), titles(rooms));

        rooms.findViewById(R.id.tv_filter).performClick();
        // Reset followed by confirm must restore the full list, including the room the filter
        // removed.
        AppRun.clickText(popup(), "重置");
        AppRun.clickText(popup(), "确定");
        waitForText(rooms, "青年单间");

        AppRun.clickText(screen(rooms), "青年单间");
        assertEquals("3", started(rooms, RoomDetailActivity.class).getStringExtra("roomId"));
    }

    @Test
    public void mapMarksAreasAndListsStoresOfAMarkerOrAKeyword() throws Exception {
        MainActivity main = home();
        AppRun.clickText(screen(main), "地图");
        MapActivity map = AppRun.next(main, MapActivity.class);
        AMap aMap = ((MapView) map.findViewById(R.id.mapView)).getMap();
        // One marker per area that has stores; three are expected.
        AppRun.waitFor(() -> aMap.getMapScreenMarkers().size() == 3);

        // Markers are matched by the AreaHouseBean attached to them; if none matches, jingan stays
        // null and the next line throws.
        Marker jingan = null;
        for (Marker m : aMap.getMapScreenMarkers())
            if ("静安区".equals(((AreaHouseBean) m.getObject()).getAreaName()))
                jingan = m;
        assertEquals("3", ((AreaHouseBean) jingan.getObject()).getBuildingNum());
        // No touch reaches the marker here, so the listener the screen registered is fetched by
        // reflection and called directly.
        markerClickListener(aMap).onMarkerClick(jingan);
        View panel = map.findViewById(R.id.layout_house);
        BaseQuickAdapter<?, ?> stores = (BaseQuickAdapter<?, ?>) ((RecyclerView) map.findViewById(R.id.recyclerView)).getAdapter();
        AppRun.waitFor(() -> AppRun.texts(panel).contains("静安寺公寓"));
        assertEquals(3, stores.getData().size());

        // Close hides the store panel; a search with an empty box shows a toast and must not
        // reopen it.
        map.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        map.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, panel.getVisibility());

        ((EditText) map.findViewById(R.id.et_search)).setText("滨江");
        map.findViewById(R.id.tv_search).performClick();
        AppRun.waitFor(() -> AppRun.texts(panel).contains("龙华滨江公寓"));
        assertEquals(1, stores.getData().size());
    }

    /** The SDK keeps the listener the app sets; a tap on the marker goes to it. */
    private static AMap.OnMarkerClickListener markerClickListener(Object o) throws Exception {
        // Depth 3 lets the search go up to three nested objects below the map before giving up.
        return (AMap.OnMarkerClickListener) findField(o, AMap.OnMarkerClickListener.class, 3);
    }

    /**
     * Walks the object's class and superclasses, skipping primitive and static fields, and returns
     * the first non-null field value of the wanted type; returns null if none is found.
     */
    private static Object findField(Object o, Class<?> type, int depth) throws Exception {
        for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) {
                if (f.getType().isPrimitive() || java.lang.reflect.Modifier.isStatic(f.getModifiers()))
                    continue;
                // Needed to read private fields of SDK classes.
                f.setAccessible(true);
                Object v = f.get(o);
                if (v == null)
                    continue;
                if (type.isInstance(v))
                    return v;
                // Recursion only follows values whose class belongs to com.amap, so the search
                // stays inside the map SDK's own objects and does not wander through Android or
                // JDK objects.
                if (depth > 0 && v.getClass().getName().startsWith("com.amap")) {
                    Object found = findField(v, type, depth - 1);
                    if (found != null)
                        return found;
                }
            }
        return null;
    }

    @Test
    public void storeDetailShowsTheStoreAndItsActions() {
        HouseDetailActivity house = open(HouseDetailActivity.class, "houseId", "1");
        waitForText(house, "浦东世纪公寓");
        List<String> texts = AppRun.texts(screen(house));
        // Texts shown inline on the store page; "健身房" must only appear in the full-facility
        // dialog, and the page must show no "视频" text.
        assertTrue(texts.containsAll(Arrays.asList("3200", "元/月起", "36间", "浦东新区世纪大道100号", "近地铁",
                "空调", "宽带", "阳光单间", "舒适一居", "1/3")));
        assertFalse(texts.contains("健身房"));
        assertFalse(texts.contains("视频"));

        AppRun.clickText(screen(house), "更多设施");
        // The extra facilities appear in a dialog, read from its own window rather than the
        // activity.
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("健身房"));
        AppRun.clickText(screen(house), "周边");
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("地铁2号线世纪大道站步行5分钟，周边有商场和医院。"));
        ViewGroup banner = house.findViewById(R.id.banner);
        // The preview dialog class is not imported here, so it is checked by its simple name.
        firstImage(banner).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals("ImagePreviewDialog", preview.getClass().getSimpleName());

        AppRun.clickText(screen(house), "电话");
        // The call action starts an intent with a tel: URI and no component, so it is read
        // directly instead of through started().
        assertEquals("tel:02150000001", shadowOf(house).getNextStartedActivity().getData().toString());
        house.findViewById(R.id.layout_appoint).performClick();
        assertEquals("1", started(house, AppointActivity.class).getStringExtra("houseId"));
        AppRun.clickText(screen(house), "舒适一居");
        assertEquals("2", started(house, RoomDetailActivity.class).getStringExtra("roomId"));

        // A store not yet placed on the map shows no map.
        HouseDetailActivity unplaced = open(HouseDetailActivity.class, "houseId", "17");
        waitForText(unplaced, "武侯新开公寓");
        assertEquals(View.GONE, unplaced.findViewById(R.id.mapView).getVisibility());
    }

    /**
     * Depth-first, in child order: returns the first ImageView that has a click listener, or null
     * when the tree has none.
     */
    private static View firstImage(View v) {
        if (v instanceof ImageView && v.hasOnClickListeners())
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstImage(((ViewGroup) v).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void roomDetailShowsTheRoomAndOpensItsStoreAndAppointment() {
        RoomDetailActivity room = open(RoomDetailActivity.class, "roomId", "1");
        waitForText(room, "阳光单间");
        assertTrue(AppRun.texts(screen(room)).containsAll(Arrays.asList("1室0厅1卫", "25㎡", "3200", "元/月",
                "浦东世纪公寓", "浦东新区世纪大道100号", "独卫", "起租期", "3个月", "付款方式", "押一付一", "舒适一居", "1/2", "收藏")));

        // The store link and the appointment button both pass the ids of this room's store, and
        // the appointment also passes the room's id.
        AppRun.clickText(screen(room), "查看公寓");
        assertEquals("1", started(room, HouseDetailActivity.class).getStringExtra("houseId"));
        room.findViewById(R.id.layout_appoint).performClick();
        Intent appoint = started(room, AppointActivity.class);
        assertEquals("1", appoint.getStringExtra("houseId"));
        assertEquals("1", appoint.getStringExtra("roomId"));
    }

    @Test
    public void constellationQuizNeedsEveryAnswerAndRecommendsMatchingRooms() {
        MainActivity main = home();
        AppRun.clickText(screen(main), "星座");
        ConstellationActivity quiz;
        // The activity is opened and submit is pressed while the class lock is held, so the
        // "answer everything" toast is checked before any questions have loaded.
        synchronized (BackendServer.class) {   // the stand-in answers when the test lets go: no questions yet
            quiz = AppRun.next(main, ConstellationActivity.class);
            quiz.findViewById(R.id.btn_submit).performClick();
            assertEquals("请选择完所有问题再提交", ShadowToast.getTextOfLatestToast());
        }
        waitForText(quiz, "白羊座");

        quiz.findViewById(R.id.btn_choose_constellation).performClick();
        // Peeking leaves the intent queued for AppRun.next, and the picker's result is then fed
        // back by hand with receiveResult because it is not delivered to the quiz automatically.
        Intent chooseIntent = shadowOf(quiz).peekNextStartedActivityForResult().intent;
        ConstellationChooseActivity choose = AppRun.next(quiz, ConstellationChooseActivity.class);
        AppRun.clickText(screen(choose), "巨蟹座");
        assertTrue(choose.isFinishing());
        shadowOf(quiz).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // Once the picked sign's range shows, the quiz has applied the returned choice.
        waitForText(quiz, "6.22-7.22");

        // Only one question is answered here; clearing earlier starts makes the null check below
        // see only what this submit started.
        AppRun.clickText(screen(quiz), "5000元以上");
        shadowOf(quiz).clearNextStartedActivities();
        quiz.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择完所有问题再提交", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(quiz).getNextStartedActivity());

        // Answering the second question completes the quiz, so this submit opens the results.
        AppRun.clickText(screen(quiz), "安静");
        quiz.findViewById(R.id.btn_submit).performClick();
        ConstellationRoomActivity found = AppRun.next(quiz, ConstellationRoomActivity.class);
        waitForText(found, "小院两居");
        assertTrue(AppRun.texts(screen(found)).contains("我们为巨蟹座的你推荐房子如下"));
        // The best match is expected first, with four rooms in all.
        assertEquals("小院两居", titles(found).get(0));
        assertTrue(titles(found).containsAll(Arrays.asList("舒适一居", "江景一居", "静安一居")));
        assertEquals(4, titles(found).size());
        AppRun.clickText(screen(found), "小院两居");
        assertEquals("8", started(found, RoomDetailActivity.class).getStringExtra("roomId"));
    }

    @Test
    public void favouriteTogglesAndTheCollectionListsAndCancelsIt() {
        // Favouriting needs a logged-in session.
        AppRun.loginAs("13800138000");
        RoomDetailActivity room = open(RoomDetailActivity.class, "roomId", "3");
        waitForText(room, "青年单间");
        TextView favour = room.findViewById(R.id.tv_favour);
        assertEquals("收藏", favour.getText().toString());
        // Three clicks end favourited; each waits for the label to change, so the calls never
        // overlap.
        favour.performClick();
        AppRun.waitFor(() -> "已收藏".contentEquals(favour.getText()));
        favour.performClick();
        AppRun.waitFor(() -> "收藏".contentEquals(favour.getText()));
        favour.performClick();
        AppRun.waitFor(() -> "已收藏".contentEquals(favour.getText()));

        // A fresh home screen is started to reach the user tab.
        MainActivity main = AppRun.startApp();
        main.findViewById(R.id.tab_user).performClick();
        // The collection entry exists only after the user tab's view has been built.
        AppRun.waitFor(() -> main.findViewById(R.id.tv_collection) != null);
        main.findViewById(R.id.tv_collection).performClick();
        CollectionActivity list = AppRun.next(main, CollectionActivity.class);
        waitForText(list, "青年单间");
        assertEquals(Arrays.asList("青年单间", "江景一居", "阳光单间"), titles(list));

        // clickText takes the first match, so "预约" and "取消收藏" act on the top row, the room just
        // favoured: room "3" in store "2".
        AppRun.clickText(screen(list), "预约");
        Intent appoint = started(list, AppointActivity.class);
        assertEquals("3", appoint.getStringExtra("roomId"));
        assertEquals("2", appoint.getStringExtra("houseId"));

        AppRun.clickText(screen(list), "取消收藏");
        // The list's "取消收藏" opens a confirmation dialog whose own "取消收藏" button carries out the
        // cancel.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRun.texts(dialog).contains("取消收藏该户型？"));
        AppRun.clickText(dialog, "取消收藏");
        AppRun.waitFor(() -> titles(list).equals(Arrays.asList("江景一居", "阳光单间")));
        // Also asks the collect-list API with the session's id, so the cancel is confirmed on the
        // server side as well as on screen.
        AppRun.waitFor(() -> AppRun.post("/api/user/collectList", "userId", "1",
                "sessionId", com.calrovel.util.UserSession.getUser().getSessionId()).getAsJsonArray("collectList").size() == 2);
    }

    @Test
    public void emptyAnswersAndRefusalsReachTheUser() {
        // No login happens in this test, so favouriting is refused with the expired-login toast
        // and the label stays unchanged.
        RoomDetailActivity room = open(RoomDetailActivity.class, "roomId", "5");
        waitForText(room, "江景一居");
        room.findViewById(R.id.tv_favour).performClick();
        AppRun.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", ((TextView) room.findViewById(R.id.tv_favour)).getText().toString());
        AppRun.clickText(screen(room), "周边");
        assertEquals("没有更多内容", ShadowToast.getTextOfLatestToast());

        // The city is changed directly, with no picker; the map then has no projects to show, so
        // it finishes after a toast.
        CityManager.getCity().setCityId("5");
        MapActivity map = AppRun.launch(MapActivity.class, new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
        AppRun.waitFor(map::isFinishing);
        assertEquals("该城市没有项目", ShadowToast.getTextOfLatestToast());
    }
}
