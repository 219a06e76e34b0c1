/*
 * Walks the user through a series of highlight rectangles passed in the launching Intent, showing
 * one at a time over a dimmed overlay. onCreate reads the count and the numbered int-array extras
 * into locations, and finishes at once if there are none. Otherwise it shows the first rectangle
 * and sets a click listener on the root layout. Each tap advances locationIndex through
 * nextLocation until every entry has been shown, and the next tap returns RESULT_OK.
 */
package com.melvidex.everyenjoy.library.tip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.file.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示引导信息
 */
public class TipsActivity extends Activity {
    private static final String TAG = "TipsActivity";

    public static final int REQUEST_CODE = 20004;

    public static final String EXTRA_TIP_LOCATIONS_COUNT = "tip_locations_count";
    /**
     * Each array is stored under this prefix plus its index, e.g. "tip_locations0" and
     * "tip_locations1" when the count is 2; TipsView reads indices 0 to 3 as left, top, right,
     * bottom.
     */
    public static final String EXTRA_TIP_LOCATIONS = "tip_locations";

    RelativeLayout rootView;
    TipsView tipsView;

    private int[][] locations;
    private int[] circleLocation;
    private int locationIndex;
    private int visibleTop;

    /**
     * Returns the current entry and then advances the index, so callers must first check
     * locationIndex against locations.length, as the click listener does, or this throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] nextLocation() {
        return locations[locationIndex++];
    }

    private void loadLocations() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing count gives 0, which yields an empty array and makes onCreate finish; a
            // missing single entry adds null, which TipsView draws as no highlight.
            int count = intent.getIntExtra(EXTRA_TIP_LOCATIONS_COUNT, 0);
            List<int[]> list = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                int[] location = intent.getIntArrayExtra(EXTRA_TIP_LOCATIONS + i);
                list.add(location);
            }
            this.locations = list.toArray(new int[0][]);
        }
    }

    private void initView() {
        LogUtils.logDebug(TAG, "initView");
        tipsView = new TipsView(this);
        tipsView.setCircleLocation(circleLocation);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.addView(tipsView, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the decor view is fetched, or the feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        visibleTop = r.top;
        setContentView(R.layout.activity_tips);
        loadLocations();
        if (locations == null || locations.length == 0) {
            finish();
            return;
        }
        circleLocation = nextLocation();
        rootView = (RelativeLayout) findViewById(R.id.tips_rootview);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // locationIndex equals the number already shown: with 3 entries, onCreate shows
                // the first (index 1), two taps show the rest (index 3), and the fourth tap
                // finishes.
                if (locationIndex == locations.length) {
                    setResult(RESULT_OK);
                    TipsActivity.this.finish();
                    // Passing 0, 0 after finish suppresses the exit animation.
                    overridePendingTransition(0, 0);
                } else {
                    tipsView.setCircleLocation(nextLocation());
                }
            }
        });
        // Must follow the assignments of circleLocation and rootView, since initView reads both.
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes without calling setResult, so the caller receives the default
            // cancelled result.
            finish();
            overridePendingTransition(0, 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
