/*
 * Binds six views of activity_topic_detail under its RelativeLayout root to final fields: a bottom
 * bar and its inner layout, a RecyclerView content list, an EditText, a post layout and a title
 * layout. inflate creates the view tree and passes it to bind. bind finds each view by id and
 * either builds the binding or throws an error naming the first missing id.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityTopicDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final EditText edit;

  @NonNull
  public final LinearLayout post;

  @NonNull
  public final LinearLayout title;

  /**
   * Called only from bind once every lookup has returned a view, so no argument is null.
   */
  private ActivityTopicDetailBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout bottom, @NonNull LinearLayout bottomLayout,
      @NonNull RecyclerView content, @NonNull EditText edit, @NonNull LinearLayout post,
      @NonNull LinearLayout title) {
    this.rootView = root;
    this.bottom = bottom;
    this.bottomLayout = bottomLayout;
    this.content = content;
    this.edit = edit;
    this.post = post;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment is done by addView below, so the view
    // passed to bind is always the inflated root and never the parent.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Checks run in the order bottom, bottomLayout, content, edit, post, title. For example, if
    // edit is absent, id stays at R.id.activity_topic_detail_edit, and post and title are never
    // looked up.
    missingId: {
      id = R.id.activity_topic_detail_bottom;
      RelativeLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.activity_topic_detail_bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.activity_topic_detail_content;
      RecyclerView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.activity_topic_detail_edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.activity_topic_detail_post;
      LinearLayout post = rootView.findViewById(id);
      if (post == null) {
        break missingId;
      }

      id = R.id.activity_topic_detail_title;
      LinearLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new ActivityTopicDetailBinding((RelativeLayout) rootView, bottom, bottomLayout,
          content, edit, post, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
