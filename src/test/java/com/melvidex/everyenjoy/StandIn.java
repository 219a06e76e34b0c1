package com.melvidex.everyenjoy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.UserBean;
import com.melvidex.everyenjoy.model.staff.StaffFlag;
import com.melvidex.everyenjoy.util.UserUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import de.greenrobot.event.EventBus;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Test support: the backend stand-in (one per Robolectric sandbox, data fresh for each test) and waiting on the app. */
public final class StandIn {
    private static BackendServer server;
    private static int port;
    /** A port below 1024 that no test opens. */
    private static final int PORT_WITHOUT_LISTENER = 1;

    private StandIn() {
    }

    /** A backend with fresh seed data, reached through the proxy settings. */
    public static synchronized BackendServer server() throws Exception {
        if (server == null) {
            server = new BackendServer();
            port = server.start();
        }
        // Test classes in other Robolectric sandboxes have servers of their own: point the proxy at this one again.
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyPort", String.valueOf(port));
        server.reset();
        // Each test is a fresh process: screens of earlier tests no longer hear the app's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The native graphics' buffer classes are found on the main thread, before an image loader's thread needs them.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        return server;
    }

    /** Runs the main looper, its clock keeping pace with real time, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Lets the requests under way, and those their answers start, end in this test rather than in the next one. */
    public static void settle() throws InterruptedException {
        Dispatcher calls = HttpClient.getInstance().getOkHttpClient().dispatcher();
        int[] quiet = {0};
        waitUntil(() -> (calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? ++quiet[0] : (quiet[0] = 0)) > 5);
    }

    /** From here on the backend is reached over TLS alone: a request that the app sends in plain http fails. */
    public static void onlyOverTls() {
        System.setProperty("http.proxyPort", String.valueOf(PORT_WITHOUT_LISTENER));
    }

    /** Advances the app's clock, running what comes due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A session as the login screen leaves it: cookie, token, user id and the user's row; consent given, guide seen. */
    public static void loggedInAs(String mobile) throws Exception {
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder().url("https://shop.example/aapi/smsCaptchas")
                .post(new FormBody.Builder().add("type", "2").add("mobile", mobile).build()).build()).execute().close();
        try (Response r = client.newCall(new Request.Builder().url("https://shop.example/aapi/userLogin")
                .post(new FormBody.Builder().add("mobile", mobile).add("smsCaptcha", server.lastCaptcha(mobile)).build()).build()).execute()) {
            PreferenceUtils.putString("Cookie", r.header("Set-Cookie"));
            JsonObject answer = JsonParser.parseString(r.body().string()).getAsJsonObject();
            JsonObject self = answer.getAsJsonObject("self");
            UserUtil.saveUserToDB(new Gson().fromJson(self, UserBean.class), null);
            UserUtil.saveStaffInfo(new Gson().fromJson(answer.get("staff"), StaffFlag.class));
        }
        PreferenceUtils.putBoolean2("key.privacy.agree", true);
        PreferenceUtils.putBoolean2("isFirst", true);
        PreferenceUtils.putInt2("versionCode", 20231127);
    }

    /** Logged in, with the user's rooms downloaded and stored as the start does. */
    public static void loggedInWithRooms(String mobile) throws Exception {
        loggedInAs(mobile);
        boolean[] saved = {false};
        UserUtil.getUserPlots(RuntimeEnvironment.getApplication(), new UserUtil.OnSaveListener() {
            @Override
            public void onSuccess() {
                saved[0] = true;
            }
        });
        waitUntil(() -> saved[0]);
    }

    /** The dialog shown on top (the last shown that is still showing), or null. */
    public static Dialog shownDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The screen as the program starts it for this intent: created, started and resumed. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the shown view with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) shown(root, id)).getText().toString();
    }

    /** The shown view with this id under root (pager pages and list rows share ids), or null. */
    public static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Saves the screen as a user sees it (the activity, and the dialog shown over it) as target/name.png (name "screens/login", say).
     * Pictures need the test class to run with @GraphicsMode(GraphicsMode.Mode.NATIVE).
     */
    public static File screenshot(Activity activity, String name) throws IOException {
        Dialog dialog = shownDialog();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File("target/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
