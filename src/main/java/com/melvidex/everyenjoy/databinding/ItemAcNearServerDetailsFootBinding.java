/*
 * Binds the views of the item_ac_near_server_details_foot layout, a LinearLayout root holding a
 * button, an edit text, a rating bar and a text view. The inflate overloads create the tree and
 * hand it to bind. bind resolves the four children by id and throws with the first missing id's
 * name if any lookup fails; otherwise it returns a binding whose fields never change.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ItemAcNearServerDetailsFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnItemAcNearServerDetailsFoot;

  @NonNull
  public final EditText etItemAcNearServerDetailsFoot;

  @NonNull
  public final RatingBar ratingbarItemAcNearServerDetailsFoot;

  @NonNull
  public final TextView textView;

  /**
   * Called only from bind, once all four lookups have returned views.
   */
  private ItemAcNearServerDetailsFootBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnItemAcNearServerDetailsFoot,
      @NonNull EditText etItemAcNearServerDetailsFoot,
      @NonNull RatingBar ratingbarItemAcNearServerDetailsFoot, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnItemAcNearServerDetailsFoot = btnItemAcNearServerDetailsFoot;
    this.etItemAcNearServerDetailsFoot = etItemAcNearServerDetailsFoot;
    this.ratingbarItemAcNearServerDetailsFoot = ratingbarItemAcNearServerDetailsFoot;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcNearServerDetailsFootBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcNearServerDetailsFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root even when a parent is given; the
    // parent, if present, only shapes its layout params. With attachToParent true and a null
    // parent, addView throws.
    View root = inflater.inflate(R.layout.item_ac_near_server_details_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcNearServerDetailsFootBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order of the lookups decides which id is reported: if both the button and the text view
    // are missing, only the button's id is named.
    missingId: {
      id = R.id.btn_item_ac_near_server_details_foot;
      Button btnItemAcNearServerDetailsFoot = rootView.findViewById(id);
      if (btnItemAcNearServerDetailsFoot == null) {
        break missingId;
      }

      id = R.id.et_item_ac_near_server_details_foot;
      EditText etItemAcNearServerDetailsFoot = rootView.findViewById(id);
      if (etItemAcNearServerDetailsFoot == null) {
        break missingId;
      }

      id = R.id.ratingbar_item_ac_near_server_details_foot;
      RatingBar ratingbarItemAcNearServerDetailsFoot = rootView.findViewById(id);
      if (ratingbarItemAcNearServerDetailsFoot == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a LinearLayout throws a ClassCastException here.
      return new ItemAcNearServerDetailsFootBinding((LinearLayout) rootView,
          btnItemAcNearServerDetailsFoot, etItemAcNearServerDetailsFoot,
          ratingbarItemAcNearServerDetailsFoot, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
