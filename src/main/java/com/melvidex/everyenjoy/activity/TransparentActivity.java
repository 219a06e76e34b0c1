/*
 * Routes opened push notifications. On each resume it reads NOTIFICATION_OPENED and
 * NOTIFICATION_TYPE from its intent, starts the matching screen, and then always finishes itself.
 * Types 0, 3 and 4 open fixed screens. Types 1 and 2 open a notice page only when a stored
 * JPushType1 flag and a default plot are both present. Stored flags are cleared as they are
 * consumed, and type 3 also posts an event asking the home screen to hide its tab bar.
 */
package com.melvidex.everyenjoy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.activity.property.MyMesssageListActivity;
import com.melvidex.everyenjoy.activity.property.RepairsListActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.model.PlotsResult;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TransparentActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("TransparentActivity","TransparentActivity");
        // Without the opened flag, or with a type other than 0 to 4, nothing is started and the
        // activity just finishes.
        if (getIntent().getBooleanExtra("NOTIFICATION_OPENED",false)){
            if("0".equals(getIntent().getStringExtra("NOTIFICATION_TYPE"))){
                Intent intent = new Intent();
                intent.setClass(this, RepairsListActivity.class);
                startActivity(intent);
            } else if("1".equals(getIntent().getStringExtra("NOTIFICATION_TYPE"))
                    || "2".equals(getIntent().getStringExtra("NOTIFICATION_TYPE"))){
                // The flag must be 1 or 2. It is removed before the lookup, so a later resume with
                // the same intent finds no flag and starts nothing.
                if(PreferenceUtils.getInt2("JPushType1")==1 ||
                        PreferenceUtils.getInt2("JPushType1") == 2){
                    PreferenceUtils.remove2("JPushType1");

                    // Looks up plots marked isDefault=1, and the first match supplies gardenId.
                    // With no default plot, nothing is opened.
                    List plotsResults = DbHelper.openNamedDatabase(this, AppConstants.PlotsTable).findAllByWhere(PlotsResult.class, "isDefault=1");
                    if (plotsResults.size() > 0){
                        // The page address carries the noticeId extra and that plot's id as query
                        // parameters.
                        String url = "https://service.example/page/index.html?action=message&id="+getIntent().getStringExtra("noticeId")+"&gardenId="+((PlotsResult)plotsResults.get(0)).getId();
                        Bundle bundle = new Bundle();
                        bundle.putString("ZLJWeb.BUNDLE_KEY_URL", url);
                        bundle.putBoolean("ZLJWeb.BUNDLE_KEY_SHARE", true);
                        Intent intent = new Intent(this, NoticeDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }
            } else if("3".equals(getIntent().getStringExtra("NOTIFICATION_TYPE"))){
                startActivity(new Intent(this, MyMesssageListActivity.class));
                // JPushType2 is cleared only when it holds 3; the message list is started either
                // way.
                if(PreferenceUtils.getInt2("JPushType2")==3){
                    PreferenceUtils.remove2("JPushType2");
                }
                Event event = new Event<>(HomeActivity.EVENT_HIDE_TAB_BAR);
                EventBus.getDefault().post(event);

            } else if ("4".equals(getIntent().getStringExtra("NOTIFICATION_TYPE"))) {
                startActivity(new Intent(this, BirthdayActivity.class));
            }
        }
        Log.d("TransparentActivity","before");
        // Finishing on every path removes this screen once routing is done.
        finish();
    }
}
