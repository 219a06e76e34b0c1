/*
 * Inflates the hwpush_collect_tip_dialog layout and binds its LinearLayout root to an ImageView, a
 * TextView and a RelativeLayout found by ID. Both inflate overloads finish in bind. bind checks
 * the lookups in a fixed order and constructs the binding only when all three are present;
 * otherwise it throws with the name of the first missing ID.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class HwpushCollectTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collectTipImage;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final RelativeLayout collectTipLayout;

  /**
   * Private, so every instance comes from bind and holds only views it found.
   */
  private HwpushCollectTipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView collectTipImage, @NonNull TextView selectAllText,
      @NonNull RelativeLayout collectTipLayout) {
    this.rootView = rootView;
    this.collectTipImage = collectTipImage;
    this.selectAllText = selectAllText;
    this.collectTipLayout = collectTipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwpushCollectTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false: the root is inflated detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwpushCollectTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so bind receives it directly. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hwpush_collect_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwpushCollectTipDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run image, selectall text, then layout, and only the first missing ID in that order
    // is reported.
    missingId: {
      id = R.id.hwpush_bt_collect_tip_img;
      ImageView collectTipImage = rootView.findViewById(id);
      if (collectTipImage == null) {
        break missingId;
      }

      id = R.id.hwpush_bt_selectall_txt;
      TextView selectAllText = rootView.findViewById(id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.hwpush_collect_tip_layout;
      RelativeLayout collectTipLayout = rootView.findViewById(id);
      if (collectTipLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, even when every child lookup
      // succeeded.
      return new HwpushCollectTipDialogBinding((LinearLayout) rootView, collectTipImage,
          selectAllText, collectTipLayout);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
