package com.melvidex.everyenjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.activity.HomeActivity;
import com.melvidex.everyenjoy.activity.NewPostedActivity;
import com.melvidex.everyenjoy.fragment.NewNeighborFragment;
import com.melvidex.everyenjoy.util.ACacheUtil;
import com.melvidex.everyenjoy.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopicJobsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        StandIn.loggedInAs("13800000001");
        UserUtil.getUserPlots(RuntimeEnvironment.getApplication(), null);
        StandIn.waitUntil(() -> "USERTYPE_USER".equals(ACacheUtil.getUserType()));
    }

    private static String text(View root, int id) {
        return ((TextView) StandIn.shown(root, id)).getText().toString();
    }

    /** J35: the neighbour tab shows the star users, the banner and the newest topics; a like counts and the next page loads. */
    @Test
    public void feedShowsStarsBannerTopicsAndLikes() throws Exception {
        for (int i = 0; i < 10; i++) { // a second page
            JsonObject t = server.data().getAsJsonArray("topics").get(0).getAsJsonObject().deepCopy();
            t.addProperty("id", 100 + i);
            t.addProperty("createTime", 1700000000000L + i);
            server.data().getAsJsonArray("topics").add(t);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandIn.advance(1000);
        home.getBinding().mainTabBar.setCurrSelectedTabByTag("邻里帮");
        StandIn.advance(100);
        NewNeighborFragment feed = (NewNeighborFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewNeighborFragment).findFirst().get();
        RecyclerView list = feed.getBinding().fragmentNewNeighborContent.getRecyclerView();
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() >= 11);
        assertEquals("门禁用户", text(list, R.id.header_neighbor_first_name));
        assertEquals("转让婴儿车", text(list, R.id.item_post_title));
        StandIn.shown(list, R.id.item_post_like_layout).performClick();
        StandIn.waitUntil(() -> "1".equals(text(list, R.id.item_post_like_count)));
        assertEquals(2, server.data().getAsJsonArray("topicGoods").size());
        list.scrollBy(0, 100000);
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() >= 13);
    }

    /** A photo as the gallery hands it over. */
    private static String photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3F51B5);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** J36: a tag, a title, a text and a photo: the photo is compressed and uploaded, then the topic is posted. */
    @Test
    public void postTopicWithPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        NewPostedActivity post = Robolectric.buildActivity(NewPostedActivity.class).setup().get();
        StandIn.waitUntil(() -> StandIn.shownDialog() == null); // the tags have come
        post.getBinding().activityPostedTagLabel.performClick();
        AlertDialog tags = (AlertDialog) StandIn.shownDialog();
        StandIn.advance(100);
        StandIn.screenshot(post, "screens/j36-tags");
        tags.getListView().performItemClick(null, 1, 1);
        assertEquals("闲置转让", post.getBinding().activityPostedTagLabel.getText().toString());
        post.getBinding().etTopicTitle.setText("出售书架");
        post.getBinding().etContent.setText("实木书架，八成新。");
        post.getBinding().localGridView.getAdapter().getView(0, null, post.getBinding().localGridView)
                .findViewById(R.id.ivLocalImage).performClick(); // the add tile
        StandIn.advance(10);
        StandIn.screenshot(post, "screens/j36-picker");
        StandIn.shownDialog().findViewById(R.id.dialog_photo_picker_album).performClick();
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo()))));
        assertEquals(2, post.getBinding().localGridView.getAdapter().getCount());
        android.widget.GridView grid = post.getBinding().localGridView;
        StandIn.waitUntil(() -> grid.getChildCount() == 2 && ((android.widget.ImageView) grid.getChildAt(1).findViewById(R.id.ivLocalImage)).getDrawable() != null);
        StandIn.screenshot(post, "screens/j36-post");
        post.findViewById(R.id.new_toolbar_right_layout).performClick();
        StandIn.waitUntil(post::isFinishing);
        JsonObject topic = server.data().getAsJsonArray("topics").get(2).getAsJsonObject();
        assertEquals("出售书架", topic.get("title").getAsString());
        assertEquals("实木书架，八成新。", topic.get("content").getAsString());
        assertEquals(2, topic.get("type").getAsInt());
        assertNotNull(server.uploaded(topic.getAsJsonArray("files").get(0).getAsString()));
    }

    /** J36: a topic without a title is not sent, and the user is told what is missing. */
    @Test
    public void topicWithoutTitleIsNotSent() throws Exception {
        NewPostedActivity post = Robolectric.buildActivity(NewPostedActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("joylife://topiccreate?id=1&name=邻里闲聊"))).setup().get();
        assertEquals("邻里闲聊", post.getBinding().activityPostedTagLabel.getText().toString());
        post.getBinding().etContent.setText("有人一起跑步吗？");
        post.findViewById(R.id.new_toolbar_right_layout).performClick();
        assertEquals("请将标题填写完整！", ShadowToast.getTextOfLatestToast());
        StandIn.advance(500);
        assertEquals(2, server.data().getAsJsonArray("topics").size());
    }

    @Test
    public void feedScreen() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandIn.advance(1000);
        home.getBinding().mainTabBar.setCurrSelectedTabByTag("邻里帮");
        StandIn.advance(100);
        NewNeighborFragment feed = (NewNeighborFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewNeighborFragment).findFirst().get();
        RecyclerView list = feed.getBinding().fragmentNewNeighborContent.getRecyclerView();
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() >= 3);
        StandIn.advance(3000);
        StandIn.screenshot(home, "screens/j35-feed");
    }
}
