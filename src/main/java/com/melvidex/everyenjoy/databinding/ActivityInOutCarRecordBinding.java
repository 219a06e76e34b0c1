/*
 * Binds the activity_in_out_car_record layout to seven final view fields under a LinearLayout
 * root. The inflate overloads inflate the layout and call bind. bind fetches the views by id in a
 * fixed order, then builds the instance or throws NullPointerException naming the first id it
 * could not find. getRoot returns the root that bind received.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.widget.SwipeRefreshAndLoadLayout;

public final class ActivityInOutCarRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * A TextView bound to back_home_btn, while backButton is an ImageView bound to back_btn. The
   * declared types must match the layout elements.
   */
  @NonNull
  public final TextView backHomeButton;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Typed as SwipeRefreshAndLoadLayout from the project's library package and bound to
   * layoutRefresh. The element must be that class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final SwipeRefreshAndLoadLayout refreshLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView topViewText;

  private ActivityInOutCarRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView backHomeBtn, @NonNull RelativeLayout header,
      @NonNull SwipeRefreshAndLoadLayout layoutRefresh, @NonNull ListView listview,
      @NonNull TextView title, @NonNull TextView topView) {
    this.rootView = rootView;
    this.backButton = backBtn;
    this.backHomeButton = backHomeBtn;
    this.headerLayout = header;
    this.refreshLayout = layoutRefresh;
    this.listView = listview;
    this.titleText = title;
    this.topViewText = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInOutCarRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInOutCarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so the returned view is the layout root that bind
    // needs. Attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_in_out_car_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInOutCarRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several are absent: back_btn is checked
      // first and top_view last.
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_home_btn;
      TextView backHomeBtn = rootView.findViewById(id);
      if (backHomeBtn == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      SwipeRefreshAndLoadLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_view;
      TextView topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. The cast requires the layout's top element to
      // be a LinearLayout.
      return new ActivityInOutCarRecordBinding((LinearLayout) rootView, backBtn, backHomeBtn,
          header, layoutRefresh, listview, title, topView);
    }
    // Converts the failing int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
