/*
 * Drives the property-service flows of the app by opening its activities under Robolectric, acting
 * on their views as a user would, and then checking what the BackendServer recorded in its JSON
 * data. setUp fetches the server and logs in a user with rooms before every test, and settle runs
 * after each one. Each flow opens a screen with StandIn.open and uses StandIn.waitUntil until
 * asynchronous answers reach the views. When a tap starts another screen, the intent is taken from
 * the shadow's queue and the test opens that screen itself. Some tests change the server's data
 * before opening a screen, to reach the case they check.
 */
package com.melvidex.everyenjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.activity.HomeActivity;
import com.melvidex.everyenjoy.activity.MonthEvaluationActivity;
import com.melvidex.everyenjoy.activity.SmartHomeActivity;
import com.melvidex.everyenjoy.activity.StaffEvaluateActivity;
import com.melvidex.everyenjoy.activity.ZLJWebActivity;
import com.melvidex.everyenjoy.activity.im.StaffInfoActivity;
import com.melvidex.everyenjoy.activity.inspect.InspectAdviceActivity;
import com.melvidex.everyenjoy.activity.inspect.InspectDetailActivity;
import com.melvidex.everyenjoy.activity.inspect.InspectListActivity;
import com.melvidex.everyenjoy.activity.plot.GardenGridActivity;
import com.melvidex.everyenjoy.activity.praise.NewPraiseListActivity;
import com.melvidex.everyenjoy.activity.praise.PraiseActivity;
import com.melvidex.everyenjoy.activity.praise.PraiseEditActivity;
import com.melvidex.everyenjoy.activity.property.BillConfirmActivity;
import com.melvidex.everyenjoy.activity.property.ClauseActivity;
import com.melvidex.everyenjoy.activity.property.NewEvaluationActivity;
import com.melvidex.everyenjoy.activity.property.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.activity.property.PropertyRepairsActivity;
import com.melvidex.everyenjoy.activity.property.RepairsCreateActivity;
import com.melvidex.everyenjoy.activity.property.RepairsListActivity;
import com.melvidex.everyenjoy.activity.property.ServiceCreateActivity;
import com.melvidex.everyenjoy.adapter.InspectListAdapter;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.widget.BrowserLayout;
import com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshListView;
import com.melvidex.everyenjoy.model.GardenGrids;
import com.melvidex.everyenjoy.model.Maintains;
import com.melvidex.everyenjoy.model.ModuleBean;
import com.melvidex.everyenjoy.util.ModuleUtil;
import com.melvidex.everyenjoy.util.speech.AliTokenHelper;
import com.melvidex.everyenjoy.util.speech.SpeechRecognizer;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

/** Property services, from the screen the program opens for each, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PropertyJobsTest {
    /**
     * A new server per test, from StandIn.server(). Tests read its data() arrays to see what a
     * flow saved, and may change them beforehand to shape the answers.
     */
    private BackendServer server;

    @After
    public void settle() throws Exception {
        StandIn.settle();
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        // Every test starts logged in with rooms, which is why the complaint screen shows a full
        // garden, building, unit and room address without any setup in the test.
        StandIn.loggedInWithRooms("13800000001");
        // Storage and audio permissions are granted up front, so photo picking and voice recording
        // are not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    private static Intent next(Activity activity) {
        // Each call takes the intent out of the queue. A second call returns the start after it,
        // or null, which is why waits use peekNextStartedActivity and leave the intent for a later
        // next.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A module tile's start: the screen with the module's label as its title. */
    private static Intent module(Class<?> screen, String label) {
        Bundle title = new Bundle();
        title.putString("BUNDLE_KEY_TITLE", label);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(title);
    }

    private static JsonObject last(JsonArray rows) {
        // The newest row of an array is taken as what the flow just created. An empty array would
        // throw here.
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /** Taps the add tile of a photo grid and picks one photo from the album. */
    private static void pickPhoto(Activity activity, GridView grid) throws Exception {
        // The clock is advanced before and after the tap so queued UI work runs: the add tile
        // exists before it is tapped, and the picker dialog is shown before the album entry is
        // tapped.
        StandIn.advance(100);
        // The add tile is the grid's last child, after any photos already picked.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.ivLocalImage).performClick();
        StandIn.advance(100);
        StandIn.shownDialog().findViewById(com.melvidex.everyenjoy.library.R.id.dialog_photo_picker_album).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // getNextStartedActivityForResult keeps the pick intent for receiveResult. next then drops
        // the same start from the plain started-activity queue, so later next calls do not return
        // the album screen.
        next(activity);
        // nanoTime in the file name keeps each photo distinct when one test picks several.
        File photo = new File(activity.getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 30 red PNG gives the upload actual bytes, which reportARepair checks on
            // the server side.
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The picked photo goes back as a one-element list of absolute paths under
        // SELECTED_PHOTOS, with RESULT_OK.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
    }

    /** Holds the record button while the user says the words. */
    private static void say(View recordButton, String words) {
        // The words are queued with the recognizer before the press. The down and up touches that
        // follow, 10 ms apart on their own timestamps, make up the hold.
        SpeechRecognizer.speak(words);
        recordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        recordButton.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The alert shown on top (loading dialogs that came and went after it aside), or null. */
    private static AlertDialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The search runs from the newest dialog down, so the topmost showing AlertDialog wins.
        // Dismissed or non-alert dialogs, such as loading spinners, are passed over.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    private static void chooseItem(int position) {
        ListView list = alert().getListView();
        // The position doubles as the item id. If no alert is showing, alert() returns null and
        // this line throws.
        list.performItemClick(null, position, position);
    }

    @Test
    public void reportARepair() throws Exception {
        StandIn.onlyOverTls();
        AliTokenHelper.fetchTokenIfNeeded(RuntimeEnvironment.getApplication()); // as the home page does
        PropertyRepairsActivity tiles = StandIn.open(PropertyRepairsActivity.class, module(PropertyRepairsActivity.class, "报事报修"));
        // With servicePaid left unset, the service tile ends up hidden, so its going to GONE shows
        // that the tiles screen has its garden's answer.
        StandIn.waitUntil(() -> tiles.findViewById(R.id.layoutRepairsService).getVisibility() == View.GONE);
        tiles.findViewById(R.id.layoutRepairsAdd).performClick();
        RepairsCreateActivity report = StandIn.open(RepairsCreateActivity.class, next(tiles));
        // The voice step needs the token, and the form's content view must exist before its fields
        // are touched. Both conditions are waited for together.
        StandIn.waitUntil(() -> AliTokenHelper.hasToken() && report.findViewById(R.id.scContent) != null);

        report.findViewById(R.id.activity_repairs_create_type_layout).performClick();
        // Item 1 of the type list is saved as maintainTypeId 2, which is checked below.
        chooseItem(1);
        say(report.findViewById(R.id.record_button), "楼道灯不亮了");
        pickPhoto(report, report.findViewById(R.id.localGridView));
        // The count is two: the one picked photo plus the add tile.
        StandIn.waitUntil(() -> ((GridView) report.findViewById(R.id.localGridView)).getAdapter().getCount() == 2);
        report.findViewById(R.id.activity_repairs_create_date_layout).performClick();
        // The positive button accepts the time slot the date dialog offers, and orderTime is later
        // checked against its format.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Switch) report.findViewById(R.id.activity_repairs_create_silence_switch)).setChecked(true);
        // The toolbar's right button submits the form.
        report.findViewById(R.id.new_toolbar_right_layout).performClick();

        // Peeking leaves the intent in place for next on the following line.
        StandIn.waitUntil(() -> shadowOf(report).peekNextStartedActivity() != null);
        Intent lottery = next(report);
        assertEquals(ZLJWebActivity.class.getName(), lottery.getComponent().getClassName());
        assertEquals("http://shop.example/page/wheel.html?gardenId=11", lottery.getStringExtra("ZLJWeb.BUNDLE_KEY_URL"));
        // The report screen finishes as it hands over to the lottery page, which is opened with
        // the user's garden id, 11.
        assertTrue(report.isFinishing());
        JsonObject repair = last(server.data().getAsJsonArray("maintains"));
        assertEquals("楼道灯不亮了", repair.get("content").getAsString());
        assertEquals(2, repair.get("maintainTypeId").getAsInt());
        assertEquals(1, repair.get("isSilence").getAsInt());
        // orderTime is stored as a year/month/day date followed by a start-to-end time range.
        assertTrue(repair.get("orderTime").getAsString().matches("\\d{4}/\\d+/\\d+ \\d+:\\d\\d - \\d+:\\d\\d"));
        assertEquals(1, repair.getAsJsonArray("files").size());
        // Looking up the stored file name on the server gives non-empty bytes, so the photo was
        // uploaded and not only named.
        assertTrue(server.uploaded(repair.getAsJsonArray("files").get(0).getAsString()).length > 0);
    }

    @Test
    public void aStaffQrCodeNamesTheStaffOnTheReport() throws Exception {
        // The deep link carries idNo and staffId. RepairsCreateActivity reads them to prefill the
        // handler row, which a plain start leaves hidden.
        Intent link = new Intent("com.melvidex.everyenjoy", android.net.Uri.parse("joylife://maintaincreate?idNo=管家001&staffId=31"));
        RepairsCreateActivity report = StandIn.open(RepairsCreateActivity.class, link.setClass(RuntimeEnvironment.getApplication(), RepairsCreateActivity.class));
        StandIn.waitUntil(() -> report.findViewById(R.id.scContent) != null
                && report.findViewById(R.id.activity_repairs_create_man_layout).getVisibility() == View.VISIBLE);
        assertEquals("管家001", ((TextView) report.findViewById(R.id.activity_repairs_create_man)).getText().toString());
        report.findViewById(R.id.activity_repairs_create_type_layout).performClick();
        chooseItem(0);
        ((TextView) report.findViewById(R.id.etContent)).setText("水龙头漏水");
        report.findViewById(R.id.new_toolbar_right_layout).performClick();
        StandIn.waitUntil(report::isFinishing);
        // The staffId from the link, 31, reaches the saved repair without any input in the form.
        assertEquals(31, last(server.data().getAsJsonArray("maintains")).get("staffId").getAsInt());
    }

    @Test
    public void repairWithoutTextIsNotSent() throws Exception {
        RepairsCreateActivity report = StandIn.open(RepairsCreateActivity.class, new Intent(RuntimeEnvironment.getApplication(), RepairsCreateActivity.class));
        StandIn.waitUntil(() -> report.findViewById(R.id.scContent) != null);
        // The size is taken first, so the last check shows that the rejected submit added no row.
        int before = server.data().getAsJsonArray("maintains").size();
        report.findViewById(R.id.new_toolbar_right_layout).performClick();
        assertEquals("请将内容填写完整！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.data().getAsJsonArray("maintains").size());
    }

    @Test
    public void orderAPaidHomeServiceForAnotherRoom() throws Exception {
        // Marking the first garden as paid makes the service tile usable, unlike the default in
        // reportARepair.
        server.data().getAsJsonArray("gardens").get(0).getAsJsonObject().addProperty("servicePaid", true);
        PropertyRepairsActivity tiles = StandIn.open(PropertyRepairsActivity.class, module(PropertyRepairsActivity.class, "报事报修"));
        StandIn.waitUntil(() -> StandIn.shownDialog() == null); // the loading dialog, while the garden's purchase is asked
        tiles.findViewById(R.id.layoutRepairsService).performClick();
        ServiceCreateActivity order = StandIn.open(ServiceCreateActivity.class, next(tiles));
        // An alert appears as the order screen opens, and it must be confirmed before the form is
        // filled in.
        StandIn.waitUntil(() -> alert() != null);
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Service type 2 is the choice saved as isValet 2 below, which makes the room picker
        // required.
        order.findViewById(R.id.activity_repairs_create_service_type_2).performClick();
        order.findViewById(R.id.activity_repairs_create_house_layout).performClick();
        Intent grids = next(order);
        assertEquals(GardenGridActivity.class.getName(), grids.getComponent().getClassName());
        // The grid screen is asked for type 1 under parent 11, the user's garden.
        assertEquals(1, grids.getIntExtra("gardengrids.type", 0));
        assertEquals(11, grids.getIntExtra("gardengrids.type.parentId", 0));
        int[][] picked = {{1, 101}, {2, 1001}, {3, 10002}};
        // Event codes 1, 2 and 3 carry building 101, unit 1001 and room 10002. The last one sets
        // roomId, 10002.
        for (int[] grid : picked) { // what the grid screens send back, building, unit and room
            GardenGrids choice = new GardenGrids();
            choice.setId(grid[1]);
            choice.setName(String.valueOf(grid[1]));
            EventBus.getDefault().post(new Event<>(grid[0], choice));
        }
        ((TextView) order.findViewById(R.id.etContent)).setText("帮邻居疏通下水道");
        order.findViewById(R.id.new_toolbar_right_layout).performClick();

        // Submitting first asks for the clause screen for a result. The test opens it, agrees, and
        // hands RESULT_OK back to the order screen itself, because Robolectric does not route
        // results between activities.
        Intent agreement = shadowOf(order).getNextStartedActivityForResult().intent;
        ClauseActivity clause = StandIn.open(ClauseActivity.class, agreement);
        clause.findViewById(R.id.new_toolbar_right_layout).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clause).getResultCode());
        shadowOf(order).receiveResult(agreement, Activity.RESULT_OK, null);
        StandIn.waitUntil(order::isFinishing);
        JsonObject service = last(server.data().getAsJsonArray("maintains"));
        assertEquals(17, service.get("maintainTypeId").getAsInt());
        assertEquals(2, service.get("isValet").getAsInt());
        // The room sent by the grid events, not the user's own room, is the one saved.
        assertEquals(10002, service.get("roomId").getAsInt());
    }

    @Test
    public void aValetOrderNeedsTheRoom() throws Exception {
        server.data().getAsJsonArray("gardens").get(0).getAsJsonObject().addProperty("servicePaid", true);
        ServiceCreateActivity order = StandIn.open(ServiceCreateActivity.class, new Intent(RuntimeEnvironment.getApplication(), ServiceCreateActivity.class));
        StandIn.waitUntil(() -> alert() != null);
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        order.findViewById(R.id.activity_repairs_create_service_type_2).performClick();
        ((TextView) order.findViewById(R.id.etContent)).setText("帮邻居疏通下水道");
        order.findViewById(R.id.new_toolbar_right_layout).performClick();
        // With no building chosen, submit stops at the toast before the clause screen, so no
        // activity is started.
        assertEquals("请选择楼号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(order).getNextStartedActivity());
    }

    /** Opens the repair of this id from a list screen's rows (the pull header is row 0). */
    private static NewRepairsDetailActivity openRow(RepairsListActivity list, int repairId) throws Exception {
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
        // More than two rows means at least one repair besides the pull header at row 0 and the
        // final row, both of which the loop skips.
        StandIn.waitUntil(() -> rows.getAdapter().getCount() > 2);
        for (int i = 1; i < rows.getAdapter().getCount() - 1; i++) {
            if (((Maintains) rows.getAdapter().getItem(i)).getId() == repairId) {
                // Every row whose repair id matches is clicked. Row ids in the data are distinct,
                // so only one start follows.
                rows.performItemClick(null, i, i);
            }
        }
        Intent detail = next(list);
        // The detail is opened from the intent the row started, and only after checking it carries
        // the same id.
        assertEquals(repairId, detail.getIntExtra("key.repair.id", 0));
        return StandIn.open(NewRepairsDetailActivity.class, detail);
    }

    @Test
    public void trackMyRepairs() throws Exception {
        PropertyRepairsActivity tiles = StandIn.open(PropertyRepairsActivity.class, module(PropertyRepairsActivity.class, "报事报修"));
        tiles.findViewById(R.id.layoutRepairsList).performClick();
        RepairsListActivity list = StandIn.open(RepairsListActivity.class, next(tiles));
        NewRepairsDetailActivity detail = openRow(list, 702);
        RecyclerView timeline = ((SwipeRecyclerView) detail.findViewById(R.id.activity_new_repairs_detail_content)).getRecyclerView();
        // The count of three is the header plus the two timeline steps, which shows the timeline
        // has loaded.
        StandIn.waitUntil(() -> timeline.getAdapter().getItemCount() == 3); // the header, then two steps
        assertEquals("更换客厅灯泡", ((TextView) detail.findViewById(R.id.repair_detail_header_content)).getText().toString());
        assertEquals("处理中", ((TextView) detail.findViewById(R.id.repair_detail_header_status)).getText().toString());
        assertEquals("管家001", ((TextView) detail.findViewById(R.id.repair_detail_header_staff)).getText().toString());
        // Index 2 is the second step, just after the header at index 0.
        assertEquals("已派单", ((TextView) timeline.getChildAt(2).findViewById(R.id.item_work_order_action)).getText().toString());
    }

    @Test
    public void aRepairLinkWithoutIdClosesTheDetail() throws Exception {
        Intent link = new Intent("com.melvidex.everyenjoy", android.net.Uri.parse("joylife://maintain?id="));
        NewRepairsDetailActivity detail = StandIn.open(NewRepairsDetailActivity.class, link.setClass(RuntimeEnvironment.getApplication(), NewRepairsDetailActivity.class));
        // The empty id is caught while the screen is opening, so the toast and finishing state can
        // be checked with no wait.
        assertEquals("工单ID不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void revokeAnOpenComplaint() throws Exception {
        NewPraiseListActivity list = StandIn.open(NewPraiseListActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewPraiseListActivity.class));
        // NewPraiseListActivity goes through openRow, which takes a RepairsListActivity, so the
        // complaint list shares the repair list's rows and detail start.
        NewRepairsDetailActivity detail = openRow(list, 704);
        // The bottom bar becomes visible once the detail has loaded and offers its action button.
        StandIn.waitUntil(() -> detail.findViewById(R.id.view_bottom).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.activity_new_repairs_detail_button).performClick();
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil(detail::isFinishing);
        // Index 3 of the seeded maintains is complaint 704. Revoking sets its state to 5.
        JsonObject complaint = server.data().getAsJsonArray("maintains").get(3).getAsJsonObject();
        assertEquals(5, complaint.get("state").getAsInt());
    }

    private static NewRepairsDetailActivity detailOf(int repairId) throws Exception {
        Bundle id = new Bundle();
        id.putInt("key.repair.id", repairId);
        NewRepairsDetailActivity detail = StandIn.open(NewRepairsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewRepairsDetailActivity.class).putExtras(id));
        // The wait is for the header's status view to exist. Callers that need more wait again.
        StandIn.waitUntil(() -> detail.findViewById(R.id.repair_detail_header_status) != null);
        return detail;
    }

    @Test
    public void confirmAServiceBill() throws Exception {
        NewRepairsDetailActivity detail = detailOf(702);
        // On repair 702's detail, the toolbar's right button leads to the bill screen.
        detail.findViewById(R.id.new_toolbar_right_layout).performClick();
        StandIn.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        BillConfirmActivity bill = StandIn.open(BillConfirmActivity.class, next(detail));
        TextView price = bill.findViewById(R.id.activity_bill_confirm_price);
        // The price text is empty until the bill's answer arrives.
        StandIn.waitUntil(() -> price.getText().length() > 0);
        assertEquals("50.00", price.getText().toString());
        assertEquals("灯泡一个，上门一次", ((TextView) bill.findViewById(R.id.activity_bill_confirm_info)).getText().toString());
        bill.findViewById(R.id.activity_bill_confirm_submit).performClick();
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil(bill::isFinishing);
        assertEquals("账单确认完成", ShadowToast.getTextOfLatestToast());
        // Index 1 of maintains is repair 702, so the confirmation is stored on the repair that was
        // shown.
        assertEquals(1, server.data().getAsJsonArray("maintains").get(1).getAsJsonObject().get("isSurePrice").getAsInt());
    }

    @Test
    public void aConfirmedBillCannotBeConfirmedAgain() throws Exception {
        // The bill is marked confirmed in the data before the screen opens, so it loads already
        // confirmed.
        server.data().getAsJsonArray("maintains").get(1).getAsJsonObject().addProperty("isSurePrice", 1);
        Bundle id = new Bundle();
        // BillConfirmActivity takes the id under repairId, not under the detail screen's
        // key.repair.id.
        id.putInt("repairId", 702);
        BillConfirmActivity bill = StandIn.open(BillConfirmActivity.class, new Intent(RuntimeEnvironment.getApplication(), BillConfirmActivity.class).putExtras(id));
        TextView confirm = bill.findViewById(R.id.activity_bill_confirm_submit);
        StandIn.waitUntil(() -> "已确认".contentEquals(confirm.getText()));
        // Once the button reads 已确认 it is disabled, so the bill cannot be sent a second time.
        assertFalse(confirm.isEnabled());
    }

    /** The finished repair 703's detail, its "评价" tapped: the evaluation screen with the bad grade chosen. */
    private NewEvaluationActivity evaluateBadly() throws Exception {
        NewRepairsDetailActivity detail = detailOf(703);
        StandIn.waitUntil(() -> detail.findViewById(R.id.view_bottom).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.activity_new_repairs_detail_button).performClick();
        // The detail finishes as soon as it starts the evaluation screen.
        assertTrue(detail.isFinishing());
        NewEvaluationActivity evaluation = StandIn.open(NewEvaluationActivity.class, next(detail));
        evaluation.findViewById(R.id.activity_new_evaluation_bad).performClick();
        ViewGroup tags = evaluation.findViewById(R.id.activity_new_evaluation_flow);
        // The wait is for both tags of the bad grade and for the loading dialog to close, so
        // callers can tap straight away.
        StandIn.waitUntil(() -> tags.getChildCount() == 2 && StandIn.shownDialog() == null);
        return evaluation;
    }

    @Test
    public void evaluateAFinishedRepair() throws Exception {
        NewEvaluationActivity evaluation = evaluateBadly();
        ((ViewGroup) evaluation.findViewById(R.id.activity_new_evaluation_flow)).getChildAt(1).performClick();
        ((TextView) evaluation.findViewById(R.id.activity_new_evaluation_input)).setText("门锁换了还是打不开");
        pickPhoto(evaluation, evaluation.findViewById(R.id.activity_new_evaluation_grid));
        evaluation.findViewById(R.id.new_toolbar_right_layout).performClick();
        StandIn.waitUntil(evaluation::isFinishing);
        JsonObject repair = server.data().getAsJsonArray("maintains").get(2).getAsJsonObject();
        // Repair 703, at index 2, moves from state 3 to 4 once evaluated.
        assertEquals(4, repair.get("state").getAsInt());
        assertEquals("问题未解决", repair.getAsJsonObject("evaluation").get("twoEvaluation").getAsString());
        assertEquals("门锁换了还是打不开", repair.getAsJsonObject("evaluation").get("threeEvaluation").getAsString());
        assertEquals(1, repair.getAsJsonArray("filesEvaluate").size());
    }

    @Test
    public void aBadGradeNeedsATag() throws Exception {
        NewEvaluationActivity evaluation = evaluateBadly();
        ((TextView) evaluation.findViewById(R.id.activity_new_evaluation_input)).setText("不满意");
        evaluation.findViewById(R.id.new_toolbar_right_layout).performClick();
        assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());
        // Without a tag the submit stops at the toast, and the repair keeps state 3.
        assertEquals(3, server.data().getAsJsonArray("maintains").get(2).getAsJsonObject().get("state").getAsInt());
    }

    /** Module 6's screen, "我要投诉" chosen, "下一步": the complaint form, its types loaded. */
    private static PraiseEditActivity complain() throws Exception {
        PraiseActivity choose = StandIn.open(PraiseActivity.class, module(PraiseActivity.class, "表扬投诉"));
        // The address line is built from the logged-in user's room.
        assertEquals("示例花园-1栋-1单元-101", ((TextView) choose.findViewById(R.id.activity_praise_address_text)).getText().toString());
        choose.findViewById(R.id.activity_praise_type_1).performClick();
        choose.findViewById(R.id.activity_praise_next).performClick();
        PraiseEditActivity edit = StandIn.open(PraiseEditActivity.class, next(choose));
        // The wait lets the loading dialog for the complaint types close.
        StandIn.waitUntil(() -> StandIn.shownDialog() == null);
        return edit;
    }

    @Test
    public void complainWithATagAndAPhoto() throws Exception {
        PraiseEditActivity edit = complain();
        edit.findViewById(R.id.activity_praise_edit_type_layout).performClick();
        chooseItem(0);
        ViewGroup tags = edit.findViewById(R.id.activity_praise_edit_flow);
        // Tags appear only after a type is chosen. Child 1 is the second one, saved as the first
        // option.
        StandIn.waitUntil(() -> tags.getChildCount() == 2);
        tags.getChildAt(1).performClick();
        ((TextView) edit.findViewById(R.id.activity_praise_edit_input)).setText("报修三天没人来");
        pickPhoto(edit, edit.findViewById(R.id.activity_praise_edit_grid));
        edit.findViewById(R.id.new_toolbar_right_layout).performClick();
        StandIn.waitUntil(edit::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        JsonObject complaint = last(server.data().getAsJsonArray("maintains"));
        assertEquals(2, complaint.get("complainFlag").getAsInt());
        assertEquals(51, complaint.get("maintainTypeId").getAsInt());
        assertEquals("推诿拖延", complaint.getAsJsonArray("options").get(0).getAsString());
        assertEquals(1, complaint.getAsJsonArray("files").size());
    }

    @Test
    public void aComplaintNeedsItsType() throws Exception {
        PraiseEditActivity edit = complain();
        ((TextView) edit.findViewById(R.id.activity_praise_edit_input)).setText("报修三天没人来");
        edit.findViewById(R.id.new_toolbar_right_layout).performClick();
        // Text alone is not enough, because the type was never chosen.
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void evaluateTheMonthsService() throws Exception {
        MonthEvaluationActivity month = StandIn.open(MonthEvaluationActivity.class, new Intent(RuntimeEnvironment.getApplication(), MonthEvaluationActivity.class));
        ViewGroup tags = month.findViewById(R.id.activity_month_evaluation_flow);
        StandIn.waitUntil(() -> tags.getChildCount() == 2);
        // The tags are already loaded when the bad grade is picked, and the first one is read and
        // tapped.
        month.findViewById(R.id.activity_month_evaluation_bad).performClick();
        assertEquals("维修太慢", ((TextView) ((ViewGroup) tags.getChildAt(0)).getChildAt(0)).getText().toString());
        tags.getChildAt(0).performClick();
        pickPhoto(month, month.findViewById(R.id.activity_month_evaluation_grid));
        month.findViewById(R.id.new_toolbar_right_layout).performClick(); // first without the comment a bad grade needs
        // The first submit is refused for lack of a comment, and no evaluation is stored yet.
        StandIn.waitUntil(() -> "请输入您的意见".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) month.findViewById(R.id.activity_month_evaluation_input)).setText("报修等了三天");
        StandIn.advance(600);
        month.findViewById(R.id.new_toolbar_right_layout).performClick();
        StandIn.waitUntil(month::isFinishing);
        assertEquals("感谢您的评价", ShadowToast.getTextOfLatestToast());
        JsonObject evaluation = last(server.data().getAsJsonArray("serviceEvaluations"));
        assertEquals(2, evaluation.get("evaluate").getAsInt());
        // The chosen tag is stored by the value 83, not by its shown text.
        assertEquals("83", evaluation.getAsJsonArray("remarks").get(0).getAsString());
        assertEquals(1, evaluation.getAsJsonArray("files").size());
    }

    @Test
    public void theHomeCardShowsTheMonthIsEvaluated() throws Exception {
        HomeActivity home = StandIn.open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        RecyclerView list = ((SwipeRecyclerView) home.findViewById(R.id.fragment_new_home_content)).getRecyclerView();
        StandIn.waitUntil(() -> {
            list.scrollBy(0, 100); // down to the month's card, below the home list
            return StandIn.shown(list, R.id.header_home_month_evaluate) != null;
        });
        // Before evaluating, the month's card reads 评价.
        assertEquals("评价", StandIn.text(list, R.id.header_home_month_evaluate));
        StandIn.advance(600);
        StandIn.shown(list, R.id.header_home_month_evaluate_click).performClick();
        MonthEvaluationActivity month = StandIn.open(MonthEvaluationActivity.class, next(home));
        ViewGroup tags = month.findViewById(R.id.activity_month_evaluation_flow);
        StandIn.waitUntil(() -> tags.getChildCount() == 2);
        tags.getChildAt(0).performClick();
        month.findViewById(R.id.new_toolbar_right_layout).performClick();
        StandIn.waitUntil(month::isFinishing);
        // The card changes to 已评价 after the month screen finishes, without reopening the home
        // screen.
        StandIn.waitUntil(() -> "已评价".equals(StandIn.text(list, R.id.header_home_month_evaluate)));
    }

    @Test
    public void aMonthlyEvaluationNeedsARemark() throws Exception {
        MonthEvaluationActivity month = StandIn.open(MonthEvaluationActivity.class, new Intent(RuntimeEnvironment.getApplication(), MonthEvaluationActivity.class));
        StandIn.waitUntil(() -> ((ViewGroup) month.findViewById(R.id.activity_month_evaluation_flow)).getChildCount() == 2);
        month.findViewById(R.id.new_toolbar_right_layout).performClick();
        // Submitting before picking any tag fails on the tag first.
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
    }

    /** The events the app posts, as a screen that listens hears them. */
    public static class Heard {
        /**
         * Codes are kept in the order the events arrive, and tests check them after unregistering.
         */
        final List<Integer> codes = new ArrayList<>();

        /**
         * The greenrobot Subscribe annotation is what makes EventBus deliver posted Event objects
         * to this method.
         */
        @de.greenrobot.event.Subscribe
        public void onEvent(Event<?> event) {
            codes.add(event.getCode());
        }
    }

    @Test
    public void theButlersCardAndHisRating() throws Exception {
        Bundle card = new Bundle(); // as the home staff card starts both screens
        card.putString("userId", "31");
        StaffInfoActivity info = StandIn.open(StaffInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), StaffInfoActivity.class).putExtras(card));
        TextView phone = info.findViewById(R.id.activity_staff_info_phone);
        // The phone text stays empty until the staff answer arrives.
        StandIn.waitUntil(() -> phone.getText().length() > 0);
        assertEquals("管家001", ((TextView) info.findViewById(R.id.activity_staff_info_name)).getText().toString());
        assertEquals("13900000031", phone.getText().toString());

        Bundle staff = new Bundle();
        staff.putString("key.staff.id", "31");
        staff.putString("key.staff.name", "管家001");
        staff.putString("key.staff.avatar", "http://shop.example/img/staff31.png");
        StaffEvaluateActivity rate = StandIn.open(StaffEvaluateActivity.class, new Intent(RuntimeEnvironment.getApplication(), StaffEvaluateActivity.class).putExtras(staff));
        Heard cardReloads = new Heard();
        // The listener is registered just before the rating is sent, so it hears only the events
        // that follow from it.
        EventBus.getDefault().register(cardReloads);
        rate.findViewById(R.id.activity_staff_evaluate_star5).performClick();
        rate.findViewById(R.id.activity_staff_evaluate_submit).performClick();
        StandIn.waitUntil(rate::isFinishing);
        // Unregistering before the checks keeps later posts out of codes, and keeps this object
        // off the shared default bus.
        EventBus.getDefault().unregister(cardReloads);
        // Code 176 among the heard events is the signal a listening staff card reloads on.
        assertTrue(cardReloads.codes.contains(176));
        JsonObject rating = last(server.data().getAsJsonArray("staffEvaluations"));
        // The rating saved on the server matches the star tapped, 5.
        assertEquals(5, rating.get("star").getAsInt());
    }

    @Test
    public void aLowRatingNeedsAComment() throws Exception {
        Bundle staff = new Bundle();
        staff.putString("key.staff.id", "31");
        StaffEvaluateActivity rate = StandIn.open(StaffEvaluateActivity.class, new Intent(RuntimeEnvironment.getApplication(), StaffEvaluateActivity.class).putExtras(staff));
        rate.findViewById(R.id.activity_staff_evaluate_star2).performClick();
        rate.findViewById(R.id.activity_staff_evaluate_submit).performClick();
        // Two stars with no text are refused with a request for a comment.
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
    }

    /** The list of the inspection tab's page shown now. */
    private static RecyclerView inspectionPage(InspectListActivity list) {
        ViewPager pager = list.findViewById(R.id.activity_inspect_list_pager);
        // The pager's adapter holds one fragment per tab, and the current item picks the fragment
        // whose list is returned.
        return ((InspectListAdapter) pager.getAdapter()).getFragments().get(pager.getCurrentItem()).recyclerView.getRecyclerView();
    }

    @Test
    public void inspectionAdviceAndItsReply() throws Exception {
        InspectListActivity list = StandIn.open(InspectListActivity.class, module(InspectListActivity.class, "房屋验收"));
        StandIn.waitUntil(() -> inspectionPage(list).getChildCount() == 2); // a spacer, then the advice waiting for its reply
        ((ViewPager) list.findViewById(R.id.activity_inspect_list_pager)).setCurrentItem(1);
        StandIn.waitUntil(() -> inspectionPage(list).getChildCount() == 2
                && "已回复".contentEquals(((TextView) inspectionPage(list).getChildAt(1).findViewById(R.id.item_inspect_state)).getText()));
        inspectionPage(list).getChildAt(1).performClick();
        InspectDetailActivity detail = StandIn.open(InspectDetailActivity.class, next(list));
        RecyclerView rows = ((SwipeRecyclerView) detail.findViewById(R.id.activity_inspect_detail_list)).getRecyclerView();
        // Four rows, with the image of row 1 drawn, means the detail and its photos have loaded.
        StandIn.waitUntil(() -> rows.getChildCount() == 4
                && ((ImageView) rows.getChildAt(1).findViewById(R.id.item_inspect_image_view)).getDrawable() != null);
        assertEquals(4, rows.getAdapter().getItemCount()); // advice, its photo, the reply, its photo
        assertEquals("已安排师傅修补", ((TextView) rows.getChildAt(2).findViewById(R.id.header_inspect_detail_content)).getText().toString());

        // The list's toolbar button opens the advice screen.
        list.findViewById(R.id.new_toolbar_right_layout).performClick();
        InspectAdviceActivity advice = StandIn.open(InspectAdviceActivity.class, next(list));
        ((TextView) advice.findViewById(R.id.activity_inspect_advice_input)).setText("入户门关不严");
        pickPhoto(advice, advice.findViewById(R.id.activity_inspect_advice_grid));
        advice.findViewById(R.id.new_toolbar_right_layout).performClick();
        StandIn.waitUntil(advice::isFinishing);
        ((ViewPager) list.findViewById(R.id.activity_inspect_list_pager)).setCurrentItem(0);
        StandIn.waitUntil(() -> inspectionPage(list).getChildCount() == 3); // refreshed by the advice screen's event
        JsonObject added = last(server.data().getAsJsonArray("inspections"));
        assertEquals("入户门关不严", added.get("content").getAsString());
        // The one picked photo is saved in userImgList.
        assertEquals(1, added.getAsJsonArray("userImgList").size());
    }

    @Test
    public void adviceCannotBeSentEmpty() throws Exception {
        InspectAdviceActivity advice = StandIn.open(InspectAdviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), InspectAdviceActivity.class));
        // The send button stays disabled until there is text, then becomes enabled.
        assertFalse(advice.findViewById(R.id.new_toolbar_right_layout).isEnabled());
        ((TextView) advice.findViewById(R.id.activity_inspect_advice_input)).setText("入户门关不严");
        assertTrue(advice.findViewById(R.id.new_toolbar_right_layout).isEnabled());
    }

    @Test
    public void adviceRejectedOnceIsSentWithItsPhoto() throws Exception {
        InspectAdviceActivity advice = StandIn.open(InspectAdviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), InspectAdviceActivity.class));
        TextView input = advice.findViewById(R.id.activity_inspect_advice_input);
        input.setText("   "); // the server answers 请将内容填写完整！
        pickPhoto(advice, advice.findViewById(R.id.activity_inspect_advice_grid));
        advice.findViewById(R.id.new_toolbar_right_layout).performClick();
        // The failure toast comes after the server refuses the blank text, and the screen stays
        // open.
        StandIn.waitUntil(() -> "提交失败！".equals(ShadowToast.getTextOfLatestToast()));
        input.setText("入户门关不严");
        StandIn.advance(600);
        advice.findViewById(R.id.new_toolbar_right_layout).performClick();
        StandIn.waitUntil(advice::isFinishing);
        JsonObject added = last(server.data().getAsJsonArray("inspections"));
        assertEquals("入户门关不严", added.get("content").getAsString());
        // The photo picked before the refused send goes out with the second attempt.
        assertEquals(1, added.getAsJsonArray("userImgList").size());
    }

    /** Taps module 7 (property fees) on a screen of the app. */
    private static PropertyRepairsActivity tapPropertyFees() {
        // The tiles screen only serves as the host activity for the module click.
        PropertyRepairsActivity screen = StandIn.open(PropertyRepairsActivity.class, module(PropertyRepairsActivity.class, "报事报修"));
        ModuleBean fees = new ModuleBean();
        // A tile with key 7, shown, is what ModuleUtil routes to property fees.
        fees.key = 7;
        fees.isShow = 1;
        fees.label = "物业缴费";
        ModuleUtil.onModuleClick(screen, fees);
        return screen;
    }

    @Test
    public void payPropertyFeesOnTheWeb() throws Exception {
        PropertyRepairsActivity screen = tapPropertyFees();
        StandIn.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent web = next(screen);
        // The fee account's token is passed on to the web screen.
        String token = server.data().getAsJsonArray("feeAccounts").get(0).getAsJsonObject().get("token").getAsString();
        assertEquals(token, web.getStringExtra("BUNDLE_KEY_TOKEN"));
        // A controller, rather than StandIn.open, lets the test pause and resume this screen
        // later.
        ActivityController<SmartHomeActivity> controller = Robolectric.buildActivity(SmartHomeActivity.class, web).setup();
        SmartHomeActivity fees = controller.get();
        WebView page = ((BrowserLayout) fees.findViewById(R.id.activity_new_base_web_browser)).getWebView();
        assertEquals("https://wj.wojiacloud.com/users/login?access_token=" + token + "&menu=/user/bill/0&userId=1", shadowOf(page).getLastLoadedUrl());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the notice, then the receipts are asked: none paid today
        StandIn.waitUntil(() -> StandIn.shownDialog() == null);
        assertEquals(null, alert());

        // Setting paidOn to today makes the next resume find a receipt for today.
        server.data().getAsJsonArray("feeAccounts").get(0).getAsJsonObject().addProperty("paidOn", java.time.LocalDate.now().toString());
        controller.pause().resume(); // back from paying
        StandIn.waitUntil(() -> alert() != null);
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.advance(100);
        // Confirming the alert loads the reward page for garden 11 in the same WebView.
        assertEquals("http://shop.example/page/payReward.html?gardenId=11", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void anOwnerUnknownToTheFeeSystemIsTold() throws Exception {
        // Changing the fee account's mobile number so it differs from the login means the lookup
        // finds no owner. An alert explains this, and no screen is started.
        server.data().getAsJsonArray("feeAccounts").get(0).getAsJsonObject().addProperty("mobile", "13900000000");
        PropertyRepairsActivity screen = tapPropertyFees();
        StandIn.waitUntil(() -> alert() != null);
        assertTrue(((TextView) alert().findViewById(android.R.id.message)).getText().toString().startsWith("物业缴费系统中未查询到该业主手机号码"));
        assertEquals(null, next(screen));
    }
}
