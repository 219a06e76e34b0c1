/*
 * Binds one car list row, exposing its root and the three text views carNumber, carStatus and
 * validity. inflate creates the row from R.layout.adapter_binding_car_item, optionally adds it to
 * a parent, then calls bind, which looks the three views up in a fixed order and builds the
 * binding only when all of them are found.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class AdapterBindingCarItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView carNumber;

  @NonNull
  public final TextView carStatus;

  @NonNull
  public final TextView validity;

  private AdapterBindingCarItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView carNumber, @NonNull TextView carStatus, @NonNull TextView validity) {
    this.rootView = rootView;
    this.carNumber = carNumber;
    this.carStatus = carStatus;
    this.validity = validity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBindingCarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBindingCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_binding_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBindingCarItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.car_number;
      TextView carNumber = rootView.findViewById(id);
      if (carNumber == null) {
        break missingId;
      }
      id = R.id.car_status;
      TextView carStatus = rootView.findViewById(id);
      if (carStatus == null) {
        break missingId;
      }
      id = R.id.validity;
      TextView validity = rootView.findViewById(id);
      if (validity == null) {
        break missingId;
      }
      return new AdapterBindingCarItemBinding((RelativeLayout) rootView, carNumber, carStatus,
          validity);
    }
    // Because id is overwritten before each lookup, it names the first view found missing. With
    // car_number present and car_status absent, the message ends in
    // com.melvidex.everyenjoy:id/car_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
