/*
 * Exercises library helpers under Robolectric with native graphics, building each input through
 * LibraryExamples and checking what comes back. Images are decoded back to their text, a tree is
 * tapped and its visible rows are compared, and numeric helpers are checked against their own
 * inverse. Some tests go through singletons: ToastUtils holds an app context, and
 * DoorConfigManager and BleManager are shared instances. The door tests therefore clear the
 * listener and cancel the BLE scan when they finish, so nothing from them carries into the next
 * test.
 */
package com.melvidex.everyenjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;

import com.clj.fastble.BleManager;
import com.dorvator.ble.door.config.DoorConfigManager;
import com.gardatro.viewfractory.utils.FlingScroller;
import com.gardatro.viewfractory.utils.PatternUtils;
import com.gardatro.viewfractory.utils.ToastUtils;
import com.gardatro.viewfractory.view.LockPatternView;
import com.melvidex.everyenjoy.util.DialogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.capture.QrCodeGenerator;
import em.sang.com.allrecycleview.RefrushRecycleView;

/** The library parts that no app screen uses (their examples: LibraryExamples). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own Activity as the
     * Context for views, dialogs and toasts.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void qrCodesAndBarcodesReadBackWithALogoOnTop() {
        String link = "https://shop.example/qrCode?id=42";
        assertEquals(link, LibraryExamples.read(QrCodeGenerator.createQrCode(link, 264)));
        // A red logo is drawn over the rounded code before reading, so the assertion holds only if
        // the code still decodes with part of it covered.
        assertEquals(link, LibraryExamples.read(QrCodeGenerator.addLogo(QrCodeGenerator.createRoundedQrCode(link, 264, 0.8f),
                LibraryExamples.solid(40, Color.RED), 0.2f)));
        assertEquals("EE-20240101-0042", LibraryExamples.read(QrCodeGenerator.createColoredBarcode("EE-20240101-0042", 320, 80, Color.BLUE, Color.WHITE)));
    }

    @Test
    public void treeExpandsCollapsesAndChecksTheParentsOfAFullyCheckedLevel() {
        LibraryExamples.PlaceTree tree = LibraryExamples.PlaceTree.show(activity);
        // Each tap on text1 expands one level in turn: the garden, then the building, then the
        // unit. The room rows 101 and 102 only become visible after the third tap.
        tree.tap(0, android.R.id.text1);
        tree.tap(1, android.R.id.text1);
        tree.tap(2, android.R.id.text1);
        // Parent checking is switched on before the first checkbox tap, so the checks below run
        // under that rule.
        tree.setCheckParent(true);
        tree.tap(3, android.R.id.text2);
        // With only 101 checked, the unit stays unchecked because its other child, 102, is not.
        assertEquals(Arrays.asList("示例花园▾ ☐", "1栋▾ ☐", "1单元▾ ☐", "101 ☑", "102 ☐"), tree.shownRows());
        tree.tap(4, android.R.id.text2);
        // Checking 102 completes the unit's level, so the unit row turns checked.
        assertEquals("1单元▾ ☑", tree.shownRows().get(2));
        tree.tap(1, android.R.id.text1);
        // Collapsing the building hides its unit and rooms. The garden now shows checked too, so
        // the check climbed through every fully checked level.
        assertEquals(Arrays.asList("示例花园▾ ☑", "1栋▸ ☑"), tree.shownRows());
    }

    @Test
    public void flingGoesAsFarAsTheFlickCarriesItButNoFurtherThanLeft() {
        FlingScroller scroller = new FlingScroller(activity, LibraryExamples.flick(600, 100, 100));
        // A request far beyond what the flick carries is cut down to the flick's own reach, and
        // that reach comes back with a negative sign.
        double distance = scroller.clampFlingDistance(100000);
        assertTrue(distance < -1000); // upwards
        // Turning the clamped distance back into a velocity gives about 5000, within 50, so the
        // two conversions undo each other for this flick.
        assertEquals(5000, scroller.getVelocityFromDistance((float) distance), 50);
        // A request smaller than the flick's reach is returned unchanged.
        assertEquals(50, scroller.clampFlingDistance(50), 0);
    }

    @Test
    public void savedPatternMatchesOnlyTheSameCells() {
        List<LockPatternView.Cell> z = Arrays.asList(LibraryExamples.cell(0, 0), LibraryExamples.cell(0, 1), LibraryExamples.cell(1, 1));
        byte[] saved = PatternUtils.hashPattern(z);
        assertTrue(PatternUtils.matchesPattern(z, saved));
        // The same three cells in a different order do not match, so the saved hash depends on the
        // order of the cells.
        assertFalse(PatternUtils.matchesPattern(Arrays.asList(LibraryExamples.cell(0, 0), LibraryExamples.cell(1, 1), LibraryExamples.cell(0, 1)), saved));
        // A null pattern gives false rather than an exception.
        assertFalse(PatternUtils.matchesPattern(null, saved));
    }

    @Test
    public void toastShowsTheLatestText() {
        ToastUtils.setAppContext(activity.getApplicationContext());
        ToastUtils.showToastAppContext("已保存");
        ToastUtils.showToastRes(activity, R.string.close);
        // Only the latest toast's text is checked, so the first toast, shown with the app context,
        // has been replaced by the resource string.
        assertEquals("关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listLoadsMoreWhenScrolledToItsEnd() {
        RefrushRecycleView list = LibraryExamples.numberList(activity, 30);
        assertEquals(31, list.getAdapter().getItemCount()); // the refresh row on top
        assertFalse(list.isLoading());
        // Scrolling far past the last of the 30 rows reaches the list's end, which switches it
        // into loading more.
        list.scrollBy(0, 100000);
        assertTrue(list.isLoading());
    }

    @Test
    public void doorConfigReadsTheVersionTheDoorAnswers() {
        // A one-element array lets the anonymous callback store a result that the test can read
        // after the call returns.
        String[] read = new String[1];
        LibraryExamples.readDoorVersion(activity, DoorConfigManager.getInstance().setListener(null), "V2.3.1", new DoorConfigManager.DataCallback() {
            @Override
            public void onData(String data) {
                read[0] = data;
            }

            @Override
            public void onFailed(String message) {
                read[0] = "failed: " + message;
            }
        });
        // BleManager is a singleton, so the scan is cancelled here to keep it from running on into
        // later tests.
        BleManager.getInstance().cancelScan();
        assertEquals("V2.3.1", read[0]);
    }

    @Test
    public void doorConfigSetsTheDoorAndReadsItsSettingsBack() throws Exception {
        LibraryExamples.DoorAnswers answers = new LibraryExamples.DoorAnswers();
        DoorConfigManager manager = DoorConfigManager.getInstance().setListener(answers);
        LibraryExamples.doorInRange(manager);
        LibraryExamples.setAndReadDoor(manager, answers);
        // The listener is cleared on the shared manager before the assertion, so this test's
        // answers are not called by later door work.
        manager.setListener(null);
        BleManager.getInstance().cancelScan();
        // The two acknowledgements come from the two settings being sent, and the last entry is
        // the read-back, which holds the values 7 and 9.
        assertEquals(Arrays.asList("the door took the setting", "the door took the setting", "intensity and open time [7, 9]"), answers.heard);
    }

    @Test
    public void dialogsLeftButtonCancelsAndRightButtonConfirms() {
        List<String> heard = new ArrayList<>();
        DialogUtil.AlertDialogBtnClickListener listener = new DialogUtil.AlertDialogBtnClickListener() {
            @Override
            public void clickNegative() {
                heard.add("cancel");
            }

            @Override
            public void clickPositive() {
                heard.add("confirm");
            }
        };
        DialogUtil.showAlertDialogWithDefault(activity, "删除这条记录？", true, listener);
        // The same listener serves both dialogs, so the order of the two entries in heard follows
        // the order of the clicks: left first, then right.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_layout_l).performClick();
        DialogUtil.showAlertDialogWithDefault(activity, "删除这条记录？", true, listener);
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_layout_r).performClick();
        assertEquals(Arrays.asList("cancel", "confirm"), heard);
    }
}
