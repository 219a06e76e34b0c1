/*
 * Keeps references to the three text views of the item_plot_phone layout, which show a phone
 * number, a name and a time. inflate builds the tree and bind pulls each text view out by id. The
 * finished holder exposes the root through getRoot for adapters or parents to attach.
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

public final class ItemPlotPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlotPhone;

  @NonNull
  public final TextView tvPlotPhoneName;

  @NonNull
  public final TextView tvPlotPhoneTime;

  private ItemPlotPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPlotPhone,
      @NonNull TextView tvPlotPhoneName, @NonNull TextView tvPlotPhoneTime) {
    this.rootView = rootView;
    this.tvPlotPhone = tvPlotPhone;
    this.tvPlotPhoneName = tvPlotPhoneName;
    this.tvPlotPhoneTime = tvPlotPhoneTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlotPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added at the end of parent's children via addView, so
   * parent must not be null in that case.
   */
  @NonNull
  public static ItemPlotPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_plot_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlotPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before searching, so the exception below always names the view that
    // was just found missing.
    missingId: {
      // findViewById searches rootView and all its descendants, so these views need not be direct
      // children of the root.
      id = R.id.tvPlotPhone;
      TextView tvPlotPhone = rootView.findViewById(id);
      if (tvPlotPhone == null) {
        break missingId;
      }

      id = R.id.tvPlotPhoneName;
      TextView tvPlotPhoneName = rootView.findViewById(id);
      if (tvPlotPhoneName == null) {
        break missingId;
      }

      id = R.id.tvPlotPhoneTime;
      TextView tvPlotPhoneTime = rootView.findViewById(id);
      if (tvPlotPhoneTime == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new ItemPlotPhoneBinding((LinearLayout) rootView, tvPlotPhone, tvPlotPhoneName,
          tvPlotPhoneTime);
    }
    // Reaching this line means some required child is absent from the inflated or supplied view.
    // The resource name is resolved only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
