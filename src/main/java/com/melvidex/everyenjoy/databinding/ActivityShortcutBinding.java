/*
 * Binds the shortcut layout: a RelativeLayout root holding a CardView, a RecyclerView and a
 * RoundedImageView, each found by ID. Both inflate overloads inflate the layout and delegate to
 * bind, which fails fast with a NullPointerException naming the first absent view. Otherwise it
 * stores the views in final fields through the private constructor. The root is exposed twice,
 * through getRoot and as the container field.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityShortcutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView activityShortcutBottom;

  @NonNull
  public final RecyclerView activityShortcutContent;

  @NonNull
  public final RoundedImageView activityShortcutMenu;

  /**
   * Same object as rootView; bind fills it from the cast root and not from a lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final RelativeLayout container;

  private ActivityShortcutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView activityShortcutBottom,
      @NonNull RecyclerView activityShortcutContent,
      @NonNull RoundedImageView activityShortcutMenu,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.activityShortcutBottom = activityShortcutBottom;
    this.activityShortcutContent = activityShortcutContent;
    this.activityShortcutMenu = activityShortcutMenu;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attaching, when requested,
    // happens in the next step and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortcutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run bottom, content, menu; the first null breaks out with id still set to that
    // view's ID.
    missingId: {
      id = R.id.activity_shortcut_bottom;
      CardView activityShortcutBottom = rootView.findViewById(id);
      if (activityShortcutBottom == null) {
        break missingId;
      }

      id = R.id.activity_shortcut_content;
      RecyclerView activityShortcutContent = rootView.findViewById(id);
      if (activityShortcutContent == null) {
        break missingId;
      }

      id = R.id.activity_shortcut_menu;
      RoundedImageView activityShortcutMenu = rootView.findViewById(id);
      if (activityShortcutMenu == null) {
        break missingId;
      }

      // This cast comes after all lookups, so a missing child is reported before a wrong root type
      // would raise ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ActivityShortcutBinding((RelativeLayout) rootView, activityShortcutBottom,
          activityShortcutContent, activityShortcutMenu, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
