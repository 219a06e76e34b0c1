/*
 * Binds the __picker_picker_fragment_image_pager layout: a LinearLayout root with an androidx
 * ViewPager under the vp_photos ID. inflate creates the hierarchy, optionally attaches it, and
 * calls bind, which is the only step that resolves the pager.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.library.R;

public final class PickerPickerFragmentImagePagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once construction succeeds, since bind throws before calling the constructor if
   * vp_photos is absent.
   */
  @NonNull
  public final ViewPager pager;

  private PickerPickerFragmentImagePagerBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerPickerFragmentImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerPickerFragmentImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.__picker_picker_fragment_image_pager, parent, false);
    if (attachToParent) {
      // Runs only when the caller asked to attach; parent must then be non-null, since inflation
      // above did not attach anything.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerPickerFragmentImagePagerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      ViewPager pager = rootView.findViewById(R.id.vp_photos);
      if (pager == null) {
        id = R.id.vp_photos;
        break missingId;
      }

      return new PickerPickerFragmentImagePagerBinding((LinearLayout) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with a null field, so a mismatched layout fails at
    // bind time rather than at first use of the pager.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
