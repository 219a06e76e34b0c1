/*
 * Inflates or wraps the fragment_shop1 layout and exposes its LinearLayout root and the
 * ZLJBrowserLayout found under webShop. Both inflate overloads end in bind, which is the one place
 * that checks the view and builds the instance, so a returned binding never holds a null view.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.ZLJBrowserLayout;

public final class FragmentShop1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZLJBrowserLayout webShop;

  private FragmentShop1Binding(@NonNull LinearLayout rootView,
      @NonNull ZLJBrowserLayout webShop) {
    this.rootView = rootView;
    this.webShop = webShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShop1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShop1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root while false keeps it
    // detached; attaching is done below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shop1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShop1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.webShop;
      ZLJBrowserLayout webShop = rootView.findViewById(id);
      if (webShop == null) {
        break missingId;
      }

      // The cast needs the layout root itself to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentShop1Binding((LinearLayout) rootView, webShop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
