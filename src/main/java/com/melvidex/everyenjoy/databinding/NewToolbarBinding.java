/*
 * Binds the new_toolbar layout, whose root is a Toolbar holding left and right image, text and
 * container views, a title and a bottom view. inflate passes the inflated root to bind, which
 * looks up eight descendants by id in order and throws a NullPointerException naming the first
 * absent one. The toolbar itself is not looked up: the root is stored both as the private root and
 * as the public newToolbarParent field, so both refer to one object.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class NewToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final View newToolbarBottomView;

  @NonNull
  public final ImageView newToolbarLeftImage;

  @NonNull
  public final RelativeLayout newToolbarLeftLayout;

  @NonNull
  public final TextView newToolbarLeftText;

  /**
   * Same object that getRoot returns. bind assigns it from rootView with no lookup, so it can
   * never be reported as missing.
   */
  @NonNull
  public final Toolbar newToolbarParent;

  @NonNull
  public final ImageView newToolbarRightImage;

  @NonNull
  public final RelativeLayout newToolbarRightLayout;

  @NonNull
  public final TextView newToolbarRightText;

  @NonNull
  public final TextView newToolbarTitle;

  /**
   * Parameter order must match the call in bind. Many adjacent parameters share a type (ImageView,
   * RelativeLayout, TextView), so a swapped pair would compile and bind the wrong views.
   */
  private NewToolbarBinding(@NonNull Toolbar rootView,
      @NonNull View newToolbarBottomView, @NonNull ImageView newToolbarLeftImage,
      @NonNull RelativeLayout newToolbarLeftLayout, @NonNull TextView newToolbarLeftText,
      @NonNull Toolbar newToolbarParent, @NonNull ImageView newToolbarRightImage,
      @NonNull RelativeLayout newToolbarRightLayout, @NonNull TextView newToolbarRightText,
      @NonNull TextView newToolbarTitle) {
    this.rootView = rootView;
    this.newToolbarBottomView = newToolbarBottomView;
    this.newToolbarLeftImage = newToolbarLeftImage;
    this.newToolbarLeftLayout = newToolbarLeftLayout;
    this.newToolbarLeftText = newToolbarLeftText;
    this.newToolbarParent = newToolbarParent;
    this.newToolbarRightImage = newToolbarRightImage;
    this.newToolbarRightLayout = newToolbarRightLayout;
    this.newToolbarRightText = newToolbarRightText;
    this.newToolbarTitle = newToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static NewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater size the root Toolbar for that
   * container. addView follows only when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static NewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewToolbarBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the error after the block reports the one that failed. It
    // is not updated for newToolbarParent because that step does no lookup.
    int id;
    missingId: {
      id = R.id.new_toolbar_bottom_view;
      View newToolbarBottomView = rootView.findViewById(id);
      if (newToolbarBottomView == null) {
        break missingId;
      }

      id = R.id.new_toolbar_left_image;
      ImageView newToolbarLeftImage = rootView.findViewById(id);
      if (newToolbarLeftImage == null) {
        break missingId;
      }

      id = R.id.new_toolbar_left_layout;
      RelativeLayout newToolbarLeftLayout = rootView.findViewById(id);
      if (newToolbarLeftLayout == null) {
        break missingId;
      }

      id = R.id.new_toolbar_left_text;
      TextView newToolbarLeftText = rootView.findViewById(id);
      if (newToolbarLeftText == null) {
        break missingId;
      }

      // The root view itself is the toolbar with this id.
      Toolbar newToolbarParent = (Toolbar) rootView;

      id = R.id.new_toolbar_right_image;
      ImageView newToolbarRightImage = rootView.findViewById(id);
      if (newToolbarRightImage == null) {
        break missingId;
      }

      id = R.id.new_toolbar_right_layout;
      RelativeLayout newToolbarRightLayout = rootView.findViewById(id);
      if (newToolbarRightLayout == null) {
        break missingId;
      }

      id = R.id.new_toolbar_right_text;
      TextView newToolbarRightText = rootView.findViewById(id);
      if (newToolbarRightText == null) {
        break missingId;
      }

      id = R.id.new_toolbar_title;
      TextView newToolbarTitle = rootView.findViewById(id);
      if (newToolbarTitle == null) {
        break missingId;
      }

      // Casting rootView to Toolbar throws a ClassCastException for any other root type. This cast
      // already ran once when newToolbarParent was assigned, so a wrong root fails there, after
      // the four left-side lookups succeed.
      return new NewToolbarBinding((Toolbar) rootView, newToolbarBottomView, newToolbarLeftImage,
          newToolbarLeftLayout, newToolbarLeftText, newToolbarParent, newToolbarRightImage,
          newToolbarRightLayout, newToolbarRightText, newToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
