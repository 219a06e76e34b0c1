/*
 * Binds one parking record row and gives typed access to its header image, its text views and two
 * nested LinearLayouts. Callers either inflate R.layout.adapter_car_record_item, optionally adding
 * the result to a parent, or pass an existing row to bind. bind resolves ten child ids one after
 * another against the root and constructs the binding only if every one is found; otherwise it
 * throws, naming the first id that failed. The fields are final and set once in the private
 * constructor, so a binding keeps the views of the tree it was built from.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

/**
 * Instances come only from bind, since the constructor is private, and each one holds views from
 * the single root passed to bind.
 */
public final class AdapterCarRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView parkName;

  @NonNull
  public final TextView parkTime;

  @NonNull
  public final LinearLayout parkingTime;

  @NonNull
  public final TextView plotName;

  @NonNull
  public final LinearLayout plotNameLayout;

  @NonNull
  public final TextView recodeTime;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView totalUrls;

  private AdapterCarRecordItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView header,
      @NonNull TextView parkName, @NonNull TextView parkTime, @NonNull LinearLayout parkingTime,
      @NonNull TextView plotName, @NonNull LinearLayout plotNameLayout,
      @NonNull TextView recodeTime, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView totalUrls) {
    this.rootView = rootView;
    this.header = header;
    this.parkName = parkName;
    this.parkTime = parkTime;
    this.parkingTime = parkingTime;
    this.plotName = plotName;
    this.plotNameLayout = plotNameLayout;
    this.recodeTime = recodeTime;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.totalUrls = totalUrls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCarRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCarRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_car_record_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCarRecordItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so it still holds the failing lookup when control
    // reaches the throw.
    int id;
    missingId:
    {
      // findViewById searches the whole subtree of rootView, so these views may be nested at any
      // depth below the root.
      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      id = R.id.park_name;
      TextView parkName = rootView.findViewById(id);
      if (parkName == null) {
        break missingId;
      }
      id = R.id.park_time;
      TextView parkTime = rootView.findViewById(id);
      if (parkTime == null) {
        break missingId;
      }
      id = R.id.parking_time;
      LinearLayout parkingTime = rootView.findViewById(id);
      if (parkingTime == null) {
        break missingId;
      }
      id = R.id.plot_name;
      TextView plotName = rootView.findViewById(id);
      if (plotName == null) {
        break missingId;
      }
      id = R.id.plot_name_layout;
      LinearLayout plotNameLayout = rootView.findViewById(id);
      if (plotNameLayout == null) {
        break missingId;
      }
      id = R.id.recode_time;
      TextView recodeTime = rootView.findViewById(id);
      if (recodeTime == null) {
        break missingId;
      }
      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }
      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }
      id = R.id.total_urls;
      TextView totalUrls = rootView.findViewById(id);
      if (totalUrls == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout whose top element is another type fails here
      // with a ClassCastException, even after all ten lookups succeed.
      return new AdapterCarRecordItemBinding((LinearLayout) rootView, header, parkName, parkTime,
          parkingTime, plotName, plotNameLayout, recodeTime, textView5, textView6, totalUrls);
    }
    // For example, when recode_time is missing the message reads Missing required view with ID:
    // com.melvidex.everyenjoy:id/recode_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
