/*
 * Binds activity_binding_car, a LinearLayout root with a RelativeLayout header, a back ImageView,
 * a title TextView, an EditText, a delete ImageView and a commit TextView. bind looks up the six
 * children by id in order and either builds the binding or throws, naming the first missing one.
 * inflate creates the tree and delegates to bind.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityBindingCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final EditText carEdit;

  /**
   * Filled from the view with id commite, so the field name and the id name differ.
   */
  @NonNull
  public final TextView commit;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final RelativeLayout header;

  /**
   * Filled from the view with id tv_fg_youzanmainshop_title.
   */
  @NonNull
  public final TextView title;

  private ActivityBindingCarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull EditText carEdit,
      @NonNull TextView commite, @NonNull ImageView delete,
      @NonNull RelativeLayout header, @NonNull TextView tvFgYouzanmainshopTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.carEdit = carEdit;
    this.commit = commite;
    this.delete = delete;
    this.header = header;
    this.title = tvFgYouzanmainshopTitle;
  }

  @NonNull
  public static ActivityBindingCarBinding bind(@NonNull View rootView) {
    // Lookups run in the order the constructor takes its arguments; id keeps the last id tried, so
    // the exception after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.car_edit;
      EditText carEdit = rootView.findViewById(id);
      if (carEdit == null) {
        break missingId;
      }

      id = R.id.commite;
      TextView commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tv_fg_youzanmainshop_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityBindingCarBinding((LinearLayout) rootView, backBtn, carEdit, commit,
          delete, header, title);
    }
    // getResourceName turns the numeric id into its full resource name, and concat appends that
    // name to a fixed prefix to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityBindingCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindingCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachment happens below, so with
    // attachToParent true parent must not be null.
    View root = inflater.inflate(R.layout.activity_binding_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
