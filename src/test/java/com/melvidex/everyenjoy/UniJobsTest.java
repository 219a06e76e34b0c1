package com.melvidex.everyenjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.activity.HomeActivity;
import com.melvidex.everyenjoy.activity.NetOpenDoorActivity;
import com.melvidex.everyenjoy.activity.WelcomeActivity;
import com.melvidex.everyenjoy.model.ModuleBean;
import com.melvidex.everyenjoy.util.ModuleUtil;
import com.melvidex.everyenjoy.widget.NetDoorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** J32 remote door, J33 XL QR door through the uni-app, J56 pay from a mini program, J57 web page commands, J68 run a mini program. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UniJobsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
    }

    /** Logged in, from the launcher to Home (which stores the user's rooms on the way). */
    private HomeActivity home(String mobile) throws Exception {
        StandIn.loggedInAs(mobile);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        StandIn.advance(2500);
        StandIn.waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    /** A home tile as the server lists it (bought: isShow 1). */
    private static ModuleBean module(int key, String label) {
        ModuleBean m = new ModuleBean();
        m.setKey(key);
        m.realmSet$label(label);
        m.realmSet$isShow(1);
        return m;
    }

    private NetOpenDoorActivity remoteDoors() throws Exception {
        HomeActivity home = home("13800000001");
        ModuleUtil.onModuleClick(home, module(15, "远程开门"));
        NetOpenDoorActivity doors = Robolectric.buildActivity(NetOpenDoorActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        StandIn.waitUntil(() -> doors.dataList.size() > 0);
        StandIn.advance(100);
        return doors;
    }

    private static TextView tip(NetOpenDoorActivity doors, int row) {
        return doors.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.view_net_door_tip);
    }

    @Test
    public void remoteDoorListsTheUsersDoorsAndOpensOne() throws Exception {
        NetOpenDoorActivity doors = remoteDoors();
        StandIn.screenshot(doors, "screens/j32-doors");
        assertEquals("远程开门", ((TextView) doors.findViewById(R.id.new_toolbar_title)).getText().toString());
        assertEquals(2, doors.dataList.size()); // the car park door's right has expired
        assertEquals("1栋1单元门", doors.dataList.get(0).YcDoorInfo);
        doors.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        StandIn.waitUntil(() -> doors.dataList.get(0).success == NetDoorView.STATE_SUCCESS);
        StandIn.advance(100);
        StandIn.screenshot(doors, "screens/j32-opened");
        assertEquals("开门成功", tip(doors, 0).getText().toString());
        assertEquals(1, server.data().getAsJsonArray("netDoors").get(0).getAsJsonObject().get("lastOpenedBy").getAsInt());
    }

    @Test
    public void remoteDoorWhoseRightEndedStaysShut() throws Exception {
        NetOpenDoorActivity doors = remoteDoors();
        JsonObject gate = server.data().getAsJsonArray("netDoors").get(1).getAsJsonObject();
        gate.getAsJsonArray("rights").get(0).getAsJsonObject().addProperty("validUntil", "2021-01-01");
        doors.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        StandIn.waitUntil(() -> doors.dataList.get(1).success == NetDoorView.STATE_FAILURE);
        StandIn.advance(100);
        assertEquals("开门失败", tip(doors, 1).getText().toString());
        assertEquals("您没有该门禁的开门权限", ShadowToast.getTextOfLatestToast());
        assertFalse(gate.has("lastOpenedBy"));
    }
}
