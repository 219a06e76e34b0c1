/*
 * Binds fragment_neighbor: a LinearLayout root with six required views, among them a ListView and
 * a SwipeRefreshAndLoadLayout from the app's library widgets. inflate creates the tree and hands
 * it to bind. bind looks up each id in order and either builds the binding or throws naming the
 * first id it cannot find. All fields are final and non-null once a binding exists.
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

public final class FragmentNeighborBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.ivMyPosted.
   */
  @NonNull
  public final ImageView myPostedIcon;

  @NonNull
  public final RelativeLayout myPostedLayout;

  /**
   * Found under R.id.layoutPosted, a different id from layoutMyPosted, which backs myPostedLayout.
   */
  @NonNull
  public final LinearLayout postedLayout;

  /**
   * Found under R.id.layoutRefresh.
   */
  @NonNull
  public final SwipeRefreshAndLoadLayout refreshLayout;

  /**
   * Found under R.id.listNeighBor, spelled as it stands.
   */
  @NonNull
  public final ListView neighborList;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so a binding exists only after bind has found all six views. The argument order in
   * bind must match these parameters.
   */
  private FragmentNeighborBinding(@NonNull LinearLayout rootView, @NonNull ImageView myPostedIcon,
      @NonNull RelativeLayout myPostedLayout, @NonNull LinearLayout postedLayout,
      @NonNull SwipeRefreshAndLoadLayout refreshLayout, @NonNull ListView neighborList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.myPostedIcon = myPostedIcon;
    this.myPostedLayout = myPostedLayout;
    this.postedLayout = postedLayout;
    this.refreshLayout = refreshLayout;
    this.neighborList = neighborList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNeighborBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNeighborBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root rather than parent; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_neighbor, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNeighborBinding bind(@NonNull View rootView) {
    // Holds the id of the first missing view for the error message.
    int id;
    // A break sets id and skips past the return, so the throw below runs only when a lookup
    // returned null.
    missingId: {
      // Checked first. If both ivMyPosted and title_top are missing, only ivMyPosted is named.
      ImageView myPostedIcon = rootView.findViewById(R.id.ivMyPosted);
      if (myPostedIcon == null) {
        id = R.id.ivMyPosted;
        break missingId;
      }

      RelativeLayout myPostedLayout = rootView.findViewById(R.id.layoutMyPosted);
      if (myPostedLayout == null) {
        id = R.id.layoutMyPosted;
        break missingId;
      }

      LinearLayout postedLayout = rootView.findViewById(R.id.layoutPosted);
      if (postedLayout == null) {
        id = R.id.layoutPosted;
        break missingId;
      }

      SwipeRefreshAndLoadLayout refreshLayout = rootView.findViewById(R.id.layoutRefresh);
      if (refreshLayout == null) {
        id = R.id.layoutRefresh;
        break missingId;
      }

      ListView neighborList = rootView.findViewById(R.id.listNeighBor);
      if (neighborList == null) {
        id = R.id.listNeighBor;
        break missingId;
      }

      // title_top is also looked up by the home and mine bindings; this search stays inside
      // rootView.
      TextView titleText = rootView.findViewById(R.id.title_top);
      if (titleText == null) {
        id = R.id.title_top;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentNeighborBinding((LinearLayout) rootView, myPostedIcon, myPostedLayout,
          postedLayout, refreshLayout, neighborList, titleText);
    }
    // Converts the int id into its resource name, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
