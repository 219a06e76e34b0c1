/*
 * Reuses the repairs list screen for praise entries: it gives the screen its own title and adds
 * complainFlagType=1 to the parent's page parameters.
 */
package com.melvidex.everyenjoy.activity.praise;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.property.RepairsListActivity;

import java.util.Map;

public class NewPraiseListActivity extends RepairsListActivity {

    @Override
    protected void initViews() {
        super.initViews();
        setToolbarTitle(getString(R.string.title_activity_praise_list));
    }

    @Override
    protected Map<String, String> applyPageParams(Map<String, String> map) {
        // The parent fills the common paging fields first, and the flag is added to that same map.
        super.applyPageParams(map);
        map.put("complainFlagType", "1");
        return map;
    }
}
