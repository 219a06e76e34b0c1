/*
 * Binds the fragment_shop layout: a LinearLayout root, a TextView under title_top and a
 * ZLJBrowserLayout under wbShop. inflate builds the view tree and hands it to bind, which looks
 * both views up in a fixed order and either returns a filled binding or throws with the missing
 * id's name.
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
import com.melvidex.everyenjoy.widget.ZLJBrowserLayout;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTop;

  @NonNull
  public final ZLJBrowserLayout wbShop;

  private FragmentShopBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTop,
      @NonNull ZLJBrowserLayout wbShop) {
    this.rootView = rootView;
    this.titleTop = titleTop;
    this.wbShop = wbShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so if title_top and wbShop are both
      // absent only title_top is named in the exception.
      id = R.id.title_top;
      TextView titleTop = rootView.findViewById(id);
      if (titleTop == null) {
        break missingId;
      }

      id = R.id.wbShop;
      ZLJBrowserLayout wbShop = rootView.findViewById(id);
      if (wbShop == null) {
        break missingId;
      }

      return new FragmentShopBinding((LinearLayout) rootView, titleTop, wbShop);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
