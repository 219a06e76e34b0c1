/*
 * Binds the role-selection layout, which holds three parallel groups of views (family, owner,
 * tenant), each with a LinearLayout, an ImageView and a TextView. bind looks up all nine children
 * by id in a fixed order: images first, then containers, then texts. It builds the binding only
 * once every lookup has succeeded, and the first missing id ends the search with a
 * NullPointerException. inflate only creates the tree and passes it to bind.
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

public final class ActivitySelectRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGardenFamily;

  @NonNull
  public final ImageView ivGardenOwner;

  @NonNull
  public final ImageView ivGardenTenant;

  @NonNull
  public final LinearLayout layoutGardenFamily;

  @NonNull
  public final LinearLayout layoutGardenOwner;

  @NonNull
  public final LinearLayout layoutGardenTenant;

  @NonNull
  public final TextView tvGardenFamily;

  @NonNull
  public final TextView tvGardenOwner;

  @NonNull
  public final TextView tvGardenTenant;

  /**
   * Private; every argument arrives from bind already checked, so the public fields are never
   * null.
   */
  private ActivitySelectRoleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGardenFamily,
      @NonNull ImageView ivGardenOwner, @NonNull ImageView ivGardenTenant,
      @NonNull LinearLayout layoutGardenFamily, @NonNull LinearLayout layoutGardenOwner,
      @NonNull LinearLayout layoutGardenTenant, @NonNull TextView tvGardenFamily,
      @NonNull TextView tvGardenOwner, @NonNull TextView tvGardenTenant) {
    this.rootView = rootView;
    this.ivGardenFamily = ivGardenFamily;
    this.ivGardenOwner = ivGardenOwner;
    this.ivGardenTenant = ivGardenTenant;
    this.layoutGardenFamily = layoutGardenFamily;
    this.layoutGardenOwner = layoutGardenOwner;
    this.layoutGardenTenant = layoutGardenTenant;
    this.tvGardenFamily = tvGardenFamily;
    this.tvGardenOwner = tvGardenOwner;
    this.tvGardenTenant = tvGardenTenant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the inflated root instead of the parent. When
    // attaching is requested, it is done by hand just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectRoleBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it names the view that was not found.
    int id;
    missingId: {
      // Lookups search rootView and its descendants. The typed assignment casts, so a view of the
      // wrong class under this id throws ClassCastException instead of breaking out.
      id = R.id.ivGardenFamily;
      ImageView ivGardenFamily = rootView.findViewById(id);
      if (ivGardenFamily == null) {
        break missingId;
      }

      id = R.id.ivGardenOwner;
      ImageView ivGardenOwner = rootView.findViewById(id);
      if (ivGardenOwner == null) {
        break missingId;
      }

      id = R.id.ivGardenTenant;
      ImageView ivGardenTenant = rootView.findViewById(id);
      if (ivGardenTenant == null) {
        break missingId;
      }

      id = R.id.layoutGardenFamily;
      LinearLayout layoutGardenFamily = rootView.findViewById(id);
      if (layoutGardenFamily == null) {
        break missingId;
      }

      id = R.id.layoutGardenOwner;
      LinearLayout layoutGardenOwner = rootView.findViewById(id);
      if (layoutGardenOwner == null) {
        break missingId;
      }

      id = R.id.layoutGardenTenant;
      LinearLayout layoutGardenTenant = rootView.findViewById(id);
      if (layoutGardenTenant == null) {
        break missingId;
      }

      id = R.id.tvGardenFamily;
      TextView tvGardenFamily = rootView.findViewById(id);
      if (tvGardenFamily == null) {
        break missingId;
      }

      id = R.id.tvGardenOwner;
      TextView tvGardenOwner = rootView.findViewById(id);
      if (tvGardenOwner == null) {
        break missingId;
      }

      id = R.id.tvGardenTenant;
      TextView tvGardenTenant = rootView.findViewById(id);
      if (tvGardenTenant == null) {
        break missingId;
      }

      // The argument order must match the constructor: three ImageViews, then three LinearLayouts,
      // then three TextViews. Swapping two arguments of the same type would still compile but bind
      // the wrong views.
      return new ActivitySelectRoleBinding((LinearLayout) rootView, ivGardenFamily, ivGardenOwner,
          ivGardenTenant, layoutGardenFamily, layoutGardenOwner, layoutGardenTenant, tvGardenFamily,
          tvGardenOwner, tvGardenTenant);
    }
    // If, say, ivGardenOwner is absent, the break skips the remaining seven lookups and id still
    // holds R.id.ivGardenOwner, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
