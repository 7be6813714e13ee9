/*
 * Drives each account flow through real screens: a test opens or navigates to an activity, types,
 * clicks, and calls AppRun.waitFor wherever the outcome comes back from BackendServer. Started
 * screens are built with AppRun.next, and results of startActivityForResult are handed back by
 * hand with receiveResult, since Robolectric does not deliver them. Sign-in answers come from
 * ShareSdkStandIn and are arranged before each click; the assertions read screen texts, toasts,
 * the saved UserSession and the server.
 */
package com.calrovel.account;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrovel.AppRun;
import com.calrovel.AppTestCase;
import com.calrovel.app.R;
import com.calrovel.mvp.model.bean.User;
import com.calrovel.mvp.view.activity.BindActivity;
import com.calrovel.mvp.view.activity.CouponListActivity;
import com.calrovel.mvp.view.activity.FeedbackActivity;
import com.calrovel.mvp.view.activity.Login2Activity;
import com.calrovel.mvp.view.activity.LoginActivity;
import com.calrovel.mvp.view.activity.MainActivity;
import com.calrovel.mvp.view.activity.PhoneAlter2Activity;
import com.calrovel.mvp.view.activity.PhoneAlterActivity;
import com.calrovel.mvp.view.activity.PhoneBindActivity;
import com.calrovel.mvp.view.activity.RealActivity;
import com.calrovel.mvp.view.activity.SettingActivity;
import com.calrovel.mvp.view.activity.UserInfoActivity;
import com.calrovel.mvp.view.activity.UserInfoInputActivity;
import com.calrovel.mvp.view.activity.WebActivity;
import com.calrovel.server.BackendServer;
import com.calrovel.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import cn.sharesdk.framework.ShareSdkStandIn;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: log in (phone, WeChat, QQ), profile, avatar, real name, bindings, phone change, settings, session. */
public class AccountTest extends AppTestCase {

    @Before
    public void start() {
        // JUnit runs the superclass's resetApp first, so this default is set on a freshly reset
        // app: the next sign-in cancels unless a test arranges otherwise.
        ShareSdkStandIn.nextSignInCancels();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper so work the click posted runs before the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View dialog() {
        // Decor view of the most recently shown dialog, used to find its texts and buttons.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Sends the code to the phone as the screen does on opening and types what the phone received. */
    private static void typeReceivedCode(Activity activity, String mobile) {
        AppRun.waitFor(() -> BackendServer.lastSmsCode(mobile) != null);
        // The code is recorded only once the screen's request reaches BackendServer, hence the
        // wait before reading it.
        type(activity, R.id.et_code, BackendServer.lastSmsCode(mobile));
    }

    private static Intent nextStarted() {
        // Pops from the application's record of started activities, so each start is counted once,
        // whichever screen made it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void phoneLoginClosesBothScreensAndUserTabShowsTheName() {
        MainActivity main = AppRun.startApp();
        click(main, R.id.tab_user);
        click(main, R.id.layout_userInfo);
        // Tapping the user card while logged out opens the phone login screen.
        LoginActivity login = AppRun.next(main, LoginActivity.class);
        type(login, R.id.et_phone, "13912345678");
        click(login, R.id.btn_submit);
        Login2Activity login2 = AppRun.next(login, Login2Activity.class);
        assertEquals("13912345678", text(login2, R.id.tv_phone));
        typeReceivedCode(login2, "13912345678");
        click(login2, R.id.btn_submit);
        AppRun.waitFor(login2::isFinishing);
        // LoginActivity started the code screen for a result; the test hands back RESULT_OK
        // itself, and LoginActivity finishes on it.
        shadowOf(login).receiveResult(shadowOf(login).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());

        // The tab is left and reopened before the check; the expected name ends with the phone's
        // last four digits, 5678.
        click(main, R.id.tab_home);
        click(main, R.id.tab_user);
        AppRun.waitFor(() -> AppRun.texts(main.getWindow().getDecorView()).contains("用户5678"));
    }

    @Test
    public void phoneLoginRefusesBadPhoneEmptyCodeAndWrongCode() {
        LoginActivity login = AppRun.launch(LoginActivity.class, new Intent());
        // Ten digits, one fewer than the eleven used elsewhere, are refused locally with a toast,
        // and no screen opens.
        type(login, R.id.et_phone, "1391234567");
        click(login, R.id.btn_submit);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // The code screen is launched directly with its phone extra, and it requests a code for
        // that phone when it opens.
        Login2Activity login2 = AppRun.launch(Login2Activity.class,
                new Intent(login, Login2Activity.class).putExtra("phone", "13912340000"));
        AppRun.waitFor(() -> BackendServer.lastSmsCode("13912340000") != null);
        click(login2, R.id.btn_submit);
        // An empty code is refused before any request is made, so the toast is there right after
        // the click.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(login2, R.id.et_code, "000000");   // the stand-in's codes are 100000-999999
        click(login2, R.id.btn_submit);
        // A well-formed but wrong code is rejected by BackendServer; the screen stays open and
        // nobody is logged in.
        AppRun.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login2.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void wechatLoginBindsAPhoneFirstThenLogsInDirectly() {
        LoginActivity login = AppRun.launch(LoginActivity.class, new Intent());
        click(login, R.id.iv_wechat);   // the stand-in answers cancelled: nothing happens
        assertNull(nextStarted());

        ShareSdkStandIn.nextSignInCompletes("wx-open-1", "微信小栖");
        click(login, R.id.iv_wechat);
        // The sign-in answer arrives asynchronously, so the test waits for any start from the
        // login screen, only peeking so that AppRun.next can still take it.
        AppRun.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        PhoneBindActivity bind = AppRun.next(login, PhoneBindActivity.class);
        // An unknown WeChat account is sent to phone binding, carrying the open id from the
        // sign-in.
        assertEquals("wx-open-1", bind.getIntent().getStringExtra("openId"));
        type(bind, R.id.et_phone, "13800138000");
        // Here the code is requested by the timer button after the phone is typed.
        click(bind, R.id.timerButton);
        typeReceivedCode(bind, "13800138000");
        click(bind, R.id.btn_submit);
        AppRun.waitFor(bind::isFinishing);
        assertEquals("13800138000", UserSession.getUser().getUserInfo().getMobile());
        assertEquals("微信小栖", UserSession.getUser().getUserInfo().getWxName());

        // The logout is local only; the server keeps the binding, so the same open id logs
        // straight in and the login screen finishes without a bind screen.
        UserSession.logout();
        LoginActivity again = AppRun.launch(LoginActivity.class, new Intent());
        ShareSdkStandIn.nextSignInCompletes("wx-open-1", "微信小栖");
        click(again, R.id.iv_wechat);
        AppRun.waitFor(again::isFinishing);
        assertEquals("13800138000", UserSession.getUser().getUserInfo().getMobile());
    }

    @Test
    public void qqLoginErrorsReachTheUser() {
        LoginActivity login = AppRun.launch(LoginActivity.class, new Intent());
        ShareSdkStandIn.nextSignInFails("network");
        click(login, R.id.iv_qq);
        AppRun.waitFor(() -> "授权失败...".equals(ShadowToast.getTextOfLatestToast()));

        ShareSdkStandIn.nextSignInCompletes("qq-open-1", "QQ小栖");
        click(login, R.id.iv_qq);
        AppRun.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        PhoneBindActivity bind = AppRun.next(login, PhoneBindActivity.class);
        // QQ sign-ins reach the bind screen with type 2 in the intent.
        assertEquals(2, bind.getIntent().getIntExtra("type", 0));
        click(bind, R.id.btn_submit);
        assertEquals("请输入手机号和验证码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_phone, "13800138000");
        // A two-character code still goes to BackendServer, which answers with the code error.
        type(bind, R.id.et_code, "12");
        click(bind, R.id.btn_submit);
        AppRun.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void profileEditSavesTheNewNickname() {
        AppRun.loginAs("13800138000");
        UserInfoActivity info = AppRun.launch(UserInfoActivity.class, new Intent());
        // These expected values come from the seed data that BackendServer.reset restores for this
        // phone.
        assertEquals("小栖", text(info, R.id.tv_nickName));
        assertEquals("住得好，生活才好", text(info, R.id.tv_signature));
        assertEquals("xiaoqi@mail.example", text(info, R.id.tv_email));
        click(info, R.id.layout_nickName);
        // Captured before the input screen is built, so the result can later be returned to the
        // request that opened it.
        Intent opened = shadowOf(info).peekNextStartedActivityForResult().intent;
        UserInfoInputActivity input = AppRun.next(info, UserInfoInputActivity.class);
        assertEquals("小栖", text(input, R.id.et_input));
        type(input, R.id.et_input, "  ");
        click(input, R.id.tv_save);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(input, R.id.et_input, "栖栖");
        click(input, R.id.tv_save);
        assertTrue(input.isFinishing());

        // Relays the input screen's result to the profile screen, after which both the shown
        // nickname and the saved user change.
        shadowOf(info).receiveResult(opened, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        AppRun.waitFor(() -> "栖栖".equals(text(info, R.id.tv_nickName)));
        assertEquals("栖栖", UserSession.getUser().getUserInfo().getNickName());
    }

    @Test
    public void avatarFromTheCameraIsCroppedUploadedAndSaved() throws IOException {
        AppRun.loginAs("13800138000");
        // With CAMERA granted beforehand, the app goes straight to the camera without asking for
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = AppRun.startApp();
        click(main, R.id.tab_user);
        click(main, R.id.layout_userInfo);
        UserInfoActivity info = AppRun.next(main, UserInfoActivity.class);
        click(info, R.id.layout_head);
        AppRun.clickText(dialog(), "拍照");
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        write(info.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));   // the camera app

        // The camera's OK result makes the app start the system crop action, which writes into a
        // fixed file under the external storage that mountStorage set up.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = new File(Environment.getExternalStorageDirectory(), "images/imageTmp/crop.jpg");
        assertEquals(cropped.getPath(), ((Uri) crop.getParcelableExtra("output")).getPath());
        write(new FileOutputStream(cropped));   // the crop app
        // Returning from crop starts the upload; the wait ends when the saved avatar URL points
        // into BackendServer's files.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());

        AppRun.waitFor(() -> UserSession.getUser().getUserInfo().getHeadImg().startsWith(BackendServer.baseUrl() + "/files/"));
        Request get = new Request.Builder().url(UserSession.getUser().getUserInfo().getHeadImg()).build();
        try (Response served = new OkHttpClient().newCall(get).execute()) {
            assertEquals("image/jpeg", served.header("Content-Type"));
            // The served file must match the cropped file byte for byte and carry a JPEG content
            // type.
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), served.body().bytes());
        }
    }

    /**
     * Writes seven fixed bytes into the stream and closes it; the upload check later compares
     * these same bytes.
     */
    private static void write(OutputStream stream) throws IOException {
        try (OutputStream out = stream) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
    }

    @Test
    public void realNameRowShowsTheUsersIdentity() {
        AppRun.loginAs("13800138000");
        UserInfoActivity info = AppRun.launch(UserInfoActivity.class, new Intent());
        // There is no waitFor here: the test expects the identity fields to be filled as soon as
        // the real-name screen is set up.
        click(info, R.id.layout_real);
        RealActivity real = AppRun.next(info, RealActivity.class);
        assertEquals("王小栖", text(real, R.id.tv_realName));
        assertEquals("310101199001011234", text(real, R.id.tv_idNumber));
        assertEquals("2030-01-01", text(real, R.id.tv_idEffectiveTime));
    }

    @Test
    public void wechatIsBoundAndUnboundAfterTheConfirmDialog() {
        AppRun.loginAs("13600003333");
        SettingActivity setting = AppRun.launch(SettingActivity.class, new Intent());
        click(setting, R.id.layout_bind);
        BindActivity bind = AppRun.next(setting, BindActivity.class);
        // The bind screen loads the account's bindings from BackendServer, so its phone text
        // arrives later.
        AppRun.waitFor(() -> "13600003333".equals(text(bind, R.id.tv_phone)));

        ShareSdkStandIn.nextSignInCompletes("wx-open-2", "微信小栖");
        // Tapping an unbound WeChat row signs in and binds; tapping it once bound asks for
        // confirmation first.
        click(bind, R.id.tv_wechat);
        AppRun.waitFor(() -> "微信小栖".equals(text(bind, R.id.tv_wechat)));

        click(bind, R.id.tv_wechat);
        assertTrue(AppRun.texts(dialog()).contains("确定解除微信绑定？"));
        AppRun.clickText(dialog(), "确定");
        AppRun.waitFor(() -> text(bind, R.id.tv_wechat).isEmpty());
        // After unbinding, the saved user's WeChat open id is an empty string, not null.
        assertEquals("", UserSession.getUser().getUserInfo().getWxOpenId());
    }

    @Test
    public void phoneChangeShowsTheNewPhoneOnTheBindScreen() {
        AppRun.loginAs("13600004444");
        // Built through a controller rather than AppRun.launch, so the test can pause and resume
        // it later.
        ActivityController<BindActivity> controller = Robolectric.buildActivity(BindActivity.class).setup();
        BindActivity bind = controller.get();
        AppRun.waitFor(() -> "13600004444".equals(text(bind, R.id.tv_phone)));
        click(bind, R.id.tv_phone);
        AppRun.clickText(dialog(), "确定");
        PhoneAlterActivity alter = AppRun.next(bind, PhoneAlterActivity.class);
        // Submit starts out disabled, before any phone is typed.
        assertFalse(alter.findViewById(R.id.btn_submit).isEnabled());
        type(alter, R.id.et_phone, "13700001111");
        click(alter, R.id.btn_submit);
        PhoneAlter2Activity alter2 = AppRun.next(alter, PhoneAlter2Activity.class);
        typeReceivedCode(alter2, "13700001111");
        click(alter2, R.id.btn_submit);
        AppRun.waitFor(alter2::isFinishing);

        // Pausing and resuming the bind screen, as when returning to it, makes it show the phone
        // again from the server.
        controller.pause().resume();
        AppRun.waitFor(() -> "13700001111".equals(text(bind, R.id.tv_phone)));
    }

    @Test
    public void settingsClearCacheOpenAboutAndExitLogsOut() {
        SettingActivity out = AppRun.launch(SettingActivity.class, new Intent());
        // While logged out, the exit button and the login-only section are gone.
        assertEquals(View.GONE, out.findViewById(R.id.btn_exit).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.layout_needLogin).getVisibility());
        assertTrue(text(out, R.id.tv_cache).endsWith("MB"));
        click(out, R.id.layout_cache);
        // Clearing the cache sets the size to exactly 0.0MB and shows a toast.
        assertEquals("0.0MB", text(out, R.id.tv_cache));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        click(out, R.id.layout_about);
        Intent about = nextStarted();
        // About opens the web screen, with its page address in the url extra.
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("https://www.rental-app.example/mobile/main/illustrate?illustrateId=3", about.getStringExtra("url"));

        User user = AppRun.loginAs("13800138000");
        MainActivity main = AppRun.startApp();
        click(main, R.id.tab_user);
        click(main, R.id.tv_setting);
        SettingActivity setting = AppRun.next(main, SettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.btn_exit).getVisibility());
        click(setting, R.id.btn_exit);
        assertTrue(setting.isFinishing());
        // Exit clears the stored login entry to an empty string at once, while the server-side
        // logout is checked by polling.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getString("login", null));
        AppRun.waitFor(() -> sessionEnded(user));
        click(main, R.id.tab_home);
        click(main, R.id.tab_user);
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("登录/注册"));
    }

    private static boolean sessionEnded(User user) {
        try {
            // Any success means the session still works; an AssertionError from AppRun.post
            // carries the envelope, and only a 401 code counts as ended, so other failures keep
            // waitFor polling.
            AppRun.post("/api/user/userData", "userId", user.getUserId(), "sessionId", user.getSessionId());
            return false;
        } catch (AssertionError e) {
            return e.getMessage().contains("\"code\":401");
        }
    }

    @Test
    public void loginGateAndExpiredSessionOpenTheLoginScreen() throws InterruptedException {
        MainActivity main = AppRun.startApp();
        click(main, R.id.tab_user);
        click(main, R.id.tv_feedback);
        new Instrumentation().callActivityOnPause(main);   // as the system does before it creates the next screen
        FeedbackActivity feedback = AppRun.next(main, FeedbackActivity.class);
        // Feedback needs a login: the screen finishes at once and starts the login screen instead.
        assertTrue(feedback.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        User user = AppRun.loginAs("13800138000");
        // The session is ended at the server only, so the app still believes it is logged in.
        AppRun.post("/api/user/logout", "sessionId", user.getSessionId());
        // Drops starts recorded earlier, so the check below sees only what the coupon screen
        // causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRun.launch(CouponListActivity.class, new Intent());   // its three tabs ask at once: one login screen
        AppRun.waitFor(() -> !UserSession.isLoggedIn());
        // A real-time pause lets answers still in flight on network threads arrive, and one more
        // waitFor pass handles them before the login starts are counted.
        Thread.sleep(500);
        AppRun.waitFor(() -> true);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }
}
