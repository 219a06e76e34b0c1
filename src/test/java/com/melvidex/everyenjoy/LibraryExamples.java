/*
 * Runs the project's library parts as example callers under Robolectric and prints what each
 * computes, without asserting. It covers QR code and barcode pictures, each saved as a PNG and
 * read back with ZXing, an expandable tree adapter, fling math, lock pattern helpers, toasts, a
 * RefrushRecycleView, and the BLE door configuration manager. Helpers build the inputs these parts
 * expect: a VelocityTracker fed with synthetic touch events, a numbered list, a tree of places,
 * and a door put into BleManager's devices. Views are measured at a fixed 360x640 and laid out by
 * hand, so rows exist to tap and read. The door example waits for three answers through
 * DoorAnswers, then clears the listener and stops BLE work.
 */
package com.melvidex.everyenjoy;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.dorvator.ble.door.BleDoorModel;
import com.dorvator.ble.door.BleUtil;
import com.dorvator.ble.door.config.DoorConfigManager;
import com.elnedor.TreeViewAdapter;
import com.elnedor.bean.TreeNode;
import com.elnedor.bean.TreeViewBinder;
import com.gardatro.viewfractory.utils.FlingScroller;
import com.gardatro.viewfractory.utils.PatternUtils;
import com.gardatro.viewfractory.utils.ToastUtils;
import com.gardatro.viewfractory.view.LockPatternView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.capture.QrCodeGenerator;
import controller.DoorController;
import em.sang.com.allrecycleview.RefrushRecycleView;
import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

/**
 * Examples of the project's library parts that no screen of the app uses, each as a caller would use it; each prints
 * what it computed. Run with: mvn -B test -Dtest=LibraryExamples (the pictures go to target/examples/).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryExamples {

    @Test
    public void qrCodes() throws IOException {
        String link = "https://shop.example/qrCode?id=42";
        // 33 modules a side at 8 px each: a whole, even number of pixels a module leaves no gaps between them
        Bitmap tile = solid(8, Color.rgb(21, 101, 192));
        // tile and corner are single modules of 8 px that createBitmapQrCode paints with.
        Bitmap corner = solid(8, Color.BLACK);
        show("createQrCode", QrCodeGenerator.createQrCode(link, 264));
        // Only this call is wrapped. A WriterException from it is printed, and the examples after
        // it still run.
        try {
            show("createColoredQrCode", QrCodeGenerator.createColoredQrCode(link, 264, Color.rgb(21, 101, 192), Color.WHITE));
        } catch (com.google.zxing.WriterException e) {
            System.out.println("createColoredQrCode: " + e);
        }
        show("createBarcode", QrCodeGenerator.createBarcode("EE-20240101-0042", 320, 80));
        show("createColoredBarcode", QrCodeGenerator.createColoredBarcode("EE-20240101-0042", 320, 80, Color.rgb(46, 125, 50), Color.WHITE));
        show("createBitmapQrCode", QrCodeGenerator.createBitmapQrCode(link, 264, new Bitmap[]{tile, corner}, corner));
        show("createDotQrCode", QrCodeGenerator.createDotQrCode(link, 264));
        show("createPolygonQrCode", QrCodeGenerator.createPolygonQrCode(link, 264, 6));
        show("createCircleQrCode", QrCodeGenerator.createCircleQrCode(link, 264));
        show("createRoundedQrCode", QrCodeGenerator.createRoundedQrCode(link, 264, 0.8f));
        show("createStarQrCode", QrCodeGenerator.createStarQrCode(link, 264, 5));
        // Puts a 40 px square logo, with factor 0.2, onto a rounded code.
        show("addLogo", QrCodeGenerator.addLogo(QrCodeGenerator.createRoundedQrCode(link, 264, 0.8f), solid(40, Color.rgb(255, 133, 117)), 0.2f));
    }

    @Test
    public void tree() {
        // setupActivity gives a started activity whose window hosts the view that is built.
        Activity activity = Robolectric.setupActivity(Activity.class);
        PlaceTree tree = PlaceTree.show(activity);
        System.out.println("TreeViewAdapter, indent " + tree.getIndent() + " px a level:");
        System.out.println("  shown: " + tree.shownRows());
        // Rows are tapped in order 0, 1, 2. Each expansion shows the next level right below it, so
        // row 2 is the unit only after the first two taps.
        tree.tap(0, android.R.id.text1);
        tree.tap(1, android.R.id.text1);
        tree.tap(2, android.R.id.text1);
        System.out.println("  garden, building and unit expanded: " + tree.shownRows());
        // setCheckParent(true) is set before any box is checked.
        tree.setCheckParent(true);
        tree.tap(3, android.R.id.text2);
        System.out.println("  room 101 checked: " + tree.shownRows());
        tree.tap(4, android.R.id.text2);
        System.out.println("  room 102 checked too, which checks its parents: " + tree.shownRows());
        // Row 1 is still the building, so this tap collapses it.
        tree.tap(1, android.R.id.text1);
        System.out.println("  building collapsed: " + tree.shownRows());
    }

    @Test
    public void flingScroller() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The flick moves from y 600 to y 100 in 100 ms, which is 500 px upward.
        FlingScroller scroller = new FlingScroller(activity, flick(600, 100, 100));
        System.out.println("FlingScroller, a flick of 500 px up in 100 ms:");
        // Asked with a bound of 100000 and then with a bound of 50, to show how the bound limits
        // the result.
        double distance = scroller.clampFlingDistance(100000);
        System.out.println("  the list flings on by " + distance + " px (at most 100000), or by 50 px where at most 50 are left: "
                + scroller.clampFlingDistance(50));
        // The distance is passed as a float, and the speed and the duration are rounded for
        // printing.
        System.out.println("  speed to fling " + Math.abs(distance) + " px: " + Math.round(scroller.getVelocityFromDistance((float) distance))
                + " px/s, for " + Math.round(scroller.getDuration((float) distance)) + " ms");
    }

    @Test
    public void patternUtils() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The Z runs along the top row, through the centre, then along the bottom row.
        List<LockPatternView.Cell> z = Arrays.asList(cell(0, 0), cell(0, 1), cell(0, 2), cell(1, 1), cell(2, 0), cell(2, 1), cell(2, 2));
        // The bytes that hashPattern returns are printed as hex.
        byte[] saved = PatternUtils.hashPattern(z);
        System.out.println("PatternUtils:");
        System.out.println("  Z pattern saved as SHA-1 " + hex(saved));
        System.out.println("  Z drawn again matches: " + PatternUtils.matchesPattern(z, saved));
        System.out.println("  L drawn instead matches: " + PatternUtils.matchesPattern(Arrays.asList(cell(0, 0), cell(1, 0), cell(2, 0), cell(2, 1)), saved));
        System.out.println("  24dp = " + PatternUtils.dpToPx(activity, 24) + " px; \"12dip\" = " + PatternUtils.parseDimension(activity, "12dip") + " px");
        // (130, 100) lies 30 px from the centre, inside the radius of 40. (150, 100) lies 50 px
        // away.
        System.out.println("  (130, 100) is in the dot of radius 40 at (100, 100): " + PatternUtils.isPointInCircle(130, 100, 40, 100, 100, 0)
                + ", (150, 100): " + PatternUtils.isPointInCircle(150, 100, 40, 100, 100, 0));
        // A 30-40-50 right triangle, so the distance should be 50 px.
        float distance = PatternUtils.getDistance(0, 0, 30, 40);
        System.out.println("  from (0, 0) to (30, 40): " + distance + " px, " + PatternUtils.getAngleX(0, 0, 30, 40, distance) + " degrees from the x axis");
    }

    @Test
    public void toastUtils() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The app context is set before showToastAppContext uses it.
        ToastUtils.setAppContext(activity.getApplicationContext());
        ToastUtils.showToastAppContext("已保存");
        System.out.println("ToastUtils: shows \"" + ShadowToast.getTextOfLatestToast() + "\"");
        ToastUtils.showToast(activity, "已复制链接");
        // shownToastCount tells how many toasts Robolectric has recorded so far.
        System.out.println("  then the same toast shows \"" + ShadowToast.getTextOfLatestToast() + "\"; toasts shown: " + ShadowToast.shownToastCount());
        ToastUtils.showToastRes(activity, R.string.close);
        System.out.println("  a string resource: \"" + ShadowToast.getTextOfLatestToast() + "\"");
    }

    @Test
    public void refrushRecycleView() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RefrushRecycleView list = numberList(activity, 30);
        // getItemCount includes any refresh or load rows besides the 30 data rows, and getHasTop
        // and getHasBoom print which of those rows exist.
        System.out.println("RefrushRecycleView, 30 rows and its refresh row on top: " + list.getAdapter().getItemCount() + " rows, "
                + "refresh row " + list.getHasTop() + ", load row " + list.getHasBoom());
        System.out.println("  loading: " + list.isLoading());
        // A scroll of 100000 px goes past the last row.
        list.scrollBy(0, 100000);
        System.out.println("  scrolled to its end, it loads more by itself: loading " + list.isLoading());
    }

    @Test
    public void doorConfigManager() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DoorAnswers answers = new DoorAnswers();
        // setListener returns the manager, so it is stored from the same call.
        DoorConfigManager manager = DoorConfigManager.getInstance().setListener(answers);
        System.out.println("DoorConfigManager, a door in range:");
        readDoorVersion(activity, manager, "V2.3.1", new DoorConfigManager.DataCallback() {
            @Override
            public void onData(String data) {
                System.out.println("  the door's version: " + data);
            }

            @Override
            public void onFailed(String message) {
                System.out.println("  reading the door failed: " + message);
            }
        });
        setAndReadDoor(manager, answers);
        // Clears the listener on the shared instance so it stops reporting to this example's
        // answers, then stops BLE work and scanning.
        manager.setListener(null);
        BleUtil.stopAll();
        BleManager.getInstance().cancelScan();
    }

    static final String DOOR_MAC = "A4:C1:38:00:12:34";
    static final String DOOR_KEY = "k3y9";
    /**
     * The advertised name is a fixed prefix followed by DOOR_KEY, the same key given to the door
     * in doorInRange.
     */
    static final String DOOR_NAME = "GDB2" + DOOR_KEY;

    /** The app's door SDK, started as after the privacy consent, finds the door in range: an air door of two doors. */
    static DoorController doorInRange(DoorConfigManager manager) {
        // Bluetooth is switched on in the shadow adapter before the door SDK starts.
        org.robolectric.Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DoorController door = DoorController.air(DOOR_MAC, -60, 2, DOOR_KEY);
        // Clearing the list first leaves this door as the only device, even when this is called
        // again.
        BleManager.getInstance().clearDevices();
        BleManager.getInstance().addDevice(door);
        EveryEnjoyApplication.getInstance().initThird();
        manager.init(model -> false);
        // Gives the SDK 200 ms of clock to scan and find the door.
        StandIn.advance(200);
        return door;
    }

    /** As a door settings screen would: reads the version of the door in range, which the door answers. */
    static void readDoorVersion(Activity activity, DoorConfigManager manager, String version, DoorConfigManager.DataCallback callback) {
        // The version is set on the door in range, so it can answer readConfig with it.
        doorInRange(manager).version = version;
        manager.readConfig(DOOR_MAC, callback);
        // Gives the door 500 ms to answer the read.
        StandIn.advance(500);
    }

    /** Sets the door's open time and light intensity, then reads its settings, each answered by the door as it advertises. */
    static void setAndReadDoor(DoorConfigManager manager, DoorAnswers answers) throws InterruptedException {
        // Each command waits until heard has grown by one before the next is sent, so the commands
        // never overlap. onDevice and onNoDevice do not add to heard, so only answers are counted.
        System.out.println("  open time set to 12 s (sent as 9, the most a door keeps):");
        manager.setTime(12, DOOR_MAC, DOOR_NAME);
        StandIn.waitUntil(() -> answers.heard.size() == 1);
        System.out.println("  light intensity set to 7:");
        manager.setIntensity(7, DOOR_MAC, DOOR_NAME);
        StandIn.waitUntil(() -> answers.heard.size() == 2);
        System.out.println("  the door's settings read again:");
        manager.configure(DOOR_MAC, DOOR_NAME);
        StandIn.waitUntil(() -> answers.heard.size() == 3);
    }

    /** What a door settings screen would hear from DoorConfigManager: printed, and the door's answers kept in order. */
    static final class DoorAnswers implements DoorConfigManager.ConfigListener {
        /**
         * The door's answers in arrival order. setAndReadDoor waits on its size.
         */
        final List<String> heard = new ArrayList<>();
        /**
         * MACs already printed, so each door is reported once.
         */
        private final Set<String> found = new HashSet<>();

        private void hear(String answer) {
            heard.add(answer);
            System.out.println("  " + answer);
        }

        @Override
        public void onNoDevice() {
            System.out.println("  no door found");
        }

        @Override
        public void onResult(String... value) {
            hear("intensity and open time " + Arrays.toString(value));
        }

        @Override
        public void onFailed() {
            hear("the door did not confirm the setting");
        }

        @Override
        public void onSuccess() {
            hear("the door took the setting");
        }

        @Override
        public void onDevice(boolean unBonded, BleDoorModel device) {
            if (found.add(device.getDevice().getMac())) { // heard again each time it advertises
                System.out.println("  found " + device.getDevice().getName() + " at " + device.getDevice().getMac() + (unBonded ? ", an air door" : ""));
            }
        }
    }

    /** A list of numbered rows in the activity's window. */
    static RefrushRecycleView numberList(Activity activity, int rows) {
        RefrushRecycleView list = new RefrushRecycleView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        List<String> data = new ArrayList<>();
        for (int i = 1; i <= rows; i++) {
            data.add("第 " + i + " 行");
        }
        // The body holder fills each two-line row's text1 with its label, "第 n 行".
        list.setAdapter(new DefaultAdapter<>(activity, data, android.R.layout.simple_list_item_1, new BodyListener<String>() {
            @Override
            public CustomHolder<String> getBodyHolder(Context context, List<String> rowsData, int layoutId) {
                return new CustomHolder<String>(context, rowsData, layoutId) {
                    @Override
                    public void initView(int position, List<String> rowsData, Context context) {
                        // The superclass binds the row first, and then the text is set.
                        super.initView(position, rowsData, context);
                        holderHelper.setText(android.R.id.text1, rowsData.get(position));
                    }
                };
            }
        }));
        activity.setContentView(list);
        // The view is laid out by hand so rows are bound right away, without waiting for a frame.
        layOut(list);
        return list;
    }

    /** A finger moving up from fromY to toY in the given time, as the screen reports it. */
    static VelocityTracker flick(float fromY, float toY, long millis) {
        VelocityTracker tracker = VelocityTracker.obtain();
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            // Builds 11 events: DOWN at step 0, MOVE at steps 1 to 9 and UP at step 10. Each comes
            // at millis*i/10 and at a y interpolated between fromY and toY, with x fixed at 180.
            // For 600 to 100 in 100 ms, step 5 is at 50 ms and y 350.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(start, start + millis * i / 10, action, 180, fromY + (toY - fromY) * i / 10, 0);
            tracker.addMovement(e);
            // The tracker has recorded the event, so it goes back to the pool.
            e.recycle();
        }
        return tracker;
    }

    static LockPatternView.Cell cell(int row, int column) {
        return new LockPatternView.Cell(row, column);
    }

    /** What a QR code or barcode reader reads from the picture (on white paper), or null. */
    static String read(Bitmap code) {
        // Draws the code onto white with a 20 px margin on every side, so even a code with colored
        // edges has a light border around it.
        Bitmap paper = Bitmap.createBitmap(code.getWidth() + 40, code.getHeight() + 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paper);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(code, 20, 20, null);
        int[] pixels = new int[paper.getWidth() * paper.getHeight()];
        paper.getPixels(pixels, 0, paper.getWidth(), 0, 0, paper.getWidth(), paper.getHeight());
        try {
            // Decodes with TRY_HARDER. A ReaderException becomes null, which show() prints as a
            // decorative code.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(paper.getWidth(), paper.getHeight(), pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (com.google.zxing.ReaderException e) {
            return null;
        }
    }

    static Bitmap solid(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static void layOut(View view) {
        // Measures at exactly 360x640 and lays out at the same size, since no screen pass runs in
        // a test. Without this a RecyclerView has no children.
        view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 360, 640);
    }

    private static void show(String kind, Bitmap code) throws IOException {
        // The path is relative to the working directory, and its folder is created if it is
        // missing.
        File file = new File("target/examples/" + kind + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String text = read(code);
        System.out.println(kind + ": " + code.getWidth() + "x" + code.getHeight() + ", a reader reads "
                + (text == null ? "nothing (a decorative code)" : "\"" + text + "\"") + " (" + file + ")");
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF keeps a negative byte to two hex digits, so -1 prints as ff.
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /** A place of the garden as a tree row: its name, in the two-line list row (name and check box). */
    static final class Place implements TreeNode.LayoutItem {
        final String name;

        Place(String name) {
            this.name = name;
        }

        @Override
        public int getLayoutId() {
            // The name goes in text1, the row's toggle view, and the check box in text2, its check
            // view.
            return android.R.layout.simple_list_item_2;
        }

        @Override
        public int getToggleId() {
            return android.R.id.text1;
        }

        @Override
        public int getCheckedId() {
            return android.R.id.text2;
        }

        @Override
        public int getClickId() {
            return 0;
        }
    }

    /** The garden's places as an expandable tree: tapping a name expands or collapses it, tapping its box checks it. */
    static final class PlaceTree extends TreeViewAdapter {
        final RecyclerView view;

        /**
         * tree is set on the binder after super(). bindView reads tree.getIndent(), and rows are
         * bound only after show() calls setAdapter, which comes after construction.
         */
        private PlaceTree(RecyclerView view, List<TreeNode> roots, Binder binder) {
            super(roots, Collections.singletonList(binder));
            this.view = view;
            binder.tree = this;
        }

        static PlaceTree show(Activity activity) {
            TreeNode unit = new TreeNode(new Place("1单元")).addChild(new TreeNode(new Place("101"))).addChild(new TreeNode(new Place("102")));
            TreeNode building = new TreeNode(new Place("1栋")).addChild(unit);
            TreeNode garden = new TreeNode(new Place("示例花园")).addChild(building);
            RecyclerView view = new RecyclerView(activity);
            view.setLayoutManager(new LinearLayoutManager(activity));
            // With no item animator, notifyItemChanged rebinds a row without an animation pass, so
            // a row is ready right after layOut.
            view.setItemAnimator(null);
            PlaceTree tree = new PlaceTree(view, new ArrayList<>(Collections.singletonList(garden)), new Binder());
            // Each tree level indents the name by 24 px.
            tree.setIndent(24);
            view.setAdapter(tree);
            activity.setContentView(view);
            layOut(view);
            return tree;
        }

        void tap(int row, int viewId) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
            // only shown rows can be tapped. Laying out again afterwards binds rows that the tap
            // added or changed.
            view.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId).performClick();
            layOut(view);
        }

        /** The shown rows as their texts read: "name▸/▾ box". */
        List<String> shownRows() {
            List<String> rows = new ArrayList<>();
            // Every adapter row needs a bound holder here, which holds while the rows fit in the
            // 640 px height.
            for (int i = 0; i < getItemCount(); i++) {
                View row = view.findViewHolderForAdapterPosition(i).itemView;
                rows.add(((TextView) row.findViewById(android.R.id.text1)).getText().toString().trim() + " "
                        + ((TextView) row.findViewById(android.R.id.text2)).getText());
            }
            return rows;
        }

        @Override
        public void onExpandStateChanged(TreeViewBinder.ViewHolder holder, View expandButton, boolean newExpandState, TreeNode currentNode) {
            // Rebinds the toggled row so its arrow matches the new state.
            notifyItemChanged(holder.getLayoutPosition());
        }

        @Override
        public void onExpandClick(TreeViewBinder.ViewHolder holder, View expandButton, boolean newExpandState, TreeNode currentNode) {
            // toggleExpand changes which rows are shown, and onExpandStateChanged then rebinds the
            // row.
            toggleExpand(holder);
        }

        @Override
        public void onCheckClick(TreeViewBinder.ViewHolder holder, View checkButton, boolean newCheckState, TreeNode currentNode) {
        }

        @Override
        public void onChildClick(TreeViewBinder.ViewHolder holder, View childButton, TreeNode currentNode) {
        }
    }

    static final class Binder extends TreeViewBinder<TreeViewBinder.ViewHolder> {
        PlaceTree tree;

        @Override
        public TreeViewBinder.ViewHolder provideViewHolder(View itemView) {
            return new TreeViewBinder.ViewHolder(itemView);
        }

        @Override
        public void bindView(TreeViewBinder.ViewHolder holder, int position, TreeNode node) {
            // Counts ancestors: the garden is at depth 0 and the rooms at depth 3, so a room's
            // padding is 3 × 24 = 72 px.
            int depth = 0;
            for (TreeNode p = node.getParent(); p != null; p = p.getParent()) {
                depth++;
            }
            TextView name = holder.findViewById(android.R.id.text1);
            name.setPadding(depth * tree.getIndent(), 0, 0, 0);
            // A leaf gets no arrow, an expanded node ▾, and a collapsed one ▸.
            name.setText(((Place) node.getContent()).name + (node.isLeaf() ? "" : node.isExpand() ? "▾" : "▸"));
            ((TextView) holder.findViewById(android.R.id.text2)).setText(node.isChecked() ? "☑" : "☐");
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_2;
        }

        @Override
        public int getToggleId() {
            return android.R.id.text1;
        }

        @Override
        public int getCheckedId() {
            return android.R.id.text2;
        }
    }
}
