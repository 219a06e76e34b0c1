/*
 * Binds activity_mydeladdress, a LinearLayout root holding three LinearLayouts (layoutPhone,
 * layoutRecipient, layoutStreet) and three TextViews (tvPhone, tvRecipient, tvStreet). inflate
 * builds the layout and calls bind, which finds all six by ID in the order the fields are declared
 * and throws naming the first one it cannot find.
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

public final class ActivityMydeladdressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutRecipient;

  @NonNull
  public final LinearLayout layoutStreet;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRecipient;

  @NonNull
  public final TextView tvStreet;

  private ActivityMydeladdressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPhone, @NonNull LinearLayout layoutRecipient,
      @NonNull LinearLayout layoutStreet, @NonNull TextView tvPhone,
      @NonNull TextView tvRecipient, @NonNull TextView tvStreet) {
    this.rootView = rootView;
    this.layoutPhone = layoutPhone;
    this.layoutRecipient = layoutRecipient;
    this.layoutStreet = layoutStreet;
    this.tvPhone = tvPhone;
    this.tvRecipient = tvRecipient;
    this.tvStreet = tvStreet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMydeladdressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMydeladdressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; only addView attaches it, and that needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mydeladdress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMydeladdressBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block whose breaks skip the constructor call. With tvPhone missing, the three
    // layouts are found, id is left as R.id.tvPhone and the message names it; tvRecipient and
    // tvStreet are never searched for.
    missingId:
    {
      id = R.id.layoutPhone;
      LinearLayout layoutPhone = rootView.findViewById(id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layoutRecipient;
      LinearLayout layoutRecipient = rootView.findViewById(id);
      if (layoutRecipient == null) {
        break missingId;
      }

      id = R.id.layoutStreet;
      LinearLayout layoutStreet = rootView.findViewById(id);
      if (layoutStreet == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRecipient;
      TextView tvRecipient = rootView.findViewById(id);
      if (tvRecipient == null) {
        break missingId;
      }

      id = R.id.tvStreet;
      TextView tvStreet = rootView.findViewById(id);
      if (tvStreet == null) {
        break missingId;
      }

      // Runs only when all six views exist; the cast requires the root to be a LinearLayout.
      return new ActivityMydeladdressBinding((LinearLayout) rootView, layoutPhone,
          layoutRecipient, layoutStreet, tvPhone, tvRecipient, tvStreet);
    }
    // The numeric ID is turned into its resource name so the NullPointerException says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
