/*
 * Binds activity_myinfo, a LinearLayout root holding a CircleImageView, three LinearLayouts, a
 * RelativeLayout and three TextViews. inflate builds the layout and passes its root to bind, which
 * finds all eight by ID in alphabetical field order. bind throws a NullPointerException naming the
 * first view absent and otherwise hands all eight to the private constructor.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMyinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civUserPhoto;

  @NonNull
  public final LinearLayout layoutDeliverAddress;

  @NonNull
  public final LinearLayout layoutUpdatePwd;

  @NonNull
  public final LinearLayout layoutUserName;

  /**
   * Unlike the other layout fields this one is a RelativeLayout; changing its type in the layout
   * without changing it here makes bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutUserPhoto;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvIsHaveDeliverAddress;

  @NonNull
  public final TextView tvUserName;

  private ActivityMyinfoBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civUserPhoto, @NonNull LinearLayout layoutDeliverAddress,
      @NonNull LinearLayout layoutUpdatePwd, @NonNull LinearLayout layoutUserName,
      @NonNull RelativeLayout layoutUserPhoto, @NonNull TextView tv1,
      @NonNull TextView tvIsHaveDeliverAddress, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.civUserPhoto = civUserPhoto;
    this.layoutDeliverAddress = layoutDeliverAddress;
    this.layoutUpdatePwd = layoutUpdatePwd;
    this.layoutUserName = layoutUserName;
    this.layoutUserPhoto = layoutUserPhoto;
    this.tv1 = tv1;
    this.tvIsHaveDeliverAddress = tvIsHaveDeliverAddress;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params; addView attaches it when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_myinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyinfoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so breaking out leaves it on the missing
    // view. For example, if civUserPhoto is absent the very first check breaks and no other view
    // is searched for.
    missingId:
    {
      id = R.id.civUserPhoto;
      // The CircleImageView type comes from the de.hdodenhof library; a view with this ID but of
      // another class fails the cast on assignment.
      CircleImageView civUserPhoto = rootView.findViewById(id);
      if (civUserPhoto == null) {
        break missingId;
      }

      id = R.id.layoutDeliverAddress;
      LinearLayout layoutDeliverAddress = rootView.findViewById(id);
      if (layoutDeliverAddress == null) {
        break missingId;
      }

      id = R.id.layoutUpdatePwd;
      LinearLayout layoutUpdatePwd = rootView.findViewById(id);
      if (layoutUpdatePwd == null) {
        break missingId;
      }

      id = R.id.layoutUserName;
      LinearLayout layoutUserName = rootView.findViewById(id);
      if (layoutUserName == null) {
        break missingId;
      }

      id = R.id.layoutUserPhoto;
      RelativeLayout layoutUserPhoto = rootView.findViewById(id);
      if (layoutUserPhoto == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvIsHaveDeliverAddress;
      TextView tvIsHaveDeliverAddress = rootView.findViewById(id);
      if (tvIsHaveDeliverAddress == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityMyinfoBinding((LinearLayout) rootView, civUserPhoto,
          layoutDeliverAddress, layoutUpdatePwd, layoutUserName, layoutUserPhoto, tv1,
          tvIsHaveDeliverAddress, tvUserName);
    }
    // getResourceName converts the failing ID into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
