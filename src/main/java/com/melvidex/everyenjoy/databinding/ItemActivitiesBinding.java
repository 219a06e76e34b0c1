/*
 * Binds the item_activities layout, a LinearLayout root holding five text views, a
 * RoundedImageView, a plain ImageView and a LinearLayout. bind is reached directly or through
 * either inflate overload. It looks up the eight children by id and returns a binding holding all
 * of them, or throws naming the first id that resolved to nothing. The binding only stores
 * references; whoever holds it fills in text and images.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemActivitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemActivitiesAddress;

  @NonNull
  public final TextView itemActivitiesEnd;

  /**
   * Declared as the RoundedImageView library class, so the layout must use that class for this id.
   * A plain ImageView here would fail the implicit cast in bind with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView itemActivitiesImage;

  @NonNull
  public final ImageView itemActivitiesImageExpire;

  @NonNull
  public final LinearLayout itemActivitiesImageForeground;

  @NonNull
  public final TextView itemActivitiesLabel;

  @NonNull
  public final TextView itemActivitiesName;

  @NonNull
  public final TextView itemActivitiesState;

  /**
   * Only bind calls this, so every field holds a view from the same root and none is null.
   */
  private ItemActivitiesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemActivitiesAddress, @NonNull TextView itemActivitiesEnd,
      @NonNull RoundedImageView itemActivitiesImage,
      @NonNull ImageView itemActivitiesImageExpire,
      @NonNull LinearLayout itemActivitiesImageForeground, @NonNull TextView itemActivitiesLabel,
      @NonNull TextView itemActivitiesName, @NonNull TextView itemActivitiesState) {
    this.rootView = rootView;
    this.itemActivitiesAddress = itemActivitiesAddress;
    this.itemActivitiesEnd = itemActivitiesEnd;
    this.itemActivitiesImage = itemActivitiesImage;
    this.itemActivitiesImageExpire = itemActivitiesImageExpire;
    this.itemActivitiesImageForeground = itemActivitiesImageForeground;
    this.itemActivitiesLabel = itemActivitiesLabel;
    this.itemActivitiesName = itemActivitiesName;
    this.itemActivitiesState = itemActivitiesState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the item root as the returned view. When attachToParent is true the code
    // attaches the root itself, and a null parent then fails in addView.
    View root = inflater.inflate(R.layout.item_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivitiesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and the first that returns null breaks out, so later ids are
    // never searched and never reported.
    missingId: {
      id = R.id.item_activities_address;
      TextView itemActivitiesAddress = rootView.findViewById(id);
      if (itemActivitiesAddress == null) {
        break missingId;
      }

      id = R.id.item_activities_end;
      TextView itemActivitiesEnd = rootView.findViewById(id);
      if (itemActivitiesEnd == null) {
        break missingId;
      }

      id = R.id.item_activities_image;
      RoundedImageView itemActivitiesImage = rootView.findViewById(id);
      if (itemActivitiesImage == null) {
        break missingId;
      }

      id = R.id.item_activities_image_expire;
      ImageView itemActivitiesImageExpire = rootView.findViewById(id);
      if (itemActivitiesImageExpire == null) {
        break missingId;
      }

      id = R.id.item_activities_image_foreground;
      LinearLayout itemActivitiesImageForeground = rootView.findViewById(id);
      if (itemActivitiesImageForeground == null) {
        break missingId;
      }

      id = R.id.item_activities_label;
      TextView itemActivitiesLabel = rootView.findViewById(id);
      if (itemActivitiesLabel == null) {
        break missingId;
      }

      id = R.id.item_activities_name;
      TextView itemActivitiesName = rootView.findViewById(id);
      if (itemActivitiesName == null) {
        break missingId;
      }

      id = R.id.item_activities_state;
      TextView itemActivitiesState = rootView.findViewById(id);
      if (itemActivitiesState == null) {
        break missingId;
      }

      // An unchecked cast: if the root is not a LinearLayout, this throws a ClassCastException
      // instead of the missing-view exception.
      return new ItemActivitiesBinding((LinearLayout) rootView, itemActivitiesAddress,
          itemActivitiesEnd, itemActivitiesImage, itemActivitiesImageExpire,
          itemActivitiesImageForeground, itemActivitiesLabel, itemActivitiesName, itemActivitiesState);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
