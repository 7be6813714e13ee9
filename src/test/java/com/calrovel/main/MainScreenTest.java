/*
 * Exercises MainActivity's bottom tabs (home, find, discovery and user) and the start-up path
 * through SplashActivity. startApp keeps the activity and its decor view in fields, so waitForText
 * can poll the whole window until a tab's data has arrived. City and position are shared state,
 * saved through CityManager and LocationUtil before or during a test, and the find tab picks up a
 * changed city when the screen resumes. Some tests also reach into widgets directly: LabelViews'
 * delayed build, PermissionHelper's pending request and the find list's paging.
 */
package com.calrovel.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import com.amap.api.location.AMapLocation;
import com.calrovel.AppRun;
import com.calrovel.AppTestCase;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.City;
import com.calrovel.mvp.model.bean.LabelBean;
import com.calrovel.mvp.view.activity.LoginActivity;
import com.calrovel.mvp.view.activity.MainActivity;
import com.calrovel.mvp.view.activity.RoomDetailActivity;
import com.calrovel.mvp.view.activity.SplashActivity;
import com.calrovel.mvp.view.fragment.FindFragment;
import com.calrovel.touch.CityLocationListener;
import com.calrovel.util.CityManager;
import com.calrovel.util.LocationUtil;
import com.calrovel.util.PermissionHelper;
import com.calrovel.widget.LabelViews;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts into the main screen, and its four tabs show the stand-in's data for the current city. */
public class MainScreenTest extends AppTestCase {

    /**
     * Set by startApp. The recreation test assigns it itself.
     */
    private MainActivity main;
    private View screen;

    private void startApp() {
        main = AppRun.startApp();
        screen = main.getWindow().getDecorView();
    }

    private void waitForText(String text) {
        // Polls every text in the window, so a match may come from any tab or header.
        AppRun.waitFor(() -> AppRun.texts(screen).contains(text));
    }

    @Test
    public void startsOnHomeFeedAndRoomCardOpensRoomDetail() {
        startApp();
        waitForText("全部户型");
        List<String> texts = AppRun.texts(screen);
        assertTrue(texts.contains("优选户型"));
        assertTrue(texts.contains("附近门店"));

        // A card's labels rebound to a room with none are cleared, also while the last ones are still to be built.
        LabelViews labels = main.findViewById(R.id.labelView);
        LabelBean label = new LabelBean();
        label.setFont("独卫");
        // The first call builds after 20 ms of main-looper time. The second queues another build,
        // and the empty list right after it must leave zero children once that queued work has
        // run.
        labels.setLabels(Collections.singletonList(label), false, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        labels.setLabels(Collections.singletonList(label), false, true);
        labels.setLabels(new ArrayList<>(), false, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(0, labels.getChildCount());

        AppRun.clickText(screen, "青年单间");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RoomDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The clicked card is room 3, and its id travels as a string extra.
        assertEquals("3", intent.getStringExtra("roomId"));
    }

    @Test
    public void anInterruptedPermissionRequestIsAskedAgain() throws Exception {
        // Resets the private static field by reflection, so no earlier request is remembered from
        // another test.
        Field pending = PermissionHelper.class.getDeclaredField("pendingPermissions");
        pending.setAccessible(true);
        pending.set(null, null);   // a first start: nothing asked yet
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = AppRun.launch(SplashActivity.class, launcher);
        // Empty permission and result arrays are what the platform delivers when the request was
        // interrupted.
        splash.onRequestPermissionsResult(999, new String[0], new int[0]);   // the dialog was interrupted
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time pass and the splash still stays, because no answer was
        // recorded.
        assertFalse(splash.isFinishing());   // still waiting for an answer

        splash = AppRun.splash(launcher);   // the next start asks again, and is allowed
        // The next start requests both permissions again.
        assertEquals(2, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Once the permissions are granted, the splash moves on and finishes within those three
        // seconds.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void findTabListsStoresByDistanceAreaAndPrice() {
        // Saves position 121.471, 31.241 before the start, so distance sorting measures from
        // there.
        LocationUtil.saveLocation("121.471", "31.241");   // the phone was last located by 苏河湾寓所
        startApp();
        waitForText("全部户型");
        main.findViewById(R.id.tab_find).performClick();
        waitForText("衡山路小院");

        AppRun.clickText(screen, "距离");
        AppRun.waitFor(() -> AppRun.texts(screen).indexOf("苏河湾寓所") < AppRun.texts(screen).indexOf("浦东世纪公寓"));
        List<String> texts = AppRun.texts(screen);
        assertEquals("苏河湾寓所", texts.get(texts.indexOf("价格") + 1));   // the first store
        // The fourth text after a store's name is its distance cell, 146m from the saved position.
        assertEquals("146m", texts.get(texts.indexOf("苏河湾寓所") + 4));

        AppRun.clickText(screen, "价格");
        // Price sorting is checked only through the relative order of two stores.
        AppRun.waitFor(() -> AppRun.texts(screen).indexOf("张江青年社区") < AppRun.texts(screen).indexOf("浦东世纪公寓"));

        AppRun.clickText(screen, "区域");
        // The area popup is ready only once the current city's areas have loaded into it.
        AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && AppRun.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("静安区"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("全部区域", AppRun.texts(popup.getContentView()).get(0));
        AppRun.clickText(popup.getContentView(), "静安区");
        // Picking one area drops the stores of other areas and keeps that area's own.
        AppRun.waitFor(() -> !AppRun.texts(screen).contains("衡山路小院"));
        assertTrue(AppRun.texts(screen).contains("静安寺公寓"));

        City hangzhou = new City();   // another city is picked on the city list: all its areas show
        hangzhou.setCityId("2");
        hangzhou.setCityName("杭州");
        CityManager.saveCity(hangzhou);
        // Pause then resume lets the find tab notice the newly saved city. Its area list then
        // starts again from all areas.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitForText("西湖文创公寓");
        assertTrue(AppRun.texts(screen).contains("全部区域"));
    }

    @Test
    public void findTabLoadsTheNextPageOnceAfterAModeSwitch() {
        // A 400 by 600 dp screen fixes how many rows fit, so one large scroll reaches the end of
        // the list.
        RuntimeEnvironment.setQualifiers("w400dp-h600dp");
        startApp();
        main.findViewById(R.id.tab_find).performClick();
        waitForText("区域");
        RecyclerView rows = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FindFragment)
                .findFirst().get().getView().findViewById(R.id.recyclerView);
        // The first page holds 10 rows.
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // After switching to the grid and back, one scroll to the end must load the next page
        // exactly once, giving 11 rows; a repeated load would give more.
        main.findViewById(R.id.iv_mode).performClick();   // to the grid and back
        main.findViewById(R.id.iv_mode).performClick();
        rows.scrollBy(0, 20000);
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() >= 11);
        assertEquals(11, rows.getAdapter().getItemCount());
    }

    @Test
    public void recreatedMainScreenKeepsItsTabs() {
        // setup runs create through resume. recreate then destroys and rebuilds the activity with
        // its saved state, as a configuration change does.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_find).performClick();
        main = controller.recreate().get();
        assertTrue(main.findViewById(R.id.tab_find).isSelected());
        // Only the visited tabs have fragments, and the restored ones are not added a second time.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());   // home and find, once each
    }

    @Test
    public void discoveryTabShowsActivityStoriesAndServices() {
        startApp();
        main.findViewById(R.id.tab_discovery).performClick();
        waitForText("保洁服务");
        assertTrue(AppRun.texts(screen).contains("楼顶电影夜"));
        assertTrue(AppRun.texts(screen).contains("公寓故事"));
    }

    @Test
    public void userTabShowsLoginOrTheUsersName() {
        startApp();
        main.findViewById(R.id.tab_user).performClick();
        // While logged out, the user tab shows the login prompt and its header opens
        // LoginActivity.
        waitForText("登录/注册");
        main.findViewById(R.id.layout_userInfo).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppRun.loginAs("13800138000");
        startApp();
        main.findViewById(R.id.tab_user).performClick();
        // After logging in, a fresh start shows the nickname held by UserSession in place of the
        // prompt.
        String name = com.calrovel.util.UserSession.getUser().getUserInfo().getNickName();
        waitForText(name);
        assertFalse(AppRun.texts(screen).contains("登录/注册"));
    }

    @Test
    public void locationPicksTheNearestCity() {
        startApp();
        // Feeds position 120.2, 30.3 straight to the listener, without going through the location
        // client.
        AMapLocation location = new AMapLocation("gps");
        location.setLongitude(120.2);
        location.setLatitude(30.3);
        new CityLocationListener().onLocationChanged(location);
        // The listener saves the nearest city through CityManager, here id 2.
        AppRun.waitFor(() -> "2".equals(CityManager.getCity().getCityId()));
        assertEquals("杭州", CityManager.getCity().getCityName());
    }
}
