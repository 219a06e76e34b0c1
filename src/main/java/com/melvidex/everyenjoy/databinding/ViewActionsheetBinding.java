/*
 * Binds the view_actionsheet layout: a LinearLayout root with a LinearLayout, a ScrollView and two
 * TextViews found by ID. bind fetches them in the order lLayout_content, sLayout_content,
 * txt_cancel, txt_title and reports the first absent one through a NullPointerException carrying
 * its resource name. The fields are final and set once in the private constructor, so each binding
 * stays tied to one inflated tree.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

/**
 * ViewBinding for {@code view_actionsheet.xml}.
 */
@SuppressWarnings("unused")
public final class ViewActionsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtTitle;

  private ViewActionsheetBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
      @NonNull ScrollView scrollContent, @NonNull TextView txtCancel, @NonNull TextView txtTitle) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.scrollContent = scrollContent;
    this.txtCancel = txtCancel;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_actionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionsheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lLayout_content;
      // findViewById searches the whole subtree, not just direct children, so these views can sit
      // at any depth below the root. Each result is cast to the declared field type on assignment.
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.sLayout_content;
      ScrollView scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // This line is reached only after all four lookups returned non-null views, which upholds
      // the @NonNull marks on the public fields.
      return new ViewActionsheetBinding((LinearLayout) rootView, contentLayout, scrollContent,
          txtCancel, txtTitle);
    }
    // getResourceName yields the full package:type/entry form. For example, a missing txt_cancel
    // is reported as an ID ending in id/txt_cancel even if txt_title is also missing, since
    // txt_title is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
