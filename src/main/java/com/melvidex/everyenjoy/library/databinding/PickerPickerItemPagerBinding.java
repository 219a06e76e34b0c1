/*
 * Binds a layout whose root view is itself a PhotoView, so the binding's root and its one named
 * field are the same object. Both inflate overloads end in bind, and bind can also wrap a view
 * inflated elsewhere.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class PickerPickerItemPagerBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView ivPager;

  private PickerPickerItemPagerBinding(@NonNull PhotoView rootView, @NonNull PhotoView ivPager) {
    this.rootView = rootView;
    this.ivPager = ivPager;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerPickerItemPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerPickerItemPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view. Attaching is done on the next lines, so attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.__picker_picker_item_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerPickerItemPagerBinding bind(@NonNull View rootView) {
    // The null check stays despite the annotation, so a null still fails here with the name
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the PhotoView, and a root of any other type throws ClassCastException
    // here.
    PhotoView ivPager = (PhotoView) rootView;

    return new PickerPickerItemPagerBinding((PhotoView) rootView, ivPager);
  }
}
