/*
 * Drives the lending, community activity and neighbourhood court screens end to end under
 * Robolectric, against the BackendServer that setUp gets from StandIn.server(). Each test opens
 * activities with StandIn.open, taps their views, passes results between activities by hand
 * through shadowOf(...).receiveResult, and waits with StandIn.waitUntil or StandIn.advance for
 * asynchronous loads before it asserts. Both sides are checked: what the views show, and the JSON
 * arrays the server holds under server.data(). Some tests edit those arrays before opening a
 * screen, by adding records, removing a support or setting an end date, to set up the case they
 * need.
 */
package com.melvidex.everyenjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.activity.CourtActivity;
import com.melvidex.everyenjoy.activity.CourtListActivity;
import com.melvidex.everyenjoy.activity.activities.ActivitiesActivity;
import com.melvidex.everyenjoy.activity.activities.ActivityCommentsActivity;
import com.melvidex.everyenjoy.activity.activities.ActivityWebActivity;
import com.melvidex.everyenjoy.activity.lend.LendGoodListActivity;
import com.melvidex.everyenjoy.activity.lend.LendOrReturnActivity;
import com.melvidex.everyenjoy.activity.lend.LendRecordsActivity;
import com.melvidex.everyenjoy.activity.lend.LendReturnActivity;
import com.melvidex.everyenjoy.activity.lend.LendSubmitActivity;
import com.melvidex.everyenjoy.activity.lend.RecordDetailActivity;
import com.melvidex.everyenjoy.fragment.lend.LendRecordsFragment;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.util.web.WebJsBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;
import okhttp3.Dispatcher;

/** Borrow, lend records and return, community activities, the neighbourhood court. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LendJobsTest {
    /**
     * Set anew before every test. Tests read and edit its data() arrays: lendRecords, activities,
     * activityComments, courtrooms and courtSupports.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        // Runs after the server exists, so every screen a test opens starts logged in with this
        // number.
        StandIn.loggedInWithRooms("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        // The same call some tests make before asserting, run once more after every test.
        StandIn.settle();
    }

    private static boolean alertShown() {
        // Both the AndroidX and the platform AlertDialog classes count. Any other dialog, such as
        // the photo picker or the court opinion dialog, gives false, and so does no dialog at all.
        // Tests use it as a waitUntil condition so that the confirm() that follows finds a button.
        return StandIn.shownDialog() instanceof AlertDialog || StandIn.shownDialog() instanceof android.app.AlertDialog;
    }

    /** Taps the positive button of the alert dialog shown. */
    private static void confirm() {
        // The cast follows the dialog's class. A dialog of another type would throw
        // ClassCastException here, and no dialog would throw NullPointerException.
        Dialog dialog = StandIn.shownDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        // Gives the effects of the click 10 ms of clock to run before the caller asserts.
        StandIn.advance(10);
    }

    /** The records list of a tab (0 lent out, 1 returned). */
    private static LendRecordsFragment tab(LendRecordsActivity records, int index) {
        // Skips index LendRecordsFragment entries in fragment manager order. get() throws
        // NoSuchElementException when the pager has not created that tab yet, which is why the
        // returned-tab test switches pages and advances the clock before it calls this.
        return (LendRecordsFragment) records.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LendRecordsFragment).skip(index).findFirst().get();
    }

    private static Intent next(Activity activity) {
        // Takes the next started intent off the shadow's queue, so call it once for each launch.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** "借" → the garden's goods → one picked, a return date, a remark → the record is made. */
    @Test
    public void borrowAGood() throws Exception {
        LendOrReturnActivity home = StandIn.open(LendOrReturnActivity.class, new Intent());
        home.getBinding().lendButton.performClick();
        LendSubmitActivity submit = StandIn.open(LendSubmitActivity.class, next(home));
        submit.getBinding().activityLendSubmitLayoutGood.performClick();
        // The intent kept here is the request that receiveResult has to match further down.
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        LendGoodListActivity goods = StandIn.open(LendGoodListActivity.class, pick);
        // Waits for the goods to load. Reading rows before the three entries arrive would find an
        // empty list.
        StandIn.waitUntil(() -> goods.dataList.size() == 3);
        assertEquals("梯子", StandIn.text(goods.recyclerView, R.id.item_lend_good_name));
        goods.recyclerView.getRecyclerView().getChildAt(2).performClick(); // 电钻, under the empty header
        assertTrue(goods.isFinishing());
        // Robolectric does not deliver the result of a finished activity by itself, so the
        // picker's result code and intent are handed back to submit here.
        shadowOf(submit).receiveResult(pick, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        assertEquals("电钻", submit.getBinding().activityLendSubmitGood.getText().toString());

        submit.getBinding().activityLendSubmitLayoutDate.performClick();
        // Accepts the date dialog as it opens, and the date field must then be filled.
        confirm();
        assertFalse(submit.getBinding().activityLendSubmitDate.getText().toString().isEmpty());
        submit.getBinding().activityLendSubmitRemark.setText("周末用");
        assertTrue(submit.getBinding().activityLendSubmitConfirm.isEnabled());
        submit.getBinding().activityLendSubmitConfirm.performClick();
        // Submitting first raises an alert, and submit finishes only after that alert is
        // confirmed.
        StandIn.waitUntil(LendJobsTest::alertShown);
        confirm();
        assertTrue(submit.isFinishing());
        // Index 2 is the record just made, added after the two records the server already holds.
        JsonObject record = server.data().getAsJsonArray("lendRecords").get(2).getAsJsonObject();
        assertEquals("电钻", record.get("borrowingName").getAsString());
        assertEquals("周末用", record.get("borrowingInfo").getAsString());
        assertEquals(0, record.get("state").getAsInt());
        // The planned return time is stored as a string holding a positive number.
        assertTrue(Long.parseLong(record.get("planReturnTime").getAsString()) > 0);
    }

    /** "其他" needs the good's name before it can be borrowed. */
    @Test
    public void anotherGoodNeedsItsName() throws Exception {
        // Opens the submit screen directly with an empty intent, without going through the home
        // screen.
        LendSubmitActivity submit = StandIn.open(LendSubmitActivity.class, new Intent());
        submit.getBinding().activityLendSubmitLayoutGood.performClick();
        // Plays the result of picking "其他" with goodId -1. The name row must then appear, and
        // confirm stays disabled until a name is typed.
        shadowOf(submit).receiveResult(shadowOf(submit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("goodName", "其他").putExtra("goodId", -1));
        assertEquals(View.VISIBLE, submit.getBinding().activityLendSubmitLayoutName.getVisibility());
        assertFalse(submit.getBinding().activityLendSubmitConfirm.isEnabled());
        submit.getBinding().activityLendSubmitName.setText("折叠桌");
        assertTrue(submit.getBinding().activityLendSubmitConfirm.isEnabled());
    }

    /** "还" → the goods lent out → one returned with a remark and a photo; the records move to "已归还". */
    @Test
    public void returnAGoodWithAPhoto() throws Exception {
        // Storage permissions are granted up front, so the album path of the photo picker does not
        // stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LendOrReturnActivity home = StandIn.open(LendOrReturnActivity.class, new Intent());
        home.getBinding().returnButton.performClick();
        LendRecordsActivity records = StandIn.open(LendRecordsActivity.class, next(home));
        LendRecordsFragment lent = tab(records, 0);
        // The lent-out tab starts with one record, "梯子".
        StandIn.waitUntil(() -> lent.dataList.size() == 1);
        RecyclerView rows = lent.recyclerView.getRecyclerView();
        assertEquals("梯子", StandIn.text(rows, R.id.item_lend_record_good));
        rows.getChildAt(0).performClick();

        // The fragment starts the return screen through its host activity, so the started intent
        // is read from that activity.
        LendReturnActivity back = StandIn.open(LendReturnActivity.class, next(lent.getActivity()));
        ((TextView) StandIn.shown(back.recyclerView, R.id.header_lend_return_remark)).setText("完好无损");
        // Row 0 is the header, so with no photos yet the add tile is child 1.
        back.recyclerView.getRecyclerView().getChildAt(1).performClick(); // the add tile
        StandIn.shownDialog().findViewById(R.id.dialog_photo_picker_album).performClick();
        // The picker's answer is played with a path from photo() under the SELECTED_PHOTOS key.
        shadowOf(back).receiveResult(shadowOf(back).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo()))));
        back.findViewById(R.id.footer_lend_return_confirm).performClick();
        StandIn.waitUntil(LendJobsTest::alertShown);
        confirm();
        StandIn.waitUntil(() -> lent.dataList.isEmpty()); // the lent-out list has refreshed

        // Index 1 is the record that was lent out. State 1 marks it returned, and its first return
        // URL must name a file the server has received.
        JsonObject record = server.data().getAsJsonArray("lendRecords").get(1).getAsJsonObject();
        assertEquals(1, record.get("state").getAsInt());
        assertEquals("完好无损", record.get("returnInfo").getAsString());
        assertNotNull(server.uploaded(record.getAsJsonArray("returnUrls").get(0).getAsString()));
    }

    /** A remark typed before the photos are added is sent with the return. */
    @Test
    public void theReturnRemarkOutlastsAddingPhotos() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LendRecordsFragment lent = tab(StandIn.open(LendRecordsActivity.class, new Intent()), 0);
        StandIn.waitUntil(() -> lent.dataList.size() == 1);
        lent.recyclerView.getRecyclerView().getChildAt(0).performClick();
        LendReturnActivity back = StandIn.open(LendReturnActivity.class, next(lent.getActivity()));
        ((TextView) StandIn.shown(back.recyclerView, R.id.header_lend_return_remark)).setText("完好无损");
        // After each added photo the add tile moves down one child, so it is tapped at 1 and then
        // at 2. Advancing the clock 100 ms before each tap lets the list lay out the photo added
        // before it.
        for (int tile = 1; tile <= 2; tile++) { // the add tile, after the photos added so far
            StandIn.advance(100);
            back.recyclerView.getRecyclerView().getChildAt(tile).performClick();
            StandIn.shownDialog().findViewById(R.id.dialog_photo_picker_album).performClick();
            shadowOf(back).receiveResult(shadowOf(back).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo()))));
        }
        StandIn.advance(100);
        back.findViewById(R.id.footer_lend_return_confirm).performClick();
        StandIn.waitUntil(LendJobsTest::alertShown);
        // The alert is not confirmed, because the server already holds the record by the time the
        // alert shows.
        JsonObject record = server.data().getAsJsonArray("lendRecords").get(1).getAsJsonObject();
        assertEquals(2, record.getAsJsonArray("returnUrls").size());
        assertEquals("完好无损", record.get("returnInfo").getAsString());
    }

    /** A returned record opens its details, with no return button. */
    @Test
    public void returnedRecordShowsItsDetails() throws Exception {
        LendRecordsActivity records = StandIn.open(LendRecordsActivity.class, new Intent());
        // Switching to the second page and advancing 100 ms lets the pager create the returned tab
        // before tab(records, 1) looks for it.
        records.getBinding().recordPager.setCurrentItem(1);
        StandIn.advance(100);
        LendRecordsFragment returned = tab(records, 1);
        StandIn.waitUntil(() -> returned.dataList.size() == 1);
        returned.recyclerView.getRecyclerView().getChildAt(0).performClick();
        RecordDetailActivity detail = StandIn.open(RecordDetailActivity.class, next(returned.getActivity()));
        // Gives the details 1000 ms to load before the header is read.
        StandIn.advance(1000);
        assertEquals("归还备注: 已归还", StandIn.text(detail.recyclerView, R.id.header_lend_return_remark));
        // No confirm footer exists in the detail view.
        assertEquals(null, detail.findViewById(R.id.footer_lend_return_confirm));
    }

    /** A full page of goods lent out, scrolled to its end: the empty next page leaves them listed. */
    @Test
    public void emptyNextPageLeavesTheRecordsListed() throws Exception {
        JsonArray records = server.data().getAsJsonArray("lendRecords");
        // Nine copies of record 1 with ids 3 to 11 bring the lent-out rows to the ten that are
        // waited for below.
        for (int id = 3; id <= 11; id++) {
            // Copied deeply, so setting the id does not change record 1 itself.
            JsonObject record = records.get(1).getAsJsonObject().deepCopy();
            record.addProperty("id", id);
            records.add(record);
        }
        LendRecordsFragment lent = tab(StandIn.open(LendRecordsActivity.class, new Intent()), 0);
        StandIn.waitUntil(() -> lent.dataList.size() == 10);
        StandIn.advance(100);
        // A scroll of 10000 px goes past the end of the list and sets off the next-page load, and
        // settle() lets that load answer with an empty page.
        lent.recyclerView.getRecyclerView().scrollBy(0, 10000);
        StandIn.settle();
        assertTrue(lent.recyclerView.isShown());
    }

    /** A photo as the gallery hands it over. */
    private static String photo() throws Exception {
        // Always writes the same cache file: a 40x30 PNG of a single color. Callers that add two
        // photos send that one path twice.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "return.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF8BC34A);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The garden's activities → one's page → sign-up through the page's call back; then its comments. */
    @Test
    public void activitySignUpAndComments() throws Exception {
        ActivitiesActivity list = StandIn.open(ActivitiesActivity.class, new Intent());
        RecyclerView rows = list.getBinding().activitiesList.getRecyclerView();
        // Waits for a bound name view as well as a child, because rows can exist before their text
        // is set.
        StandIn.waitUntil(() -> rows.getChildCount() > 0 && StandIn.shown(rows, R.id.item_activity_name) != null);
        assertEquals("端午包粽子", StandIn.text(rows, R.id.item_activity_name));
        rows.getChildAt(0).performClick();

        ActivityWebActivity page = StandIn.open(ActivityWebActivity.class, next(list));
        // The button shows "立即报名" only once the page has loaded the activity.
        StandIn.waitUntil(() -> "立即报名".equals(page.getBinding().button.getText().toString()));
        assertEquals("端午包粽子", ((TextView) page.findViewById(R.id.new_toolbar_title)).getText().toString());
        page.getBinding().button.performClick();
        // Confirms the alert raised by the sign-up tap before the page answers.
        confirm();
        // The page's vote() answers through the app's bridge.
        ((WebJsBridge) shadowOf(page.getBinding().webView.getWebView()).getJavascriptInterface("ZLJAPP")).onPostResult("", 1);
        StandIn.waitUntil(() -> "已报名".equals(page.getBinding().button.getText().toString()));
        assertFalse(page.getBinding().button.isEnabled());
        // The server's count of people who joined must now be 7.
        assertEquals(7, server.data().getAsJsonArray("activities").get(0).getAsJsonObject().get("joinNum").getAsInt());

        ActivityWebActivity link = StandIn.open(ActivityWebActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("joylife://activitycomments?id=1101")));
        ActivityCommentsActivity comments = StandIn.open(ActivityCommentsActivity.class, next(link));
        StandIn.waitUntil(() -> comments.dataList.size() == 1);
        assertEquals("期待！", StandIn.text(comments.recyclerView, R.id.item_activity_comment_content));
        ((TextView) comments.findViewById(R.id.bottom_activity_comments_edit)).setText("我带糯米");
        comments.findViewById(R.id.bottom_activity_comments_post).performClick();
        StandIn.waitUntil(() -> comments.dataList.size() == 2);
        assertEquals("我带糯米", StandIn.text(comments.recyclerView, R.id.item_activity_comment_content));
    }

    /** An empty comment is not sent. */
    @Test
    public void emptyCommentIsNotSent() throws Exception {
        ActivityCommentsActivity comments = StandIn.open(ActivityCommentsActivity.class,
                new Intent().putExtra("key.bundle.activityId", "1101"));
        comments.findViewById(R.id.bottom_activity_comments_post).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // The server still holds only its one comment.
        assertEquals(1, server.data().getAsJsonArray("activityComments").size());
    }

    /** The garden's debates → one → a vote for red with an opinion; the counts and opinions update. */
    @Test
    public void courtVoteWithOpinion() throws Exception {
        CourtListActivity courts = StandIn.open(CourtListActivity.class, new Intent());
        StandIn.waitUntil(() -> courts.dataList.size() == 1);
        // Before any vote, the red side shows 12 supporters.
        assertEquals("12人支持", StandIn.text(courts.recyclerView, R.id.item_court_red_count));
        ((View) StandIn.shown(courts.recyclerView, R.id.item_court_des).getParent()).performClick();

        CourtActivity court = StandIn.open(CourtActivity.class, next(courts));
        RecyclerView rows = court.recyclerView.getRecyclerView();
        StandIn.waitUntil(() -> court.dataList.size() == 1);
        assertEquals("方便", StandIn.text(rows, R.id.header_court_red_des));
        assertEquals("堵住消防通道", StandIn.text(rows, R.id.item_court_des));
        // Tapping red raises the count to 13 right away, while the opinion dialog is still open.
        StandIn.shown(rows, R.id.header_court_red_click).performClick();
        StandIn.waitUntil(() -> StandIn.shownDialog() != null);
        assertEquals("13人支持", StandIn.text(rows, R.id.header_court_red_count));
        ((TextView) StandIn.shownDialog().findViewById(R.id.dialog_court_edit)).setText("下雨天方便");
        StandIn.shownDialog().findViewById(R.id.dialog_court_ok).performClick();
        StandIn.waitUntil(() -> court.dataList.size() == 2);
        assertEquals("下雨天方便", StandIn.text(rows, R.id.item_court_des));
        assertEquals(View.VISIBLE, StandIn.shown(rows, R.id.header_court_red_label).getVisibility());
        JsonObject courtroom = server.data().getAsJsonArray("courtrooms").get(0).getAsJsonObject();
        assertEquals(13, courtroom.get("redCount").getAsInt());
        // The courtroom's red count is stored as 13, and the new opinion sits beside the one
        // support that was already there.
        assertEquals(2, server.data().getAsJsonArray("courtSupports").size());
    }

    /** In a debate with no opinions yet, a vote, 确定 with no opinion, then an opinion: the court lists it once. */
    @Test
    public void firstOpinionIsListedOnce() throws Exception {
        // Removes the only support, so the debate opens with no opinions.
        server.data().getAsJsonArray("courtSupports").remove(0);
        CourtActivity court = StandIn.open(CourtActivity.class, new Intent().putExtra("courtId", 1001));
        RecyclerView rows = court.recyclerView.getRecyclerView();
        // Calls settle() instead of waiting on dataList, because the list stays empty until an
        // opinion is stored.
        StandIn.settle();
        StandIn.shown(rows, R.id.header_court_red_click).performClick();
        StandIn.waitUntil(() -> StandIn.shownDialog() != null);
        Dialog dialog = StandIn.shownDialog();
        // The first OK goes with an empty opinion field.
        dialog.findViewById(R.id.dialog_court_ok).performClick();
        // The user types while the reload of the empty 确定 is still under way: both reloads are answered after the opinion is stored.
        ((TextView) dialog.findViewById(R.id.dialog_court_edit)).setText("下雨天方便");
        // Moves the clock 600 ms, so the second OK tap comes 600 ms after the first.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        dialog.findViewById(R.id.dialog_court_ok).performClick();
        Dispatcher calls = HttpClient.getInstance().getOkHttpClient().dispatcher();
        // Polls OkHttp's dispatcher until no call is running or queued, so both reloads have
        // answered. A wait on dataList could not tell the second reload from the first.
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            Thread.sleep(20);
        }
        StandIn.settle();
        // Two reloads have run, yet the opinion must appear only once.
        assertEquals(1, court.dataList.size());
        assertEquals("下雨天方便", StandIn.text(rows, R.id.item_court_des));
    }

    /** A debate that is over takes no vote. */
    @Test
    public void endedDebateTakesNoVote() throws Exception {
        // An end date in the past closes the debate.
        server.data().getAsJsonArray("courtrooms").get(0).getAsJsonObject().addProperty("endDate", "2020-01-01");
        CourtActivity court = StandIn.open(CourtActivity.class, new Intent().putExtra("courtId", 1001));
        RecyclerView rows = court.recyclerView.getRecyclerView();
        StandIn.waitUntil(() -> court.dataList.size() == 1);
        StandIn.shown(rows, R.id.header_court_blue_click).performClick();
        assertEquals("投票已结束", ShadowToast.getTextOfLatestToast());
        // The blue side's win label is shown.
        assertEquals(View.VISIBLE, StandIn.shown(rows, R.id.header_court_blue_win).getVisibility());
        // Leaves 500 ms for any request to reach the server. The support count must stay at one.
        StandIn.advance(500);
        assertEquals(1, server.data().getAsJsonArray("courtSupports").size());
    }
}
