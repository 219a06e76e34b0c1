/*
 * Binds the two text views of the header_inspect_detail layout. The inflate overloads create the
 * tree and pass it to bind, and bind must find both ids before it builds an instance. The root is
 * required to be a LinearLayout.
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

public final class HeaderInspectDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerInspectDetailContent;

  @NonNull
  public final TextView headerInspectDetailTitle;

  private HeaderInspectDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerInspectDetailContent, @NonNull TextView headerInspectDetailTitle) {
    this.rootView = rootView;
    this.headerInspectDetailContent = headerInspectDetailContent;
    this.headerInspectDetailTitle = headerInspectDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderInspectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderInspectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false. When attachToParent is true, parent must be non-null
    // for addView to succeed.
    View root = inflater.inflate(R.layout.header_inspect_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderInspectDetailBinding bind(@NonNull View rootView) {
    // The content view is looked up before the title. If both are absent, the exception names the
    // content id.
    int id;
    missingId: {
      id = R.id.header_inspect_detail_content;
      TextView headerInspectDetailContent = rootView.findViewById(id);
      if (headerInspectDetailContent == null) {
        break missingId;
      }

      id = R.id.header_inspect_detail_title;
      TextView headerInspectDetailTitle = rootView.findViewById(id);
      if (headerInspectDetailTitle == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast fails with ClassCastException if the
      // bound root is not a LinearLayout.
      return new HeaderInspectDetailBinding((LinearLayout) rootView, headerInspectDetailContent,
          headerInspectDetailTitle);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
