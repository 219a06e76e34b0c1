/*
 * Drives the launch from WelcomeActivity against the test backend, whose data StandIn.server
 * reseeds before each test and which tests edit or re-route before launching. Each test builds a
 * screen from its intent, moves the main looper clock with StandIn.advance and polls with
 * StandIn.waitUntil. It then reads the next started intent or the dialog on top and checks the
 * preferences or the backend's records. Covered are consent and guide, routing by account, the
 * maintenance answer, optional and forced upgrades with the package download, and the launch
 * advert.
 */
package com.melvidex.everyenjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.activity.AdvertActivity;
import com.melvidex.everyenjoy.activity.HomeActivity;
import com.melvidex.everyenjoy.activity.ThirdOpenDoorActivity;
import com.melvidex.everyenjoy.activity.WelcomeActivity;
import com.melvidex.everyenjoy.activity.account.NewLoginActivity;
import com.melvidex.everyenjoy.advert.AdvertStore;
import com.melvidex.everyenjoy.dialog.NewsDialog;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Launch and routing, app upgrade, launch advert: from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * The backend returned by StandIn.server; tests change its data() or add a route before
     * launching so the app reads the changed answers.
     */
    private BackendServer server;

    /**
     * StandIn.settle polls until OkHttp's dispatcher has no running or queued calls on more than
     * five polls in a row, so answers to this test's requests are not delivered during the next
     * test.
     */
    @After
    public void settle() throws Exception {
        StandIn.settle();
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        AdvertStore.saveAdvertUrl(""); // the store keeps its preferences in a static field across tests
    }

    /**
     * The intent matches what a launcher sends, and setup runs create, start and resume; the
     * controller is returned so callers can take the activity or call launch again for a second
     * start.
     */
    private ActivityController<WelcomeActivity> launch() {
        return Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    /** Logs in, launches, and returns what the welcome screen starts once the seeded advert is stored. */
    private Intent launchUntilTheAdvert() throws Exception {
        // This seeded account is routed to HomeActivity, as loggedInUserGoesHome checks, so the
        // advert is shown on the way home.
        StandIn.loggedInAs("13800000001");
        WelcomeActivity welcome = launch().get();
        // Waits for the advert fetched during launch to be stored with a non-empty image before
        // moving the clock on.
        StandIn.waitUntil(() -> !AdvertStore.getAdvert().image.isEmpty());
        // Moves the main looper clock 2500 ms so the welcome screen's delayed routing can come
        // due; the real-time poll that follows then waits for a start to be recorded.
        StandIn.advance(2500);
        StandIn.waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // The peek above leaves the start queued, so next can still take it.
        return next(welcome);
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call yields the
        // following start or null; peekNextStartedActivity is used where the queue must stay as it
        // is.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Ticks "I have read" in the privacy dialog, then agrees. */
    private static void agree() {
        Dialog dialog = StandIn.shownDialog();
        // The clause row is clicked before the agree button, the order the test relies on to give
        // consent.
        dialog.findViewById(R.id.dialog_privacy_policy_clause_layout).performClick();
        dialog.findViewById(R.id.dialog_privacy_policy_agree).performClick();
    }

    /** Agrees to the privacy policy, then leaves the guide from its last page. */
    private WelcomeActivity agreeAndFinishGuide() throws Exception {
        WelcomeActivity welcome = launch().get();
        agree();
        // The pager only gets an adapter once the guide is built after consent, so this marks the
        // end of the consent step.
        StandIn.waitUntil(() -> welcome.getBinding().pagerWelcome.getAdapter() != null);
        // Index 2 is the guide's third page; ivBegin is looked up through StandIn.shown because
        // the pages share view ids and only the visible one must be clicked.
        welcome.getBinding().pagerWelcome.setCurrentItem(2);
        // Lets the page change run on the main looper so the third page is shown before its button
        // is searched for.
        StandIn.advance(500);
        StandIn.shown(welcome.getBinding().pagerWelcome, R.id.ivBegin).performClick();
        return welcome;
    }

    @Test
    public void firstRunShowsConsentThenGuideThenLogin() throws Exception {
        WelcomeActivity welcome = agreeAndFinishGuide();
        assertTrue(PreferenceUtils.getBoolean3("key.privacy.agree"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // same version: no upgrade offered
        // The same 2500 ms clock advance as in the other routing tests, after which the start is
        // awaited in real time.
        StandIn.advance(2500);
        StandIn.waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(NewLoginActivity.class.getName(), next(welcome).getComponent().getClassName());
        // Finishing the guide leaves isFirst stored as true.
        assertTrue(PreferenceUtils.getBoolean3("isFirst"));
    }

    @Test
    public void decliningTheConsentStillStartsButAsksNoMore() throws Exception {
        WelcomeActivity welcome = launch().get();
        // Declines instead of agreeing, so the consent flag must stay false while the guide is
        // still built.
        StandIn.shownDialog().findViewById(R.id.dialog_privacy_policy_not_agree).performClick();
        StandIn.waitUntil(() -> welcome.getBinding().pagerWelcome.getAdapter() != null);
        assertFalse(PreferenceUtils.getBoolean3("key.privacy.agree"));
        // Empties Robolectric's list of shown dialogs, so shownDialog below can only find a dialog
        // opened by the second launch.
        ShadowDialog.reset();
        // The second launch reads the stored decline, so no consent dialog may appear.
        launch();
        assertNull(StandIn.shownDialog());
    }

    @Test
    public void loggedInUserGoesHome() throws Exception {
        StandIn.loggedInAs("13800000001");
        WelcomeActivity welcome = launch().get();
        StandIn.advance(2500);
        StandIn.waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent home = next(welcome);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The home screen must not finish itself during setup, which shows that it accepts the
        // session loggedInAs stored.
        assertFalse(Robolectric.buildActivity(HomeActivity.class, home).setup().get().isFinishing());
        StandIn.waitUntil(() -> StandIn.shownDialog() instanceof NewsDialog); // the home popup news
        assertEquals("首页弹窗", ((TextView) StandIn.shownDialog().findViewById(R.id.dialog_news_title)).getText().toString());
    }

    @Test
    public void doorOnlyAccountGoesToTheDoorScreen() throws Exception {
        // This second seeded account is expected to route to ThirdOpenDoorActivity instead of
        // home.
        StandIn.loggedInAs("13800000002");
        WelcomeActivity welcome = launch().get();
        StandIn.advance(2500);
        StandIn.waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent door = next(welcome);
        assertEquals(ThirdOpenDoorActivity.class.getName(), door.getComponent().getClassName());
        // As with home, the door screen must stay open after create, start and resume.
        assertFalse(Robolectric.buildActivity(ThirdOpenDoorActivity.class, door).setup().get().isFinishing());
    }

    @Test
    public void serverErrorShowsMaintenanceDialogThatCloses() throws Exception {
        // The upgrade check is answered with a JSON body whose _status is 503; the app is expected
        // to read this as the server being down and to show the maintenance message.
        server.route("aapi/upgrade", r -> {
            JsonObject down = new JsonObject();
            down.addProperty("_status", 503);
            return down;
        });
        WelcomeActivity welcome = launch().get();
        agree();
        // The maintenance dialog is the AndroidX AlertDialog, while the upgrade dialog is the
        // platform one, so the instanceof check tells the two apart.
        StandIn.waitUntil(() -> StandIn.shownDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) StandIn.shownDialog();
        assertEquals("服务器维护中，请稍后再试", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button closes the dialog; the 10 ms advance then lets the posted work run
        // before the finish is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.advance(10);
        assertTrue(welcome.isFinishing());
    }

    /**
     * Edits the seeded version record so the launch's upgrade check finds a newer release; level
     * is the upgradeLevel, and the tests show that 1 leaves a decline button while 3 hides it and
     * makes the dialog non-cancelable.
     */
    private AlertDialog upgradeDialogFor(int level) throws Exception {
        JsonObject version = server.data().getAsJsonObject("version");
        version.addProperty("versionCode", 20240101);
        version.addProperty("versionName", "4.2.0");
        version.addProperty("upgradeLevel", level);
        // Granted up front so that no permission request comes between consent and the upgrade
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE");
        // Makes PackageManager.canRequestPackageInstalls answer true for the app, so the flow can
        // go on to starting the installer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        launch();
        agree();
        // The upgrade dialog is a platform AlertDialog, unlike the maintenance one.
        StandIn.waitUntil(() -> StandIn.shownDialog() instanceof AlertDialog);
        return (AlertDialog) StandIn.shownDialog();
    }

    @Test
    public void newerVersionOffersAnOptionalUpgrade() throws Exception {
        AlertDialog dialog = upgradeDialogFor(1);
        // The dialog's message is the release text that the seeded version record carries.
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void forcedUpgradeCannotBeDeclined() throws Exception {
        AlertDialog dialog = upgradeDialogFor(3);
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void upgradeDownloadsThePackageThenStartsItsInstaller() throws Exception {
        // Accepting the optional upgrade starts the package download.
        upgradeDialogFor(1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        List<Intent> started = new ArrayList<>();
        // Each started intent is added to the list (add always returns true) until one with
        // ACTION_VIEW comes; starts made before it are kept but not checked.
        StandIn.waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && started.add(next) && Intent.ACTION_VIEW.equals(next.getAction());
        });
        // The last intent recorded is the ACTION_VIEW one that ended the wait, that is the
        // installer start.
        Intent install = started.get(started.size() - 1);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over as a content URI of the app's provider authority, not as a
        // file path.
        assertEquals("com.melvidex.everyenjoy.provider", install.getData().getAuthority());
        // The download is expected at this fixed name inside the app's external Downloads folder.
        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "everyEnjoy/cache/everyEnjoy_update_.apk");
        // The downloaded file is opened as a zip, and its manifest.json must carry the versionName
        // set in upgradeDialogFor, so the bytes are the ones served for this release.
        try (ZipFile apk = new ZipFile(saved)) {
            String manifest = new String(apk.getInputStream(apk.getEntry("manifest.json")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(manifest, manifest.contains("\"versionName\":\"4.2.0\""));
        }
    }

    @Test
    public void splashAdvertShowsCountdownThenRoutesAndOpensItsLinkOnTap() throws Exception {
        // A notice with the fields the launch advert needs is appended to the seeded notices; its
        // image and url are served by the test backend.
        JsonObject ad = new JsonObject();
        ad.addProperty("id", 503);
        ad.addProperty("category", 2);
        ad.addProperty("name", "开屏广告");
        ad.addProperty("image", "http://shop.example/img/splash.png");
        ad.addProperty("url", "http://shop.example/page/splash.html");
        ad.addProperty("isShow", 1);
        server.data().getAsJsonArray("notices").add(ad);
        // The logged-in launch routes to the advert screen, not straight home, once the advert is
        // stored.
        Intent advert = launchUntilTheAdvert();
        assertEquals(AdvertActivity.class.getName(), advert.getComponent().getClassName());

        ActivityController<AdvertActivity> controller = Robolectric.buildActivity(AdvertActivity.class, advert).setup();
        // Starts the countdown and the image load.
        StandIn.advance(500);
        android.widget.ImageView image = controller.get().findViewById(R.id.advert_image);
        StandIn.waitUntil(() -> image.getDrawable() != null); // the stand-in serves the advert's image
        // The skip label shows the seconds left in the countdown.
        assertEquals("2s 跳过", ((TextView) controller.get().findViewById(R.id.skip)).getText().toString());
        controller.get().findViewById(R.id.advert_image).performClick();
        // Tapping the image starts a screen whose BUNDLE_KEY_URL extra is the advert's url.
        assertEquals("http://shop.example/page/splash.html", next(controller.get()).getStringExtra("BUNDLE_KEY_URL"));
        // The tap is also reported: the test waits until the backend has marked the appended
        // notice, at index 2 after the two seeded ones, with clicks.
        StandIn.waitUntil(() -> server.data().getAsJsonArray("notices").get(2).getAsJsonObject().has("clicks"));
        // Once the countdown runs out, the advert screen routes home because the session is logged
        // in.
        StandIn.advance(2000);
        assertEquals(HomeActivity.class.getName(), next(controller.get()).getComponent().getClassName());
    }

    @Test
    public void backDuringTheAdvertCountdownOpensNoScreenLater() throws Exception {
        JsonObject ad = new JsonObject();
        ad.addProperty("id", 503);
        ad.addProperty("category", 2);
        ad.addProperty("image", "http://shop.example/img/splash.png");
        server.data().getAsJsonArray("notices").add(ad);

        ActivityController<AdvertActivity> controller = Robolectric.buildActivity(AdvertActivity.class, launchUntilTheAdvert()).setup();
        StandIn.advance(500);
        // Back during the countdown finishes the screen; destroying it and then moving the clock
        // 4000 ms, past the countdown, must start no screen, so a pending countdown may not fire
        // after destroy.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        StandIn.advance(4000);
        assertNull(next(controller.get()));
    }
}
