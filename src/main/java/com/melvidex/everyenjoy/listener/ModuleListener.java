/*
 * Binds each ModuleBean row of a recycler list: getBodyHolder builds a holder whose initView looks
 * up the bean by position and hands it to initItemView. That method wires the row click to the
 * supplied listener and sets the label, image, edit button and notice dot. In simple mode it also
 * paints a gradient background chosen by position. The editing flag and notice state are only read
 * while a row is bound, so changes show up only after rows are rebound.
 */
package com.melvidex.everyenjoy.listener;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.file.DisplayUtil;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.ModuleBean;
import com.melvidex.everyenjoy.util.NoticeUtil;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.holder.HolderHelper;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class ModuleListener extends BodyListener<ModuleBean> {

  /**
   * Only read during binding, so setEditing alone does not change rows already on screen.
   */
  private boolean editing;
  // 设置简单模式
  private boolean isSimpleMode;

  /**
   * isSimpleMode is fixed for the object's lifetime; a null listener makes row clicks do nothing.
   */
  public ModuleListener(MyRecyclerViewClickListener<ModuleBean> listener,
    boolean isSimpleMode) {
    this.listener = listener;
    this.isSimpleMode = isSimpleMode;
  }

  private void initItemView(Context context, final HolderHelper holderHelper, View itemView,
    final ModuleBean bean, final int position) {
    // 如果是简单模式，将改变模块Item的颜色
    // 模块
    itemView.findViewById(R.id.item_module_parent).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onItemClick(position, bean);
        }
      }
    });
    // 名称
    String label;
    if (!TextUtils.isEmpty(bean.getLabel())) {
      label = bean.getLabel();
    } else {
      // An empty or null label falls back to the last entry of moduleLabels.
      label = context.getString(AppConstants.moduleLabels[AppConstants.moduleLabels.length - 1]);
    }
    holderHelper.setText(R.id.item_module_text, label);
    // The last moduleIcons entry is shown if the image fails to load.
    ImageLoader2.getInstance()
      .displayWithError(context, bean.getImageUrl(),
        (ImageView) holderHelper.getView(R.id.item_module_image),
        AppConstants.moduleIcons[AppConstants.moduleIcons.length - 1]);
    // 修改按钮
    holderHelper.setVisibility(R.id.item_module_edit, editing ? View.VISIBLE : View.GONE);
    // 通知红点，模块key为5且存在通知时显示
    if (bean.getKey() == 5 && NoticeUtil.existNoticeId()) {
      holderHelper.setVisibility(R.id.item_module_point, View.VISIBLE);
    } else {
      holderHelper.setVisibility(R.id.item_module_point, View.GONE);
    }
    // 简单模式
    if (isSimpleMode) {
      setBg(context, holderHelper, position);
    }
  }

  /**
   * Each row holds a gradient's start and end color: the same RGB, first fully opaque, then with
   * alpha 0xBF.
   */
  private static final int[][] BG_COLOR = {{0xFF6059F7, 0xBF6059F7,},
                                           {0xFF005BEA, 0xBF005BEA,},
                                           {0xFFFE4880, 0xBFFE4880,},
                                           {0xFFF83600, 0xBFF83600,},};

  private void setBg(Context context, HolderHelper holderHelper, int position) {
    GradientDrawable gradientDrawable = new GradientDrawable();
    // 矩形
    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
    // 左上->右下
    gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
    // 按位置循环选取渐变颜色
    gradientDrawable.setColors(BG_COLOR[position % 4]);
    // 设置圆角10
    gradientDrawable.setCornerRadius(DisplayUtil.dp2px(context, 10.0F));
    // This replaces the parent's whole background with the gradient.
    holderHelper.getView(R.id.item_module_parent).setBackground(gradientDrawable);
  }

  private MyRecyclerViewClickListener<ModuleBean> listener;

  @Override public CustomHolder getBodyHolder(Context context, List<ModuleBean> datas,
    int layoutId) {
    return new CustomHolder<ModuleBean>(context, datas, layoutId) {
      @Override
      public void initView(final int position, List<ModuleBean> datas, Context context) {
        // Indexes datas directly, so position must be within the list's bounds.
        final ModuleBean bean = datas.get(position);
        initItemView(context, holderHelper, itemView, bean, position);
      }
    };
  }

  public boolean isEditing() {
    return editing;
  }

  public void setEditing(boolean editing) {
    this.editing = editing;
  }

  public static int FLAG_ADD = 0x0;
  public static int FLAG_REMOVE = 0x1;
}
