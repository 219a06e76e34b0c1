/*
 * Resolves the many child views of the item_post layout once and keeps them as final fields for a
 * caller that fills in a post row. The row holds an avatar, a name, a time, a type, a title and
 * content, like and message counts with their icons, a video icon, and several photo image views
 * with their container layouts. inflate creates the tree and hands the root to bind. bind walks
 * the ids in field order, builds the holder only when every lookup succeeds, and otherwise throws
 * an exception naming the first absent id. The root view also serves directly as the
 * itemPostParent field.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemPostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CircleImageView from the de.hdodenhof circleimageview library, so the layout element
   * with this id must be that class or a subclass for the assignment to be valid.
   */
  @NonNull
  public final CircleImageView itemPostAvatar;

  @NonNull
  public final RelativeLayout itemPostAvatarLayout;

  @NonNull
  public final LinearLayout itemPostClickLayout;

  @NonNull
  public final TextView itemPostContent;

  @NonNull
  public final ImageView itemPostLike;

  @NonNull
  public final TextView itemPostLikeCount;

  @NonNull
  public final LinearLayout itemPostLikeLayout;

  @NonNull
  public final ImageView itemPostMessage;

  @NonNull
  public final TextView itemPostMessageContent;

  @NonNull
  public final TextView itemPostMessageCount;

  @NonNull
  public final LinearLayout itemPostMessageLayout;

  @NonNull
  public final TextView itemPostName;

  /**
   * Always the same object as rootView. bind assigns it by casting the root instead of searching
   * for it by id.
   */
  @NonNull
  public final RelativeLayout itemPostParent;

  @NonNull
  public final ImageView itemPostPhoto11;

  @NonNull
  public final ImageView itemPostPhoto21;

  @NonNull
  public final ImageView itemPostPhoto22;

  @NonNull
  public final ImageView itemPostPhoto31;

  @NonNull
  public final ImageView itemPostPhoto32;

  @NonNull
  public final ImageView itemPostPhoto33;

  @NonNull
  public final RelativeLayout itemPostPhotoLayout;

  @NonNull
  public final LinearLayout itemPostPhotoLayout2;

  @NonNull
  public final LinearLayout itemPostPhotoLayout3;

  @NonNull
  public final TextView itemPostTime;

  @NonNull
  public final TextView itemPostTitle;

  @NonNull
  public final RelativeLayout itemPostTop;

  @NonNull
  public final TextView itemPostType;

  @NonNull
  public final ImageView itemPostVideo;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private ItemPostBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView itemPostAvatar, @NonNull RelativeLayout itemPostAvatarLayout,
      @NonNull LinearLayout itemPostClickLayout, @NonNull TextView itemPostContent,
      @NonNull ImageView itemPostLike, @NonNull TextView itemPostLikeCount,
      @NonNull LinearLayout itemPostLikeLayout, @NonNull ImageView itemPostMessage,
      @NonNull TextView itemPostMessageContent, @NonNull TextView itemPostMessageCount,
      @NonNull LinearLayout itemPostMessageLayout, @NonNull TextView itemPostName,
      @NonNull RelativeLayout itemPostParent, @NonNull ImageView itemPostPhoto11,
      @NonNull ImageView itemPostPhoto21, @NonNull ImageView itemPostPhoto22,
      @NonNull ImageView itemPostPhoto31, @NonNull ImageView itemPostPhoto32,
      @NonNull ImageView itemPostPhoto33, @NonNull RelativeLayout itemPostPhotoLayout,
      @NonNull LinearLayout itemPostPhotoLayout2, @NonNull LinearLayout itemPostPhotoLayout3,
      @NonNull TextView itemPostTime, @NonNull TextView itemPostTitle,
      @NonNull RelativeLayout itemPostTop, @NonNull TextView itemPostType,
      @NonNull ImageView itemPostVideo) {
    this.rootView = rootView;
    this.itemPostAvatar = itemPostAvatar;
    this.itemPostAvatarLayout = itemPostAvatarLayout;
    this.itemPostClickLayout = itemPostClickLayout;
    this.itemPostContent = itemPostContent;
    this.itemPostLike = itemPostLike;
    this.itemPostLikeCount = itemPostLikeCount;
    this.itemPostLikeLayout = itemPostLikeLayout;
    this.itemPostMessage = itemPostMessage;
    this.itemPostMessageContent = itemPostMessageContent;
    this.itemPostMessageCount = itemPostMessageCount;
    this.itemPostMessageLayout = itemPostMessageLayout;
    this.itemPostName = itemPostName;
    this.itemPostParent = itemPostParent;
    this.itemPostPhoto11 = itemPostPhoto11;
    this.itemPostPhoto21 = itemPostPhoto21;
    this.itemPostPhoto22 = itemPostPhoto22;
    this.itemPostPhoto31 = itemPostPhoto31;
    this.itemPostPhoto32 = itemPostPhoto32;
    this.itemPostPhoto33 = itemPostPhoto33;
    this.itemPostPhotoLayout = itemPostPhotoLayout;
    this.itemPostPhotoLayout2 = itemPostPhotoLayout2;
    this.itemPostPhotoLayout3 = itemPostPhotoLayout3;
    this.itemPostTime = itemPostTime;
    this.itemPostTitle = itemPostTitle;
    this.itemPostTop = itemPostTop;
    this.itemPostType = itemPostType;
    this.itemPostVideo = itemPostVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false returns the item_post root instead of parent, which bind
   * requires. The manual addView that follows means parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw at the end. Because id is reassigned
    // before every search, it always names the view that was not found.
    missingId: {
      // findViewById also matches the root itself and searches all descendants, so nested views
      // such as the photo images are found without walking their containers.
      id = R.id.item_post_avatar;
      CircleImageView itemPostAvatar = rootView.findViewById(id);
      if (itemPostAvatar == null) {
        break missingId;
      }

      id = R.id.item_post_avatar_layout;
      RelativeLayout itemPostAvatarLayout = rootView.findViewById(id);
      if (itemPostAvatarLayout == null) {
        break missingId;
      }

      id = R.id.item_post_click_layout;
      LinearLayout itemPostClickLayout = rootView.findViewById(id);
      if (itemPostClickLayout == null) {
        break missingId;
      }

      id = R.id.item_post_content;
      TextView itemPostContent = rootView.findViewById(id);
      if (itemPostContent == null) {
        break missingId;
      }

      id = R.id.item_post_like;
      ImageView itemPostLike = rootView.findViewById(id);
      if (itemPostLike == null) {
        break missingId;
      }

      id = R.id.item_post_like_count;
      TextView itemPostLikeCount = rootView.findViewById(id);
      if (itemPostLikeCount == null) {
        break missingId;
      }

      id = R.id.item_post_like_layout;
      LinearLayout itemPostLikeLayout = rootView.findViewById(id);
      if (itemPostLikeLayout == null) {
        break missingId;
      }

      id = R.id.item_post_message;
      ImageView itemPostMessage = rootView.findViewById(id);
      if (itemPostMessage == null) {
        break missingId;
      }

      id = R.id.item_post_message_content;
      TextView itemPostMessageContent = rootView.findViewById(id);
      if (itemPostMessageContent == null) {
        break missingId;
      }

      id = R.id.item_post_message_count;
      TextView itemPostMessageCount = rootView.findViewById(id);
      if (itemPostMessageCount == null) {
        break missingId;
      }

      id = R.id.item_post_message_layout;
      LinearLayout itemPostMessageLayout = rootView.findViewById(id);
      if (itemPostMessageLayout == null) {
        break missingId;
      }

      id = R.id.item_post_name;
      TextView itemPostName = rootView.findViewById(id);
      if (itemPostName == null) {
        break missingId;
      }

      // No lookup is made and id is not changed here. This field can never cause a missing-view
      // error, but the cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout itemPostParent = (RelativeLayout) rootView;

      // The photo image views are checked before their container layouts. If both an image and its
      // container are absent, the image id is the one reported.
      id = R.id.item_post_photo_1_1;
      ImageView itemPostPhoto11 = rootView.findViewById(id);
      if (itemPostPhoto11 == null) {
        break missingId;
      }

      id = R.id.item_post_photo_2_1;
      ImageView itemPostPhoto21 = rootView.findViewById(id);
      if (itemPostPhoto21 == null) {
        break missingId;
      }

      id = R.id.item_post_photo_2_2;
      ImageView itemPostPhoto22 = rootView.findViewById(id);
      if (itemPostPhoto22 == null) {
        break missingId;
      }

      id = R.id.item_post_photo_3_1;
      ImageView itemPostPhoto31 = rootView.findViewById(id);
      if (itemPostPhoto31 == null) {
        break missingId;
      }

      id = R.id.item_post_photo_3_2;
      ImageView itemPostPhoto32 = rootView.findViewById(id);
      if (itemPostPhoto32 == null) {
        break missingId;
      }

      id = R.id.item_post_photo_3_3;
      ImageView itemPostPhoto33 = rootView.findViewById(id);
      if (itemPostPhoto33 == null) {
        break missingId;
      }

      // The photo containers are typed differently: item_post_photo_layout must be a
      // RelativeLayout, while item_post_photo_layout_2 and item_post_photo_layout_3 must be
      // LinearLayouts.
      id = R.id.item_post_photo_layout;
      RelativeLayout itemPostPhotoLayout = rootView.findViewById(id);
      if (itemPostPhotoLayout == null) {
        break missingId;
      }

      id = R.id.item_post_photo_layout_2;
      LinearLayout itemPostPhotoLayout2 = rootView.findViewById(id);
      if (itemPostPhotoLayout2 == null) {
        break missingId;
      }

      id = R.id.item_post_photo_layout_3;
      LinearLayout itemPostPhotoLayout3 = rootView.findViewById(id);
      if (itemPostPhotoLayout3 == null) {
        break missingId;
      }

      id = R.id.item_post_time;
      TextView itemPostTime = rootView.findViewById(id);
      if (itemPostTime == null) {
        break missingId;
      }

      id = R.id.item_post_title;
      TextView itemPostTitle = rootView.findViewById(id);
      if (itemPostTitle == null) {
        break missingId;
      }

      id = R.id.item_post_top;
      RelativeLayout itemPostTop = rootView.findViewById(id);
      if (itemPostTop == null) {
        break missingId;
      }

      id = R.id.item_post_type;
      TextView itemPostType = rootView.findViewById(id);
      if (itemPostType == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every required child was found.
      id = R.id.item_post_video;
      ImageView itemPostVideo = rootView.findViewById(id);
      if (itemPostVideo == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and itemPostParent refer to the
      // same RelativeLayout. Arguments must stay in the constructor's parameter order, because
      // many of them share a type and a swap would still compile.
      return new ItemPostBinding((RelativeLayout) rootView, itemPostAvatar, itemPostAvatarLayout,
          itemPostClickLayout, itemPostContent, itemPostLike, itemPostLikeCount, itemPostLikeLayout,
          itemPostMessage, itemPostMessageContent, itemPostMessageCount, itemPostMessageLayout,
          itemPostName, itemPostParent, itemPostPhoto11, itemPostPhoto21, itemPostPhoto22,
          itemPostPhoto31, itemPostPhoto32, itemPostPhoto33, itemPostPhotoLayout,
          itemPostPhotoLayout2, itemPostPhotoLayout3, itemPostTime, itemPostTitle, itemPostTop,
          itemPostType, itemPostVideo);
    }
    // Converts the failing int id into its package:id/name form, for example
    // com.melvidex.everyenjoy:id/item_post_video, so the message points to the exact layout
    // element that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
