/*
 * Exercises the neighbourhood topic screens against the test backend, with each test logged in as
 * the same account and its rooms stored. Tests grow the seeded topics array by deep-copying a
 * seeded topic, drive screens built with Robolectric, and answer their started activities by hand.
 * The photo picker and the video recorder return results through receiveResult, and each follow-on
 * screen is built from the intent that the previous one started. Checks read views through
 * StandIn.text and StandIn.shown, the latest toast, and the backend's JSON arrays and uploads.
 */
package com.melvidex.everyenjoy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.activity.HomeActivity;
import com.melvidex.everyenjoy.activity.NewPostedActivity;
import com.melvidex.everyenjoy.activity.topic.MyTopicsActivity;
import com.melvidex.everyenjoy.activity.topic.ReportTopicActivity;
import com.melvidex.everyenjoy.activity.topic.TopicDetailActivity;
import com.melvidex.everyenjoy.activity.topic.TopicListActivity;
import com.melvidex.everyenjoy.activity.topic.TopicTabActivity;
import com.melvidex.everyenjoy.activity.topic.UserTopicListActivity;
import com.melvidex.everyenjoy.dialog.LoadingDialog;
import com.melvidex.everyenjoy.fragment.NewNeighborFragment;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

/** The neighbourhood feed, posting, detail and reply, report, my topics, theme and star-user lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopicJobsTest {
    /**
     * The backend from StandIn.server, whose data the tests read and extend.
     */
    private BackendServer server;
    /**
     * Set only by tests that build a HomeActivity, so teardown can take it through pause, stop and
     * destroy.
     */
    private ActivityController<HomeActivity> homeScreen;

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        // Logs in and waits until the user's rooms are downloaded and stored, as the home and post
        // screens expect.
        StandIn.loggedInWithRooms("13800000001");
    }

    @After
    public void tearDown() throws Exception {
        // Lets pending network calls end before the home screen is destroyed, so no answer arrives
        // at a destroyed screen or in the next test.
        StandIn.settle();
        if (homeScreen != null) {
            homeScreen.pause().stop().destroy(); // its fragments leave the event bus
        }
    }

    /** The neighbour tab shows the star users, the banner and the newest topics; a like counts and the next page loads. */
    @Test
    public void feedShowsStarsBannerTopicsAndLikes() throws Exception {
        // Points the plain http proxy at a port where nothing listens, so every request of this
        // test must go over https.
        StandIn.onlyOverTls();
        // Ten copies of the first seeded topic, with ids 100 to 109 and rising createTime values,
        // give 12 topics with the two seeded ones, enough for a second page.
        for (int i = 0; i < 10; i++) { // a second page
            JsonObject t = server.data().getAsJsonArray("topics").get(0).getAsJsonObject().deepCopy();
            t.addProperty("id", 100 + i);
            t.addProperty("createTime", 1700000000000L + i);
            server.data().getAsJsonArray("topics").add(t);
        }
        // Assigned in the same statement so tearDown destroys this home screen.
        HomeActivity home = (homeScreen = Robolectric.buildActivity(HomeActivity.class).setup()).get();
        StandIn.advance(1000);
        // Tabs are selected by their tag text.
        home.getBinding().mainTabBar.setCurrSelectedTabByTag("邻里帮");
        StandIn.advance(100);
        // The feed fragment is found among the activity's fragments, because the test needs its
        // binding to reach the list.
        NewNeighborFragment feed = (NewNeighborFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewNeighborFragment).findFirst().get();
        RecyclerView list = feed.getBinding().fragmentNewNeighborContent.getRecyclerView();
        // The first page is in once at least 11 items are listed.
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() >= 11);
        // StandIn.text returns the first shown match in the view tree, here the header's first
        // star user.
        assertEquals("门禁用户", StandIn.text(list, R.id.header_neighbor_first_name));
        assertEquals("转让婴儿车", StandIn.text(list, R.id.item_post_title));
        // Likes the first shown topic; its count must turn to 1, and the backend's topicGoods must
        // reach 2 entries, the seeded one plus this like.
        StandIn.shown(list, R.id.item_post_like_layout).performClick();
        StandIn.waitUntil(() -> "1".equals(StandIn.text(list, R.id.item_post_like_count)));
        assertEquals(2, server.data().getAsJsonArray("topicGoods").size());
        // Scrolls far past the end to trigger loading more; the 12 topics then show as at least 13
        // items, two more than the first page.
        list.scrollBy(0, 100000);
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() >= 13);
    }

    /** A topic of photos only, with no text, shows in the feed like any other. */
    @Test
    public void feedShowsTopicWithoutText() throws Exception {
        // A copy of the first topic with a new id, the latest createTime and no content field, so
        // it is listed first.
        JsonObject t = server.data().getAsJsonArray("topics").get(0).getAsJsonObject().deepCopy();
        t.addProperty("id", 3);
        t.addProperty("title", "楼下的樱花开了");
        t.addProperty("createTime", 1704200000000L);
        t.remove("content");
        server.data().getAsJsonArray("topics").add(t);
        HomeActivity home = (homeScreen = Robolectric.buildActivity(HomeActivity.class).setup()).get();
        StandIn.advance(1000);
        home.getBinding().mainTabBar.setCurrSelectedTabByTag("邻里帮");
        StandIn.advance(100);
        // Reaches the list through its view id instead of the fragment.
        RecyclerView list = ((SwipeRecyclerView) home.findViewById(R.id.fragment_new_neighbor_content)).getRecyclerView();
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() >= 4);
        assertEquals("楼下的樱花开了", StandIn.text(list, R.id.item_post_title));
    }

    /** Waits until the post screen's tags have come (its loading dialog has closed). */
    private static void waitForTags() throws InterruptedException {
        // Polls Robolectric's shown dialogs until no LoadingDialog is still showing.
        StandIn.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
    }

    /** A photo as the gallery hands it over. */
    private static String photo() throws Exception {
        // A 40 by 30 PNG written to the cache folder; its path is what the picker result carries.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3F51B5);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** A tag, a title, a text and a photo: the photo is compressed and uploaded, then the topic is posted. */
    @Test
    public void postTopicWithPhoto() throws Exception {
        // The photo upload and the post must work with https alone.
        StandIn.onlyOverTls();
        // Granted so the album can be opened without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        NewPostedActivity post = Robolectric.buildActivity(NewPostedActivity.class).setup().get();
        waitForTags();
        post.getBinding().activityPostedTagLabel.performClick();
        AlertDialog tags = (AlertDialog) StandIn.shownDialog();
        // Picks the second tag in the list, whose name then shows in the tag label.
        tags.getListView().performItemClick(null, 1, 1);
        assertEquals("闲置转让", post.getBinding().activityPostedTagLabel.getText().toString());
        post.getBinding().etTopicTitle.setText("出售书架");
        post.getBinding().etContent.setText("实木书架，八成新。");
        // Builds position 0 of the grid, the tile that opens the photo picker dialog.
        post.getBinding().localGridView.getAdapter().getView(0, null, post.getBinding().localGridView)
                .findViewById(R.id.ivLocalImage).performClick(); // the add tile
        // Lets the picker dialog show before its album row is clicked.
        StandIn.advance(10);
        StandIn.shownDialog().findViewById(R.id.dialog_photo_picker_album).performClick();
        // The album screen was started for a result; the result returns a list of one photo path
        // under SELECTED_PHOTOS.
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo()))));
        // The grid then holds 2 cells, the chosen photo and the add tile.
        assertEquals(2, post.getBinding().localGridView.getAdapter().getCount());
        // The toolbar's right button posts; the screen finishes only after the post succeeds.
        post.findViewById(R.id.new_toolbar_right_layout).performClick();
        StandIn.waitUntil(post::isFinishing);
        // The new topic is appended after the two seeded ones, at index 2.
        JsonObject topic = server.data().getAsJsonArray("topics").get(2).getAsJsonObject();
        assertEquals("出售书架", topic.get("title").getAsString());
        assertEquals("实木书架，八成新。", topic.get("content").getAsString());
        assertEquals(2, topic.get("type").getAsInt());
        // server.uploaded must know the topic's first file url, so the photo was uploaded before
        // the topic was posted.
        assertNotNull(server.uploaded(topic.getAsJsonArray("files").get(0).getAsString()));
    }

    /** A long press on the feed's post button records a short video, which is posted as it is. */
    @Test
    public void postTopicWithShortVideo() throws Exception {
        // The feed tab must be shown so its post button is in the view tree.
        HomeActivity home = (homeScreen = Robolectric.buildActivity(HomeActivity.class).setup()).get();
        home.getBinding().mainTabBar.setCurrSelectedTabByTag("邻里帮");
        StandIn.advance(100);
        // The recorder needs camera, audio and storage permissions, granted before the long press.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // A long press opens RecordedActivity for a result instead of the post screen.
        home.findViewById(R.id.fragment_new_neighbor_create).performLongClick();
        Intent record = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RecordedActivity.class.getName(), record.getComponent().getClassName());
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // ISO-8859-1 turns each character into one byte, so the escapes become the raw header
        // bytes at the start of the file.
        byte[] bytes = "\0\0\0\u0018ftypmp42 a short video".getBytes(StandardCharsets.ISO_8859_1);
        Files.write(video.toPath(), bytes);
        // The recorder's result gives the clip's path, and the home screen then starts the post
        // screen with it.
        shadowOf(home).receiveResult(record, Activity.RESULT_OK,
                new Intent().putExtra("result_data_type", 1).putExtra("intent_path", video.getPath()));

        // The post screen is built from the intent the home screen started after the result.
        NewPostedActivity post = Robolectric.buildActivity(NewPostedActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitForTags();
        post.getBinding().activityPostedTagLabel.performClick();
        ((AlertDialog) StandIn.shownDialog()).getListView().performItemClick(null, 0, 0);
        post.getBinding().etTopicTitle.setText("楼下的樱花开了");
        post.getBinding().etContent.setText("拍了一段。");
        post.findViewById(R.id.new_toolbar_right_layout).performClick();
        StandIn.waitUntil(post::isFinishing);
        // The topic's first file url ends in .mp4, and the bytes the backend received equal the
        // clip's bytes, so the video was sent unchanged.
        String url = server.data().getAsJsonArray("topics").get(2).getAsJsonObject().getAsJsonArray("files").get(0).getAsString();
        assertTrue(url.endsWith(".mp4"));
        assertArrayEquals(bytes, server.uploaded(url));
    }

    /** A topic without a title is not sent, and the user is told what is missing. */
    @Test
    public void topicWithoutTitleIsNotSent() throws Exception {
        // The deep link's id and name preset the tag, as the theme list's post-now button sends
        // it.
        NewPostedActivity post = Robolectric.buildActivity(NewPostedActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("joylife://topiccreate?id=1&name=邻里闲聊"))).setup().get();
        assertEquals("邻里闲聊", post.getBinding().activityPostedTagLabel.getText().toString());
        post.getBinding().etContent.setText("有人一起跑步吗？");
        post.findViewById(R.id.new_toolbar_right_layout).performClick();
        // No title gives this toast and no request.
        assertEquals("请将标题填写完整！", ShadowToast.getTextOfLatestToast());
        // Moves the clock so a request, had one been sent, would have had time to add a topic; the
        // count stays at the two seeded topics.
        StandIn.advance(500);
        assertEquals(2, server.data().getAsJsonArray("topics").size());
    }

    /**
     * Builds the detail screen's intent with the topic id as a string and the fromMy flag; the
     * toolbar action depends on the origin, report here against delete from my topics.
     */
    private static Intent detail(String topicId, boolean fromMy) {
        return new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("topicId", topicId).putExtra("fromMy", fromMy);
    }

    /** A topic with its replies; a reply is posted and shown. */
    @Test
    public void detailShowsRepliesAndPostsOne() throws Exception {
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, detail("1", false)).setup().get();
        RecyclerView list = detail.getBinding().content;
        // Three items: the topic, its one seeded reply and the end row.
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() == 3); // topic, reply, end
        assertEquals("周末跳蚤市场", StandIn.text(list, R.id.item_post_title));
        assertEquals("一定去！", StandIn.text(list, R.id.item_topic_reply_content));
        assertEquals("投诉", ((TextView) detail.findViewById(R.id.new_toolbar_right_text)).getText().toString());
        detail.getBinding().edit.setText("几点开始？");
        detail.getBinding().post.performClick();
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new reply shows as child 2, after the seeded reply and before the end row, and the
        // input box is cleared.
        assertEquals("几点开始？", ((TextView) list.getChildAt(2).findViewById(R.id.item_topic_reply_content)).getText().toString());
        assertEquals("", detail.getBinding().edit.getText().toString());
    }

    /** An empty reply is not sent. */
    @Test
    public void emptyReplyIsNotSent() throws Exception {
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, detail("1", false)).setup().get();
        detail.getBinding().post.performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        // The backend still holds only the seeded reply.
        assertEquals(1, server.data().getAsJsonArray("topicReplies").size());
    }

    /** My topics, paged; one opened from there and deleted leaves the list. */
    @Test
    public void myTopicsArePagedAndOneIsDeleted() throws Exception {
        // Ten copies of the second seeded topic give this user 11 topics, so the first page stops
        // at 10 and scrolling loads the 11th.
        for (int i = 0; i < 10; i++) {
            JsonObject t = server.data().getAsJsonArray("topics").get(1).getAsJsonObject().deepCopy();
            t.addProperty("id", 100 + i);
            t.addProperty("createTime", 1700000000000L + i);
            server.data().getAsJsonArray("topics").add(t);
        }
        ActivityController<MyTopicsActivity> controller = Robolectric.buildActivity(MyTopicsActivity.class).setup();
        MyTopicsActivity mine = controller.get();
        RecyclerView list = mine.recyclerView.getRecyclerView();
        StandIn.waitUntil(() -> mine.dataList.size() == 10);
        list.scrollBy(0, 100000);
        StandIn.waitUntil(() -> mine.dataList.size() == 11);
        assertEquals("转让婴儿车", StandIn.text(list, R.id.item_post_title));

        // Opening a topic from my list starts the detail screen in delete mode.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        // Pausing the list as the detail screen covers it makes the later resume a real return to
        // the list.
        controller.pause();
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        assertEquals("删除", ((TextView) detail.findViewById(R.id.new_toolbar_right_text)).getText().toString());
        detail.findViewById(R.id.new_toolbar_right_layout).performClick();
        // button1 is the positive button of the confirmation dialog.
        StandIn.shownDialog().findViewById(android.R.id.button1).performClick();
        StandIn.waitUntil(detail::isFinishing);
        // The 12 topics drop to 11 on the backend.
        assertEquals(11, server.data().getAsJsonArray("topics").size());
        // On resume the deleted topic leaves dataList at once; the adapter shows the change after
        // the looper runs.
        controller.resume();
        assertEquals(10, mine.dataList.size());
        StandIn.advance(100);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** The reasons come from the app's asset; the chosen one is reported. */
    @Test
    public void reportTopic() throws Exception {
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, detail("1", false)).setup().get();
        detail.findViewById(R.id.new_toolbar_right_layout).performClick();
        ReportTopicActivity report = Robolectric.buildActivity(ReportTopicActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView list = report.recyclerView.getRecyclerView();
        // Five report reasons are loaded from the app's asset.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("广告或垃圾信息", StandIn.text(list, R.id.tv_report_reason));
        // The third reason, at position 2, is sent as reportReason 3, so positions are reported
        // from one.
        list.getChildAt(2).performClick();
        StandIn.shownDialog().findViewById(android.R.id.button1).performClick();
        StandIn.waitUntil(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        JsonObject complaint = server.data().getAsJsonArray("topicComplaints").get(0).getAsJsonObject();
        assertEquals("3", complaint.get("reportReason").getAsString());
        assertEquals(1, complaint.get("topicId").getAsInt());
    }

    /** A topic's tag opens the tag's topics, its introduction and "post now" with the tag preset. */
    @Test
    public void themeListIntroductionAndPostNow() throws Exception {
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, detail("1", false)).setup().get();
        RecyclerView replies = detail.getBinding().content;
        StandIn.waitUntil(() -> replies.getAdapter().getItemCount() == 3);
        // The topic's tag chip opens the topic list of that tag.
        StandIn.shown(replies, R.id.item_post_type_2).performClick();
        TopicListActivity theme = Robolectric.buildActivity(TopicListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        StandIn.waitUntil(() -> theme.dataList.size() == 1);
        assertEquals("邻里闲聊", ((TextView) theme.findViewById(R.id.new_toolbar_title)).getText().toString());
        assertEquals("周末跳蚤市场", StandIn.text(theme.recyclerView, R.id.item_post_title));

        // The post-now button is the third child of the list's parent.
        TextView postNow = (TextView) ((ViewGroup) theme.recyclerView.getParent()).getChildAt(2);
        assertEquals("立即发布", postNow.getText().toString());
        postNow.performClick();
        // The link carries the tag's id and name, the same link that topicWithoutTitleIsNotSent
        // opens.
        assertEquals("joylife://topiccreate?id=1&name=邻里闲聊", shadowOf(theme).getNextStartedActivity().getData().toString());

        theme.findViewById(R.id.new_toolbar_right_layout).performClick();
        TopicTabActivity intro = Robolectric.buildActivity(TopicTabActivity.class,
                shadowOf(theme).getNextStartedActivity()).setup().get();
        // Waits until a second child appears beside the browser layout in its parent.
        StandIn.waitUntil(() -> ((ViewGroup) intro.findViewById(R.id.zljBrowserLayout).getParent()).getChildCount() == 2);
        assertEquals("邻里闲聊", ((TextView) intro.findViewById(R.id.new_toolbar_title)).getText().toString());
    }

    /** A star user's topics in the garden. */
    @Test
    public void starUserTopics() throws Exception {
        // The title and the user id come in as extras, and the list shows that user's one seeded
        // topic.
        UserTopicListActivity star = Robolectric.buildActivity(UserTopicListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserTopicListActivity.class)
                        .putExtra("key.bundle.title", "门禁用户").putExtra("key.bundle.user.id", "2")).setup().get();
        StandIn.waitUntil(() -> star.dataList.size() == 1);
        assertEquals("门禁用户", StandIn.text(star.recyclerView, R.id.item_post_name));
    }
}
