/*
 * Binds the activity_advert layout: an ImageView advertImage, a TextView skip, and the
 * RelativeLayout root, which is exposed both as root and as advertLayout. bind checks advert_image
 * and then skip, throwing NullPointerException naming the first id missing.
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
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityAdvertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView advertImage;

  @NonNull
  public final RelativeLayout advertLayout;

  @NonNull
  public final TextView skip;

  private ActivityAdvertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView advertImage,
      @NonNull RelativeLayout advertLayout, @NonNull TextView skip) {
    this.root = rootView;
    this.advertImage = advertImage;
    this.advertLayout = advertLayout;
    this.skip = skip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent on request; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.advert_image;
      ImageView advertImage = rootView.findViewById(id);
      if (advertImage == null) {
        break missingId;
      }

      // advertLayout is not looked up; it is the root view itself, so advertLayout and getRoot()
      // return the same object.
      RelativeLayout advertLayout = (RelativeLayout) rootView;

      // id is reset before this lookup, so a missing skip view is reported by its own name rather
      // than as advert_image.
      id = R.id.skip;
      TextView skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      return new ActivityAdvertBinding((RelativeLayout) rootView, advertImage, advertLayout, skip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
