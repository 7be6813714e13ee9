/*
 * Shared harness for the Robolectric tests: it starts and resets BackendServer, resets the app's
 * static state, logs users in over HTTP, drives activities through Robolectric shadows and finds
 * or taps views by their visible text. startBackend must run before the application is built, and
 * reset before each test. waitFor is where the main looper runs until asynchronous results land,
 * so tests call it after any action whose effect comes back from the network.
 */
package com.calrovel;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrovel.mvp.model.bean.City;
import com.calrovel.mvp.model.bean.User;
import com.calrovel.mvp.view.activity.MainActivity;
import com.calrovel.mvp.view.activity.SplashActivity;
import com.calrovel.server.BackendServer;
import com.calrovel.util.CityManager;
import com.calrovel.util.LocationUtil;
import com.calrovel.util.UserSession;
import com.fei.arms.base.AppManager;
import com.fei.arms.widget.refresh.api.RefreshFooter;
import com.fei.arms.widget.refresh.api.RefreshHeader;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app in Robolectric against the backend stand-in, as its host and as a user would. */
public final class AppRun {

    /** The phone's external storage, made once a run. */
    private static Path externalStorage;

    private AppRun() {
    }

    /** Starts the backend stand-in (fresh seed state) and points the app at it; call before the application is built. */
    public static void startBackend() {
        // Stopping first replaces any server an earlier test class left running in the same JVM;
        // the value start returns becomes the api.base system property.
        BackendServer.stop();
        System.setProperty("api.base", BackendServer.start());
    }

    /**
     * Each test starts from the stand-in's seed state; the app keeps its screens, the user, the city and the
     * location in static fields, so each test also starts with no screen, logged out, unlocated, in the first seed city.
     */
    public static void reset() {
        mountStorage();
        AppManager.getInstance().killAll(null);   // screens left over from the tests before
        UserSession.logout();
        LocationUtil.saveLocation(null, null);
        BackendServer.reset();
        City city = new City();
        city.setCityId("1");
        city.setCityName("上海");
        CityManager.saveCity(city);
    }

    /**
     * Mounts external storage as a phone has it, one directory for the whole run: the app keeps its folders' paths
     * in static fields, where Robolectric would give each test a new directory.
     */
    private static void mountStorage() {
        try {
            // The directory is created lazily under target on the first mount and kept in the
            // static field for the rest of the JVM's run; if it can't be created, the test fails
            // with an AssertionError.
            if (externalStorage == null) {
                externalStorage = Files.createTempDirectory(Paths.get("target").toAbsolutePath(), "external-storage");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Set on every call, not only the first, so each test sees the same directory reported as
        // mounted.
        ShadowEnvironment.setExternalStorageDirectory(externalStorage);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Logs the phone in at the stand-in and saves the user as the app does after a login. */
    public static User loginAs(String mobile) {
        User user = login(mobile);
        UserSession.saveUser(user);
        return user;
    }

    /** Logs the phone in at the stand-in only (the app keeps its user). */
    public static User login(String mobile) {
        // Two server calls: the first makes BackendServer issue a code, and the second logs in
        // with the code it recorded for that phone; Gson maps the reply's userInfo onto User.
        post("/api/user/sendSmsCode", "mobile", mobile, "smsCode", "1");
        JsonObject data = post("/api/user/mobileLogin", "mobile", mobile, "verification", BackendServer.lastSmsCode(mobile));
        return new Gson().fromJson(data.get("userInfo"), User.class);
    }

    /** Posts a form to the stand-in directly and returns the envelope's data. */
    public static JsonObject post(String path, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments are read as key, value pairs, so their count must be even; an odd count fails
        // on the last key with an index error.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url(BackendServer.baseUrl() + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject envelope = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // Any non-zero code becomes an AssertionError whose message holds the path and the
            // whole envelope JSON; AccountTest.sessionEnded searches that text for the returned
            // code.
            if (envelope.get("code").getAsInt() != 0) {
                throw new AssertionError(path + ": " + envelope);
            }
            return envelope.getAsJsonObject("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the main looper run until the condition holds (network answers arrive on other threads), and then
     * until no screen still shows a refresh in progress: a pull-to-refresh layout ignores a new refresh while
     * one runs, as a user would see it do.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        boolean met = false;
        while (true) {
            // Each pass runs all queued main-looper work, so answers posted from network threads
            // are handled here.
            shadowOf(Looper.getMainLooper()).idle();
            // Latched: once the condition has held it is not checked again, so a condition that
            // later turns false does not restart the wait.
            met = met || condition.getAsBoolean();
            // Once the condition is met, the wait ends as soon as no refresh view is visible, or
            // at the deadline even if one still is; only an unmet condition fails at the deadline.
            // E.g. a condition met at 2 s with a header visible until 4 s returns at about 4 s.
            if (met && (!refreshing() || System.currentTimeMillis() > end)) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Real-time sleep, so other threads can deliver between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean refreshing() {
        for (Activity activity : AppManager.getInstance().getActivityList()) {
            if (refreshing(activity.getWindow().getDecorView())) {
                return true;
            }
        }
        return false;
    }

    private static boolean refreshing(View view) {
        // Hidden subtrees are skipped; a visible RefreshHeader or RefreshFooter anywhere counts as
        // a refresh in progress, and its state is never read.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof RefreshHeader || view instanceof RefreshFooter) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (refreshing(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Builds and shows the activity the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // screen can be taken only once; the check compares full class names.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started: " + intent);
        }
        // setup runs create, start, post-create and resume, then makes the window visible, as a
        // shown screen would be.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Launches the splash screen as the launcher does, allows its permissions and lets the countdown open the main screen. */
    public static MainActivity startApp() {
        SplashActivity splash = splash(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Advances the main looper's clock by three seconds and runs the delayed work that falls
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next(splash, MainActivity.class);
    }

    /** Launches the splash screen with the intent on a phone with its storage mounted and allows the permissions it asks for. */
    public static SplashActivity splash(Intent intent) {
        mountStorage();
        SplashActivity splash = launch(SplashActivity.class, intent);
        // The app keeps the permissions still to ask for in a static list: only the first start asks.
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
            shadowOf(splash.getApplication()).grantPermissions(asked);
            // The answer grants everything: the results array is zero-filled and
            // PERMISSION_GRANTED is 0, and the shadow grant above makes later permission checks
            // agree.
            splash.onRequestPermissionsResult(999, asked, new int[asked.length]);
        }
        return splash;
    }

    /** Taps the visible text as a user would: the click goes to the nearest clickable view holding it. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        // Climbs to the nearest ancestor that has a click listener, as a touch on the text would
        // reach it; if none has one, the climb stops at the top view of the tree.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs what the click posted; results that come from the network still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Searches depth-first in child order and skips hidden subtrees; the first TextView whose
        // characters equal text wins, so duplicates resolve to the earliest in layout order.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible TextViews below root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out, so the list holds only text a user could read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
