/*
 * Inflates or wraps one layout resource and keeps its single required text view as a final field,
 * so callers can reach it without their own lookups. Both inflate overloads end in bind, which
 * checks that the view exists and otherwise throws naming the missing id. The binding never
 * changes once built.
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

public final class CenterInspectDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerInspectDetailContent;

  private CenterInspectDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView centerInspectDetailContent) {
    this.rootView = rootView;
    this.centerInspectDetailContent = centerInspectDetailContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterInspectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterInspectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root fitting layout params. Attaching
    // is done separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.center_inspect_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterInspectDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets a failed lookup jump past the return straight to the throw, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.center_inspect_detail_content;
      TextView centerInspectDetailContent = rootView.findViewById(id);
      if (centerInspectDetailContent == null) {
        break missingId;
      }

      return new CenterInspectDetailBinding((LinearLayout) rootView, centerInspectDetailContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
