/*
 * Plays one video full screen with the Jzvd player. handleExtras reads the path, and getTitleView
 * binds videoView from the layout, so it must run before initViews and onResume use it. initViews
 * installs the media interface and loads the source. onResume starts playback, and onPause and the
 * player's back action release every video.
 */
package com.melvidex.everyenjoy.activity.video;

import android.os.Bundle;
import android.view.View;

import cn.jzvd.Jzvd;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityReViewBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.widget.video.MyVideoView;
import com.melvidex.everyenjoy.widget.video.VideoMediaInterface;

public class VideoActivity extends NewBaseActivity<ActivityReViewBinding> implements MyVideoView.BackListener {
    public static final String KEY_BUNDLE_VIDEO_PATH = "key.bundle.video.path";
    /**
     * Assigned in getTitleView. It is null until the base class asks for the title view.
     */
    MyVideoView videoView;
    private String videoPath;

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected int getNavigationBarColor() {
        return R.color.transparent;
    }

    @Override
    protected boolean isNavigationBarDarkIcon() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.title_video_review;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    protected boolean isTranslucentNavigation() {
        return true;
    }

    @Override
    protected View getTitleView() {
        videoView = getBinding().activityReViewVideo;
        return videoView.topContainer;
    }

    @Override
    protected void setTitlePadding(View title, int statusBarHeight) {
        super.setTitlePadding(title, statusBarHeight);
        // The top bar is made taller by the status bar height so that its content sits below the
        // status bar.
        title.getLayoutParams().height += statusBarHeight;
    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected void handleExtras(Bundle extras) {
        videoPath = extras.getString(KEY_BUNDLE_VIDEO_PATH);
    }

    @Override
    protected void initViews() {
        // The media interface is set globally before setUp, so the player uses it for this source.
        Jzvd.setMediaInterface(new VideoMediaInterface());
        videoView.setUp(videoPath, "", Jzvd.SCREEN_WINDOW_FULLSCREEN);
        videoView.setBackListener(this);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clicks the start button on every resume, so playback starts again after onPause releases
        // it.
        videoView.startButton.performClick();
    }

    @Override
    public void onAutoComplete() {

    }

    @Override
    public void exitFullScreen() {

    }

    @Override
    public void onBackPressed2() {
        // Players are released before the activity closes.
        Jzvd.releaseAllVideos();
        onBackPressed();
    }
}
