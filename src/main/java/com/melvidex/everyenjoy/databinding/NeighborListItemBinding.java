/*
 * Holds typed references to the views of the neighbor_list_item layout, so callers can reach them
 * without doing their own lookups. Either inflate overload inflates that layout and hands the root
 * to bind. bind looks up twenty-eight descendant views by id in a fixed order and stops at the
 * first one that is absent. On success every view goes to the private constructor and is stored in
 * a final field, so a built binding never holds a null view. On failure bind throws a
 * NullPointerException whose message carries the resource name of the missing id.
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
import com.melvidex.everyenjoy.widget.MsgGridView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private. Each field keeps the view
 * that bind found for the matching id, and the fields are final, so a binding stays tied to the
 * one view tree it was built from.
 */
public final class NeighborListItemBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout. getRoot exposes it, and every other
   * field was found inside this tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind assigns findViewById's result to this CircleImageView type, so a view with this id of any
   * other type fails with a ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final CircleImageView itemPostAvatar;

  @NonNull
  public final RelativeLayout itemPostAvatarLayout;

  @NonNull
  public final RelativeLayout itemPostClickLayout;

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
  public final TextView itemPostType2;

  @NonNull
  public final ImageView itemPostVideo;

  /**
   * Looked up last, so a missing grid is reported only when every earlier id was found.
   */
  @NonNull
  public final MsgGridView neighborListItemGrid;

  /**
   * Takes the views in the same order as the fields are declared, and bind must pass its arguments
   * in exactly that order. Many neighbouring parameters share a type, such as the six ImageView
   * photo parameters, so a swap would still compile but put views in the wrong fields.
   */
  private NeighborListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView itemPostAvatar, @NonNull RelativeLayout itemPostAvatarLayout,
      @NonNull RelativeLayout itemPostClickLayout, @NonNull TextView itemPostContent,
      @NonNull ImageView itemPostLike, @NonNull TextView itemPostLikeCount,
      @NonNull LinearLayout itemPostLikeLayout, @NonNull ImageView itemPostMessage,
      @NonNull TextView itemPostMessageContent, @NonNull TextView itemPostMessageCount,
      @NonNull LinearLayout itemPostMessageLayout, @NonNull TextView itemPostName,
      @NonNull ImageView itemPostPhoto11, @NonNull ImageView itemPostPhoto21,
      @NonNull ImageView itemPostPhoto22, @NonNull ImageView itemPostPhoto31,
      @NonNull ImageView itemPostPhoto32, @NonNull ImageView itemPostPhoto33,
      @NonNull RelativeLayout itemPostPhotoLayout, @NonNull LinearLayout itemPostPhotoLayout2,
      @NonNull LinearLayout itemPostPhotoLayout3, @NonNull TextView itemPostTime,
      @NonNull TextView itemPostTitle, @NonNull RelativeLayout itemPostTop,
      @NonNull TextView itemPostType, @NonNull TextView itemPostType2,
      @NonNull ImageView itemPostVideo, @NonNull MsgGridView neighborListItemGrid) {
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
    this.itemPostType2 = itemPostType2;
    this.itemPostVideo = itemPostVideo;
    this.neighborListItemGrid = neighborListItemGrid;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, which is never null.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent the inflater has no container to
   * derive layout parameters from, and nothing is attached, so the caller must add getRoot() to a
   * parent itself.
   */
  @NonNull
  public static NeighborListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false but still passes parent, so the root gets layout
   * parameters that suit parent. When attachToParent is true the root is then added with addView,
   * which needs parent to be non-null. The result of bind is returned either way.
   */
  @NonNull
  public static NeighborListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.neighbor_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in turn, and findViewById also checks rootView
   * itself. Every lookup must succeed before any binding is created.
   */
  @NonNull
  public static NeighborListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names exactly the view that was
    // absent. For example, if both item_post_like and item_post_video are missing, the message
    // names item_post_like because it is checked first.
    int id;
    // The labeled block lets any failed lookup skip past the constructor call straight to the
    // error at the end. The label and the later String local are both named missingId without
    // clashing, because labels and variables live in separate namespaces.
    missingId: {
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
      RelativeLayout itemPostClickLayout = rootView.findViewById(id);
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

      id = R.id.item_post_type_2;
      TextView itemPostType2 = rootView.findViewById(id);
      if (itemPostType2 == null) {
        break missingId;
      }

      id = R.id.item_post_video;
      ImageView itemPostVideo = rootView.findViewById(id);
      if (itemPostVideo == null) {
        break missingId;
      }

      id = R.id.neighbor_list_item_grid;
      MsgGridView neighborListItemGrid = rootView.findViewById(id);
      if (neighborListItemGrid == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded. Casting rootView to RelativeLayout
      // throws a ClassCastException if bind is given a root of another type.
      return new NeighborListItemBinding((RelativeLayout) rootView, itemPostAvatar,
          itemPostAvatarLayout, itemPostClickLayout, itemPostContent, itemPostLike,
          itemPostLikeCount, itemPostLikeLayout, itemPostMessage, itemPostMessageContent,
          itemPostMessageCount, itemPostMessageLayout, itemPostName, itemPostPhoto11,
          itemPostPhoto21, itemPostPhoto22, itemPostPhoto31, itemPostPhoto32, itemPostPhoto33,
          itemPostPhotoLayout, itemPostPhotoLayout2, itemPostPhotoLayout3, itemPostTime,
          itemPostTitle, itemPostTop, itemPostType, itemPostType2, itemPostVideo,
          neighborListItemGrid);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // NullPointerException is thrown instead of returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
