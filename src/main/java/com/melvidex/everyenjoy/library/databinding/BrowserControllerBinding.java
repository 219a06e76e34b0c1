/*
 * Binds the browser_controller layout, a LinearLayout holding four ImageButtons exposed as back,
 * forward, go and refresh. The inflate overloads inflate the layout and hand it to bind. Bind
 * finds each button in a fixed order, and the first missing one stops the rest and is named in the
 * thrown exception.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class BrowserControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton forward;

  @NonNull
  public final ImageButton go;

  @NonNull
  public final ImageButton refresh;

  /**
   * All four buttons are required; bind calls this only after every lookup has returned a non-null
   * button.
   */
  private BrowserControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton browserControllerBack, @NonNull ImageButton browserControllerForward,
      @NonNull ImageButton browserControllerGo, @NonNull ImageButton browserControllerRefresh) {
    this.root = rootView;
    this.back = browserControllerBack;
    this.forward = browserControllerForward;
    this.go = browserControllerGo;
    this.refresh = browserControllerRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BrowserControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, returning a detached root with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always gets this layout's own root; attaching, when asked,
    // is done by addView next.
    View root = inflater.inflate(R.layout.browser_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserControllerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Order is back, forward, go, refresh; with forward and refresh both missing, the message
    // names browser_controller_forward.
    missingId: {
      id = R.id.browser_controller_back;
      // Each lookup searches the whole tree under rootView, so the buttons may be nested at any
      // depth.
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.browser_controller_forward;
      ImageButton forward = rootView.findViewById(id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.browser_controller_go;
      ImageButton go = rootView.findViewById(id);
      if (go == null) {
        break missingId;
      }

      id = R.id.browser_controller_refresh;
      ImageButton refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise a ClassCastException is thrown
      // after all lookups have passed.
      return new BrowserControllerBinding((LinearLayout) rootView, back, forward, go, refresh);
    }
    // id holds the last id tried, which is the one whose button was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
