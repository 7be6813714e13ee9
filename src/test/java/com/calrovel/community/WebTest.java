/*
 * Tests WebActivity and the native actions that pages can ask for, under Robolectric. openWeb
 * launches WebActivity with a url and extra pairs, and web reaches its ShadowWebView. callFromPage
 * plays a page script's part by calling the object registered as AndroidBridge, then idling the
 * main looper so posted work runs before the asserts. Actions arrive as JSON with a type and a
 * param, and open screens, pages or dialogs, share, log out or go home. encrypt builds the
 * deep-link payload that SplashActivity decodes. Share outcomes are set in advance on
 * ShareSdkStandIn and read back from its lastShare map.
 */
package com.calrovel.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrovel.AppRun;
import com.calrovel.AppTestCase;
import com.calrovel.app.R;
import com.calrovel.dialog.PartyDialog;
import com.calrovel.dialog.ShareDialog;
import com.calrovel.mvp.model.bean.User;
import com.calrovel.mvp.view.activity.ActivityDetailActivity;
import com.calrovel.mvp.view.activity.LoginActivity;
import com.calrovel.mvp.view.activity.MainActivity;
import com.calrovel.mvp.view.activity.RoomDetailActivity;
import com.calrovel.mvp.view.activity.SplashActivity;
import com.calrovel.mvp.view.activity.WebActivity;
import com.calrovel.util.UserSession;
import com.calrovel.util.WebChromeHandler;
import com.calrovel.web.JsBridgeWebViewClient;
import com.calrovel.webnative.WebActionHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import cn.sharesdk.framework.ShareSdkStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WebActivity, the actions web pages and deep links ask for, and sharing, against the stand-in. */
public class WebTest extends AppTestCase {

    private static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    /**
     * Extras are read as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException at
     * the last key.
     */
    private static WebActivity openWeb(String url, String... extras) {
        Intent intent = new Intent().putExtra("url", url);
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        return AppRun.launch(WebActivity.class, intent);
    }

    /** What a page's script does: WebViewJavascriptBridge.callHandler(name, data) reaches the bridge's JS interface. */
    private static void callFromPage(ShadowWebView page, String handler, String data) throws Exception {
        // Finds a public call(String, String, String) by reflection and passes the handler name,
        // the data and an empty third argument. setAccessible lets the call go through even when
        // the bridge class itself is not public.
        Object bridge = page.getJavascriptInterface("AndroidBridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, handler, data, "");
        // Runs whatever the handler posted to the main thread, so its effects are visible to the
        // next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void flashSalePageLoadsWithTheSessionAndTheBridgeAndChromeClient() {
        User user = AppRun.loginAs("13800138000");
        MainActivity main = AppRun.startApp();
        // Pages of the app's own site get the signed-in user's id and session appended as query
        // parameters. A page of another site loads with an empty query.
        String session = "userId=" + user.getUserId() + "&sessionId=" + user.getSessionId();
        main.findViewById(R.id.iv_message).performClick();
        assertEquals("https://www.rental-app.example/mobile/message/index?" + session, web(AppRun.next(main, WebActivity.class)).getLastLoadedUrl());
        main.findViewById(R.id.tab_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_seckill).performClick();
        WebActivity page = AppRun.next(main, WebActivity.class);
        assertEquals("https://www.rental-app.example/mobile/flashSale/listData?" + session, web(page).getLastLoadedUrl());
        assertTrue(web(page).getWebViewClient() instanceof JsBridgeWebViewClient);
        WebChromeHandler chrome = (WebChromeHandler) web(page).getWebChromeClient();
        // The chrome client copies a page's title into the toolbar.
        chrome.onReceivedTitle((WebView) page.findViewById(R.id.webView), "限时秒杀");
        assertEquals("限时秒杀", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());

        // A page's confirm dismissed with back answers the script: cancelled.
        JsResult answer = new JsResult(null);
        // The confirm is shown as a dialog. Cancelling that dialog must cancel the JsResult, so
        // the page's script gets an answer instead of waiting.
        chrome.onJsConfirm((WebView) page.findViewById(R.id.webView), "https://www.rental-app.example", "确定?", answer);
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(answer).wasCancelled());
        // A page of another site gets no session.
        assertEquals("https://other.example/page?", web(openWeb("https://other.example/page")).getLastLoadedUrl());
    }

    @Test
    public void webPageBackRightLinkAndFileChooser() throws Exception {
        // Back walks the page history, then closes; the last screen opens the main screen.
        WebActivity page = openWeb("https://www.rental.example/mobile/main/illustrate", "rightUrl", "https://www.rental.example/rules", "rightText", "规则");
        // Two history entries let back go one page back first. The next back finishes the screen
        // and, because it was the last screen, starts MainActivity.
        web(page).pushEntryToHistory("https://www.rental.example/mobile/main/illustrate?");
        web(page).pushEntryToHistory("https://www.rental.example/next");
        page.findViewById(R.id.btn_back).performClick();
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // rightText labels a toolbar action that opens rightUrl in a new WebActivity, with the
        // label as its title.
        AppRun.clickText(page.getWindow().getDecorView(), "规则");
        WebActivity rules = AppRun.next(page, WebActivity.class);
        assertEquals("https://www.rental.example/rules?", web(rules).getLastLoadedUrl());
        assertEquals("规则", ((TextView) rules.findViewById(R.id.toolbar_title)).getText().toString());

        // The page's file input: the chooser's pick goes back to the page as a file Uri.
        Robolectric.setupContentProvider(PickedFiles.class, "picked");
        // A one-slot array lets the callback lambda hand back what the chooser delivers.
        Uri[][] picked = new Uri[1][];
        WebChromeHandler chrome = (WebChromeHandler) web(rules).getWebChromeClient();
        chrome.onShowFileChooser(null, (ValueCallback<Uri[]>) uris -> picked[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(rules).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser returns a content Uri. The handler resolves it to the DATA column's path and
        // gives the page a file Uri of that path.
        shadowOf(rules).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/1")));
        assertEquals("file:///sdcard/contract.pdf", picked[0][0].toString());
    }

    /** A picked file as the media store answers it. */
    public static class PickedFiles extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Answers every query with one row whose DATA column holds a fixed path, whatever the
            // Uri, projection or selection. The other operations change nothing.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{"/sdcard/contract.pdf"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pageActionsOpenScreensPagesDialogsAndShare() throws Exception {
        WebActivity page = openWeb("https://www.rental.example/mobile/main/index");
        // A view action names an activity by its simple class name and passes its extras. It is
        // started for a result with request code 999, while the login handler's view uses request
        // code 1.
        callFromPage(web(page), "nativeHandler",
                "{\"type\":\"view\",\"param\":{\"androidClassName\":\"RoomDetailActivity\",\"androidNativeParam\":{\"roomId\":\"3\"}}}");
        ShadowActivity.IntentForResult view = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(RoomDetailActivity.class.getName(), view.intent.getComponent().getClassName());
        assertEquals("3", view.intent.getStringExtra("roomId"));
        assertEquals(999, view.requestCode);
        callFromPage(web(page), "loginHandler", "{\"type\":\"view\",\"param\":{\"androidClassName\":\"LoginActivity\"}}");
        assertEquals(1, shadowOf(page).getNextStartedActivityForResult().requestCode);

        // An h5 action opens its url in a new WebActivity and passes close on as a boolean extra.
        callFromPage(web(page), "nativeHandler", "{\"type\":\"h5\",\"param\":{\"url\":\"https://www.rental.example/x\",\"close\":false}}");
        Intent h5 = shadowOf(page).getNextStartedActivity();
        assertEquals("https://www.rental.example/x", h5.getStringExtra("url"));
        assertFalse(h5.getBooleanExtra("close", true));

        // A party action shows PartyDialog, which loads partyUrl in its own WebView. A none action
        // with returnHTML 0 sent from that WebView only dismisses the dialog; the same action from
        // the page finishes the activity.
        callFromPage(web(page), "nativeHandler", "{\"type\":\"party\",\"param\":{\"partyUrl\":\"https://www.rental.example/party?\"}}");
        Dialog party = ShadowDialog.getLatestDialog();
        assertTrue(party instanceof PartyDialog && party.isShowing());
        ShadowWebView partyPage = shadowOf((WebView) party.findViewById(R.id.web_dialog_party));
        assertEquals("https://www.rental.example/party?", partyPage.getLastLoadedUrl());
        callFromPage(partyPage, "nativeHandler", "{\"type\":\"none\",\"param\":{\"returnHTML\":\"0\"}}");
        assertFalse(party.isShowing());

        // Only the targets listed in shareMap are offered. A map holding key 1 alone leaves out
        // the moments entry.
        callFromPage(web(page), "nativeHandler", "{\"type\":\"share\",\"param\":{\"shareMap\":{\"1\":{\"title\":\"秒杀\",\"shareUrl\":\"https://www.rental.example/s\"}}}}");
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        assertFalse(AppRun.texts(share.getWindow().getDecorView()).contains("朋友圈"));
        // The completed outcome is set before the click, so the success toast follows the click at
        // once.
        ShareSdkStandIn.nextShareCompletes();
        AppRun.clickText(share.getWindow().getDecorView(), "微信");
        assertEquals("秒杀", ShareSdkStandIn.lastShare.get("title"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        callFromPage(web(page), "nativeHandler", "{\"type\":\"none\",\"param\":{\"returnHTML\":\"0\"}}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageActionsLogOutGoHomeAndSetRequestParams() throws Exception {
        AppRun.loginAs("13800138000");
        MainActivity main = AppRun.startApp();
        main.findViewById(R.id.tab_user).performClick();
        WebActivity page = openWeb("https://www.rental.example/mobile/main/index");

        // paramsHandler stores extra request parameters for each API path. A path it was not given
        // has no entry and returns null.
        callFromPage(web(page), "paramsHandler", "{\"/api/main/share\":[{\"key\":\"channel\",\"value\":\"h5\"}]}");
        assertEquals("h5", WebActionHandler.findCurrentParams("/api/main/share").values.get("channel"));
        assertNull(WebActionHandler.findCurrentParams("/api/main/storyList"));

        // toIndex finishes the page and selects the home tab on the main screen, which had been
        // left on the user tab.
        callFromPage(web(page), "nativeHandler", "{\"type\":\"toIndex\",\"param\":{}}");
        assertTrue(page.isFinishing());
        assertTrue(main.findViewById(R.id.tab_home).isSelected());

        // logout signs the user out and starts LoginActivity from the application context, not
        // from the page.
        callFromPage(web(page), "nativeHandler", "{\"type\":\"logout\",\"param\":{}}");
        assertFalse(UserSession.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Encrypts with triple DES in CBC mode with PKCS5 padding, under a fixed key and IV, then
     * Base64-encodes the bytes. The result is what follows the qiyu scheme in a link.
     */
    private static String encrypt(String action) throws Exception {
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("desede")
                .generateSecret(new DESedeKeySpec("xxxxxxxxxxxxxxxxxxxxxxxxx".getBytes())), new IvParameterSpec("01234567".getBytes()));
        return Base64.getEncoder().encodeToString(cipher.doFinal(action.getBytes("utf-8")));
    }

    @Test
    public void deepLinksAndTheSplashTapRunTheirAction() throws Exception {
        WebActivity page = openWeb("https://www.rental.example/mobile/main/index");
        String action = "{\"type\":\"view\",\"param\":{\"androidClassName\":\"ActivityDetailActivity\",\"androidNativeParam\":{\"activityId\":\"2\"}}}";
        // The web client claims qiyu links instead of loading them and starts SplashActivity with
        // the link.
        assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading((WebView) page.findViewById(R.id.webView), "qiyu://" + encrypt(action)));
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), link.getComponent().getClassName());

        // The splash decodes the action and finishes. The MainActivity it started then opens the
        // action's activity with the action's extras.
        SplashActivity splash = AppRun.splash(link);
        assertTrue(splash.isFinishing());
        MainActivity main = AppRun.next(splash, MainActivity.class);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("activityId"));

        // A payload that does not decode still leads to MainActivity, only without an action
        // extra.
        splash = AppRun.splash(new Intent(Intent.ACTION_VIEW, Uri.parse("qiyu://not-a-payload")));
        Intent plain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), plain.getComponent().getClassName());
        assertFalse(plain.hasExtra("action"));

        // An action saved in the splash preferences runs when the splash image is tapped. It opens
        // its url and finishes the splash.
        page.getSharedPreferences("splash", Context.MODE_PRIVATE).edit()
                .putString("action", "{\"type\":\"h5\",\"param\":{\"url\":\"https://www.rental.example/ad\"}}").commit();
        splash = AppRun.splash(new Intent(Intent.ACTION_MAIN));
        splash.findViewById(R.id.iv_loading_bg).performClick();
        assertEquals("https://www.rental.example/ad", shadowOf(splash).getNextStartedActivity().getStringExtra("url"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void shareAsksTheStandInAndReportsTheOutcome() {
        // No share outcome is set before the first share, and the toast must report it as
        // cancelled.
        WebActivity story = openWeb("https://www.rental-app.example/mobile/main/storyInfo?storyId=2", "shareId", "2");
        story.findViewById(R.id.btn_share).performClick();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        View dialog = first.getWindow().getDecorView();
        // The dialog must list its heading, three targets and cancel, in exactly this order.
        assertEquals(Arrays.asList("分享到", "朋友圈", "微信", "QQ", "取消"), AppRun.texts(dialog));
        AppRun.clickText(dialog, "QQ");
        assertEquals("天台上的菜园", ShareSdkStandIn.lastShare.get("title"));
        // The shared url is built from the backend base url and the shareId extra.
        assertEquals(com.calrovel.server.BackendServer.baseUrl() + "/share/story?id=2", ShareSdkStandIn.lastShare.get("url"));
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());

        ActivityDetailActivity detail = AppRun.launch(ActivityDetailActivity.class, new Intent().putExtra("activityId", "1"));
        AppRun.waitFor(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("周末读书会"));
        detail.findViewById(R.id.iv_share).performClick();
        // Waits for a share dialog other than the story's before setting up the failure.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog() != first);
        // The failure is set before the click, so the share started by the click reports failure.
        ShareSdkStandIn.nextShareFails("network");
        AppRun.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "朋友圈");
        assertEquals("周末读书会", ShareSdkStandIn.lastShare.get("title"));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
