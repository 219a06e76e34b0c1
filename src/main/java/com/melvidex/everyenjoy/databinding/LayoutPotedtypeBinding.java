/*
 * Binds layout_potedtype, a LinearLayout root holding the TextViews with ids tvFlatlife and
 * tvFreemarkets. The root is exposed twice, through getRoot and as postType, and bind looks up
 * only the two TextViews.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class LayoutPotedtypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here, not a child found by id.
   */
  @NonNull
  public final LinearLayout postType;

  @NonNull
  public final TextView flatlife;

  @NonNull
  public final TextView freeMarkets;

  private LayoutPotedtypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout postType,
      @NonNull TextView tvFlatlife, @NonNull TextView tvFreemarkets) {
    this.rootView = rootView;
    this.postType = postType;
    this.flatlife = tvFlatlife;
    this.freeMarkets = tvFreemarkets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPotedtypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPotedtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent by hand afterwards, so bind gets the
    // layout root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_potedtype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPotedtypeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report the id of that view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before either TextView is checked.
      LinearLayout postType = (LinearLayout) rootView;

      id = R.id.tvFlatlife;
      TextView flatlife = rootView.findViewById(id);
      if (flatlife == null) {
        break missingId;
      }

      // If both TextViews are missing, the break at tvFlatlife happens first and only that id is
      // reported.
      id = R.id.tvFreemarkets;
      TextView freeMarkets = rootView.findViewById(id);
      if (freeMarkets == null) {
        break missingId;
      }

      return new LayoutPotedtypeBinding((LinearLayout) rootView, postType, flatlife, freeMarkets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
