/*
 * Binds six children of one item_workorder layout to final fields on a LinearLayout-rooted
 * binding: an action TextView, three plain Views named as lines and a point, and two TextViews.
 * inflate builds the tree and hands the root to bind. bind then runs six lookups in a fixed order
 * and stops at the first missing view to throw with its resource name. Only when all six succeed
 * does the private constructor run, so each field is non-null on any instance.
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

/**
 * A view binding class for the layout {@code //item_workorder.xml}.
 */
public final class ItemWorkorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout itemWorkorderRoot;

  @NonNull
  public final TextView itemWorkorderAction;

  /**
   * Typed as plain View, so any view class under this id passes the lookup, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View itemWorkorderBottomLine;

  @NonNull
  public final View itemWorkorderPoint;

  @NonNull
  public final View itemWorkorderTopLine;

  /**
   * Filled from the child with id tv_demo1, and the next field from tv_demo2, not from ids
   * following the item_work_order_ pattern.
   */
  @NonNull
  public final TextView itemWorkorderDemoText1;

  @NonNull
  public final TextView itemWorkorderDemoText2;

  /**
   * Parameter names use WorkOrder and tvDemo while the fields use Workorder and DemoText, so
   * matching is by position, not by name.
   */
  private ItemWorkorderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemWorkOrderAction, @NonNull View itemWorkOrderBottomLine,
      @NonNull View itemWorkOrderPoint, @NonNull View itemWorkOrderTopLine,
      @NonNull TextView tvDemo1, @NonNull TextView tvDemo2) {
    this.itemWorkorderRoot = rootView;
    this.itemWorkorderAction = itemWorkOrderAction;
    this.itemWorkorderBottomLine = itemWorkOrderBottomLine;
    this.itemWorkorderPoint = itemWorkOrderPoint;
    this.itemWorkorderTopLine = itemWorkOrderTopLine;
    this.itemWorkorderDemoText1 = tvDemo1;
    this.itemWorkorderDemoText2 = tvDemo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return itemWorkorderRoot;
  }

  @NonNull
  public static ItemWorkorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout's own root. If the parent
    // were attached during inflation, the parent would come back instead and bind would look in
    // the wrong tree.
    View root = inflater.inflate(R.layout.item_workorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkorderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run action, bottom line, point, top line, tv_demo1, tv_demo2. With point and
      // tv_demo2 both missing, the exception names point.
      id = R.id.item_work_order_action;
      TextView itemWorkOrderAction = rootView.findViewById(id);
      if (itemWorkOrderAction == null) {
        break missingId;
      }

      id = R.id.item_work_order_bottom_line;
      View itemWorkOrderBottomLine = rootView.findViewById(id);
      if (itemWorkOrderBottomLine == null) {
        break missingId;
      }

      id = R.id.item_work_order_point;
      View itemWorkOrderPoint = rootView.findViewById(id);
      if (itemWorkOrderPoint == null) {
        break missingId;
      }

      id = R.id.item_work_order_top_line;
      View itemWorkOrderTopLine = rootView.findViewById(id);
      if (itemWorkOrderTopLine == null) {
        break missingId;
      }

      id = R.id.tv_demo1;
      TextView tvDemo1 = rootView.findViewById(id);
      if (tvDemo1 == null) {
        break missingId;
      }

      id = R.id.tv_demo2;
      TextView tvDemo2 = rootView.findViewById(id);
      if (tvDemo2 == null) {
        break missingId;
      }

      // Three adjacent arguments are plain Views, and the two demo texts are both TextViews. The
      // compiler cannot catch reordering, so the order must match the constructor's parameters
      // exactly.
      return new ItemWorkorderBinding((LinearLayout) rootView, itemWorkOrderAction,
          itemWorkOrderBottomLine, itemWorkOrderPoint, itemWorkOrderTopLine, tvDemo1, tvDemo2);
    }
    // The message carries the resource name of whichever of the six lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
