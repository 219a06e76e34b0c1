/*
 * Gives typed access to the views of the item_phone layout: a button and three text views for
 * label, number and service time, under a RelativeLayout root. inflate builds the tree and hands
 * it to bind. bind looks the children up in the order button, label, number, service time, and
 * constructs the object only when all four are found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ItemPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView serviceTimeText;

  /**
   * Private; bind is the only caller and passes only views it has already checked for null.
   */
  private ItemPhoneBinding(@NonNull RelativeLayout rootView, @NonNull Button itemPhoneButton,
      @NonNull TextView itemPhoneLabel, @NonNull TextView itemPhoneNumber,
      @NonNull TextView itemPhoneServiceTime) {
    this.root = rootView;
    this.button = itemPhoneButton;
    this.labelText = itemPhoneLabel;
    this.numberText = itemPhoneNumber;
    this.serviceTimeText = itemPhoneServiceTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the item root, not the parent, is returned and bound; a true flag with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // Example: with the button and label present but the number missing, bind breaks at the third
    // check with id set to item_phone_number, and the service time is never looked up.
    missingId: {
      id = R.id.item_phone_button;
      Button itemPhoneButton = rootView.findViewById(id);
      if (itemPhoneButton == null) {
        break missingId;
      }

      id = R.id.item_phone_label;
      TextView itemPhoneLabel = rootView.findViewById(id);
      if (itemPhoneLabel == null) {
        break missingId;
      }

      id = R.id.item_phone_number;
      TextView itemPhoneNumber = rootView.findViewById(id);
      if (itemPhoneNumber == null) {
        break missingId;
      }

      id = R.id.item_phone_service_time;
      TextView itemPhoneServiceTime = rootView.findViewById(id);
      if (itemPhoneServiceTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemPhoneBinding((RelativeLayout) rootView, itemPhoneButton, itemPhoneLabel,
          itemPhoneNumber, itemPhoneServiceTime);
    }
    // getResourceName gives the full name of the failed id for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
