/*
 * Binds one post row from a Topics.ListBean: avatar, nickname, title, tab tag, time, link-aware
 * content, photos or one video thumbnail, and reply and like counts. initView fills the row and
 * wires its click handlers, and bindPhotos picks a photo layout from the file count. When a photo
 * or video is tapped, onClick maps the view back to a file and opens either the video player or an
 * image pager. A static ignoreNextClick flag is shared by every holder and by
 * ParentClickMovementMethod, so the click that follows a long-press copy menu does not open the
 * post. Video thumbnails are decoded on a background thread and shown on the main thread only if
 * the holder still shows the same URL.
 */
package com.melvidex.everyenjoy.holder.neighbor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.video.VideoActivity;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.localimage.utils.ImagePagerLauncher;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.listener.UrlClickListener;
import com.melvidex.everyenjoy.model.Topics;
import com.melvidex.everyenjoy.util.DateUtils;
import com.melvidex.everyenjoy.util.UrlPattern;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.kareluo.ui.OptionMenuView;
import wseemann.media.FFmpegMediaMetadataRetriever;

public class MyPostHolder extends CustomPeakHolder<Topics.ListBean> implements View.OnClickListener {

    /**
     * Static, so it is shared by all holders and by ParentClickMovementMethod. A long press on the
     * content sets it true. The next row click then only resets it instead of reaching the
     * listener, and while it is true the movement method reports touches as handled.
     */
    private static boolean ignoreNextClick = false;
    /**
     * The entry is picked by getType() modulo the array length, so type 4 gives index 1; a
     * non-negative type is expected.
     */
    private int[] tagBackgrounds = new int[]{R.drawable.bg_neighbor_tag_pink, R.drawable.bg_neighbor_tag_blue, R.drawable.bg_neighbor_tag_green};
    /**
     * Last video URL bound to this holder, written on the main thread by loadVideoFrame. A decoded
     * frame is applied only if its URL still matches, so a recycled holder does not show another
     * post's thumbnail.
     */
    private String boundVideoUrl;

    /**
     * Movement method for content text: link spans get the touch first, and a tap that no link
     * handled becomes a click on the text view's parent. One lazily created instance is shared by
     * every text view that uses it.
     */
    public static class ParentClickMovementMethod extends LinkMovementMethod {
        private static ParentClickMovementMethod instance;

        public static ParentClickMovementMethod getInstance() {
            if (instance == null) {
                instance = new ParentClickMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // Let the link spans handle the touch first
            boolean result = super.onTouchEvent(widget, buffer, event);

            // On ACTION_UP with no link hit, the tap is forwarded to the parent ViewGroup, so
            // tapping plain content text acts like tapping the area around it.
            if (!result) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ViewParent parent = widget.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).performClick();
                    }
                }
            }


            // While ignoreNextClick is set, the touch is reported as consumed even if no link
            // handled it.
            return result || ignoreNextClick;
        }
    }


    public MyPostHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public MyPostHolder(Context context, List<Topics.ListBean> data, int layoutID) {
        super(context, data, layoutID);
    }

    /**
     * Every field is read from data.get(position), and the handlers below capture position, so
     * they act on the row as it was when bound.
     */
    @Override
    public void initView(final int position, final List<Topics.ListBean> data, final Context context) {
        // The row click goes to the listener unless a long press just set ignoreNextClick; in that
        // case this click only clears the flag.
        itemView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ignoreNextClick) {
                    ignoreNextClick = false;
                } else if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        }));
        // Falls back to the default avatar when the user is missing or has no avatar URI. The same
        // image is also the error image if the load fails.
        if (data.get(position).getUser() != null && !TextUtils.isEmpty(data.get(position).getUser().getAvatarUri())) {
            ImageLoader2.getInstance().displayCroppedWithError(context, data.get(position).getUser().getAvatarUri(), (ImageView) holderHelper.getView(R.id.item_post_avatar), R.drawable.icon_default_avatar);
        } else
            holderHelper.setImageResource(R.id.item_post_avatar, R.drawable.icon_default_avatar);
        // A missing name sets null text, so a recycled row never keeps the previous name.
        if (data.get(position).getUser() != null && !TextUtils.isEmpty(data.get(position).getUser().getNickName()))
            holderHelper.setText(R.id.item_post_name, data.get(position).getUser().getNickName());
        else
            holderHelper.setText(R.id.item_post_name, null);
        holderHelper.setText(R.id.item_post_title, data.get(position).getTitle());
        holderHelper.setText(R.id.item_post_type, data.get(position).getTabName());
        holderHelper.setBackgroundResource(R.id.item_post_type, tagBackgrounds[data.get(position).getType() % tagBackgrounds.length]);
        holderHelper.setText(R.id.item_post_time, DateUtils.getTopicTimeStr(data.get(position).getCreateTime()));
        setContentText(context, (TextView) holderHelper.getView(R.id.item_post_content), data.get(position).getContent());
        // A long press on the content shows a one-item menu. Choosing item 0 copies the content
        // view's displayed text to the clipboard as plain text; nothing is copied if the clipboard
        // service is unavailable.
        holderHelper.getView(R.id.item_post_content).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final String content = ((TextView) view).getText().toString();
                me.kareluo.ui.PopupMenuView optionMenu = new me.kareluo.ui.PopupMenuView(context);
                optionMenu.setMenuItems(Arrays.asList(new me.kareluo.ui.OptionMenu("复制")));
                optionMenu.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                    @Override
                    public boolean onOptionMenuClick(int position, me.kareluo.ui.OptionMenu menuItem) {
                        if (position == 0) {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", content);
                            if (clipboard != null) {
                                clipboard.setPrimaryClip(clip);
                            }
                        }
                        return true;
                    }
                });
                optionMenu.show(view);
                // Set after the menu is shown, so the click that can follow this long press is
                // swallowed instead of opening the post. Returning true consumes the long click.
                ignoreNextClick = true;
                return true;
            }
        });
        bindPhotos(position);
        // Counts of zero or less show an empty string rather than 0.
        holderHelper.setText(R.id.item_post_message_count, data.get(position).getReplyCount() > 0 ? String.valueOf(data.get(position).getReplyCount()) : "");
        holderHelper.setText(R.id.item_post_like_count, data.get(position).getGoodCount() > 0 ? String.valueOf(data.get(position).getGoodCount()) : "");
        holderHelper.setImageResource(R.id.item_post_like, data.get(position).getIsGood() == 1 ? R.drawable.icon_like_selected : R.drawable.icon_like_unselected);
        // Hidden here for every row; PostHolder shows it again after this call when the post has
        // replies.
        holderHelper.setVisibility(R.id.item_post_message_content, View.GONE);
        // The like area casts the shared listener to TopicLikeListener, so any listener set on
        // this holder must implement it. Both creators here pass one.
        holderHelper.getView(R.id.item_post_like_layout).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) return;
                TopicLikeListener listener = (TopicLikeListener) MyPostHolder.this.listener;
                listener.onLikeClick(position, data.get(position));
            }
        }));
    }

    /**
     * Picks a layout from the file list. No files hides the photo area; a single file whose URI
     * contains .mp4 shows the video thumbnail; any other single file uses the one-image view; two
     * files use the two-image row; three or more show only the first three. Each shown view is
     * tagged with the row position as a string and routed to onClick.
     */
    protected void bindPhotos(int position) {
        holderHelper.setVisibility(R.id.item_post_photo_layout, data.get(position).getFiles() != null && data.get(position).getFiles().size() > 0 ? View.VISIBLE : View.GONE);
        if (data.get(position).getFiles() != null && data.get(position).getFiles().size() > 0) {
            // Only a lone file is checked for .mp4. In a multi-file list a video is loaded like an
            // image, and onClick decides per tapped file whether to play it.
            if (data.get(position).getFiles().size() == 1 && data.get(position).getFiles().get(0).getUri().contains(".mp4")) {
                holderHelper.setVisibility(R.id.item_post_video, View.VISIBLE);
                holderHelper.setVisibility(R.id.item_post_photo_1_1, View.GONE);
                holderHelper.setVisibility(R.id.item_post_photo_layout_2, View.GONE);
                holderHelper.setVisibility(R.id.item_post_photo_layout_3, View.GONE);
                loadVideoFrame(data.get(position).getFiles().get(0).getUri(), (ImageView) holderHelper.getView(R.id.item_post_video));
                holderHelper.getView(R.id.item_post_video).setOnClickListener(this);
                holderHelper.getView(R.id.item_post_video).setTag(R.id.tag_first, String.valueOf(position));


            } else {
                holderHelper.setVisibility(R.id.item_post_video, View.GONE);
                if (data.get(position).getFiles().size() == 1) {
                    holderHelper.setVisibility(R.id.item_post_photo_1_1, View.VISIBLE);
                    holderHelper.setVisibility(R.id.item_post_photo_layout_2, View.GONE);
                    holderHelper.setVisibility(R.id.item_post_photo_layout_3, View.GONE);
                    ImageLoader2.getInstance().displayCropped(context, data.get(position).getFiles().get(0).getUri(), (ImageView) holderHelper.getView(R.id.item_post_photo_1_1));
                    holderHelper.getView(R.id.item_post_photo_1_1).setTag(R.id.tag_first, String.valueOf(position));
                    holderHelper.getView(R.id.item_post_photo_1_1).setOnClickListener(this);
                } else if (data.get(position).getFiles().size() == 2) {
                    holderHelper.setVisibility(R.id.item_post_photo_1_1, View.GONE);
                    holderHelper.setVisibility(R.id.item_post_photo_layout_2, View.VISIBLE);
                    holderHelper.setVisibility(R.id.item_post_photo_layout_3, View.GONE);
                    ImageLoader2.getInstance().displayCropped(context, data.get(position).getFiles().get(0).getUri(), (ImageView) holderHelper.getView(R.id.item_post_photo_2_1));
                    ImageLoader2.getInstance().displayCropped(context, data.get(position).getFiles().get(1).getUri(), (ImageView) holderHelper.getView(R.id.item_post_photo_2_2));
                    holderHelper.getView(R.id.item_post_photo_2_1).setTag(R.id.tag_first, String.valueOf(position));
                    holderHelper.getView(R.id.item_post_photo_2_2).setTag(R.id.tag_first, String.valueOf(position));
                    holderHelper.getView(R.id.item_post_photo_2_1).setOnClickListener(this);
                    holderHelper.getView(R.id.item_post_photo_2_2).setOnClickListener(this);
                } else {
                    holderHelper.setVisibility(R.id.item_post_photo_1_1, View.GONE);
                    holderHelper.setVisibility(R.id.item_post_photo_layout_2, View.GONE);
                    holderHelper.setVisibility(R.id.item_post_photo_layout_3, View.VISIBLE);
                    ImageLoader2.getInstance().displayCropped(context, data.get(position).getFiles().get(0).getUri(), (ImageView) holderHelper.getView(R.id.item_post_photo_3_1));
                    ImageLoader2.getInstance().displayCropped(context, data.get(position).getFiles().get(1).getUri(), (ImageView) holderHelper.getView(R.id.item_post_photo_3_2));
                    ImageLoader2.getInstance().displayCropped(context, data.get(position).getFiles().get(2).getUri(), (ImageView) holderHelper.getView(R.id.item_post_photo_3_3));
                    holderHelper.getView(R.id.item_post_photo_3_1).setTag(R.id.tag_first, String.valueOf(position));
                    holderHelper.getView(R.id.item_post_photo_3_2).setTag(R.id.tag_first, String.valueOf(position));
                    holderHelper.getView(R.id.item_post_photo_3_3).setTag(R.id.tag_first, String.valueOf(position));
                    holderHelper.getView(R.id.item_post_photo_3_1).setOnClickListener(this);
                    holderHelper.getView(R.id.item_post_photo_3_2).setOnClickListener(this);
                    holderHelper.getView(R.id.item_post_photo_3_3).setOnClickListener(this);
                }
            }
        }
    }

    /**
     * A null text gives a null builder, which setLinkedContent treats as empty.
     */
    protected void setContentText(Context context, TextView v, String text) {
        SpannableStringBuilder builder = text == null ? null : new SpannableStringBuilder(text);
        setLinkedContent(context, v, text, builder);
    }

    /**
     * Turns the URLs found in text into UrlClickListener spans on builder, which may already carry
     * other spans; an empty text clears the view. The movement method and the transparent
     * highlight are set in both cases, so link taps work and a pressed link shows no highlight
     * color.
     */
    protected void setLinkedContent(Context context, TextView v, String text, SpannableStringBuilder builder) {
        if (StringUtil.isEmpty(text))
            v.setText("");
        else {
            if (builder == null) {
                builder = new SpannableStringBuilder(text);
            }
            // Entries come in triples: url, start, end
            List<String> urls = UrlPattern.findUrls(text);
            if (urls != null && urls.size() > 0) {
                // findUrls returns a flat list of triples: the URL, then its start and end offsets
                // as strings. For example, [u, "4", "12"] puts one span over characters 4 to 11.
                // The loop steps by 3, so the list length must be a multiple of 3.
                for (int index = 0; index < urls.size(); index += 3) {
                    builder.setSpan(new UrlClickListener(context, urls.get(index)), Integer.parseInt(urls.get(index + 1)), Integer.parseInt(urls.get(index + 2)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
            v.setText(builder);

        }
        v.setMovementMethod(ParentClickMovementMethod.getInstance());
        v.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Starts one thread per call. The thread opens the URL with FFmpegMediaMetadataRetriever,
     * grabs a frame and posts it to the main looper, because views may only be changed on the main
     * thread.
     */
    private void loadVideoFrame(final String videoUrl, final ImageView mImagePreview) {
        boundVideoUrl = videoUrl;
        new Thread() {
            @Override
            public void run() {
                super.run();
                FFmpegMediaMetadataRetriever media = new FFmpegMediaMetadataRetriever();
                try {
                    media.setDataSource(videoUrl);
                    Bitmap frameAtTime = media.getFrameAtTime(1, 2);
                    final Drawable drawable = new BitmapDrawable(context.getResources(), frameAtTime);


                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the frame if the holder has since been bound to a different
                            // video URL.
                            if (context != null && mImagePreview != null && videoUrl.equals(boundVideoUrl)) {
                                mImagePreview.setImageDrawable(drawable);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure to open or decode leaves the thumbnail unchanged, and the
                    // retriever is released in finally either way.
                    e.printStackTrace();
                } finally {
                    if (media != null) {
                        media.release();
                    }
                }
            }
        }.start();
    }

    /**
     * Maps the tapped view to a file index in the post: the second slot of the two- or three-image
     * row is 1, the third slot is 2, and every other view, including the video, is 0. The row
     * index comes from the tag set in bindPhotos. For example, tapping item_post_photo_3_2 in row
     * 7 checks file 1 of data.get(7): if its URI contains .mp4 the video player opens, otherwise
     * the image pager opens at 1.
     */
    @Override
    public void onClick(View view) {

        int position = 0;
        switch (view.getId()) {
            case R.id.item_post_photo_2_2:
            case R.id.item_post_photo_3_2:
                position = 1;
                break;
            case R.id.item_post_photo_3_3:
                position = 2;
                break;
        }
        int index = Integer.parseInt(String.valueOf(view.getTag(R.id.tag_first)));
        if (data.get(index).getFiles().get(position).getUri().contains(".mp4")) {
            openVideo(position, index);
        } else {
            openImages(position, index);
        }
    }

    /**
     * Passes every file URI of the post, not just the shown ones, with position as the starting
     * page.
     */
    private void openImages(int position, int index) {
        ArrayList<String> images = new ArrayList<>();
        for (Topics.ListBean.FilesBean file : data.get(index).getFiles()) {
            images.add(file.getUri());
        }
        ImagePagerLauncher.launch(context, position, images);
    }

    /**
     * The file URI reaches VideoActivity under the key key.bundle.video.path.
     */
    private void openVideo(int position, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("key.bundle.video.path", data.get(index).getFiles().get(position).getUri());
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
