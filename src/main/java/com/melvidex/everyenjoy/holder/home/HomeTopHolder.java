/*
 * Binds one home module entry in a grid: its icon, label, red-dot badge and click. Each item draws
 * on ModuleBean fields and falls back to the static AppConstants icon and label arrays indexed by
 * the module key. In simple mode the holder uses a different layout and also gets per-position
 * padding and a gradient background. Clicks go through notifyItemClick to the listener that a
 * factory sets.
 */
package com.melvidex.everyenjoy.holder.home;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.file.DisplayUtil;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.ModuleBean;
import com.melvidex.everyenjoy.util.NoticeUtil;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class HomeTopHolder extends CustomHolder<ModuleBean> {

    private boolean simpleMode;

    /**
     * The simpleMode flag picks the layout here and later decides whether applyItemStyle runs, so
     * the two must agree.
     */
    public HomeTopHolder(Context context, List<ModuleBean> datas, boolean simpleMode) {
        super(context, datas, simpleMode ? R.layout.top_home_module_simple : R.layout.top_home_module);
        this.simpleMode = simpleMode;
    }

    /**
     * Passes the clicked position and its ModuleBean to the listener when one is set. If no
     * listener is set, the tap is ignored.
     */
    private void notifyItemClick(final int po, final List<ModuleBean> ls, View v) {
        if (listener != null) {
            listener.onItemClick(po, ls.get(po));
        }
    }

    @Override
    public void initView(final int position, final List<ModuleBean> datas, Context context) {
        itemView.setOnClickListener(new SafeClickListener(view -> notifyItemClick(position, datas, view)));
        // Key 1024 marks the trailing "more" entry
        if (datas.get(position).getKey() != 1024) {
            // With no image URL, the key picks a bundled icon. A key outside 0..length-1 clamps to
            // the last icon, so with a 10-entry array, key 12 or -1 both use index 9.
            if (TextUtils.isEmpty(datas.get(position).getImageUrl())) {
                holderHelper.setImageResource(R.id.top_home_module_image, AppConstants.moduleIcons[datas.get(position).getKey() >= 0 && datas.get(position).getKey() < AppConstants.moduleIcons.length ? datas.get(position).getKey() : AppConstants.moduleIcons.length - 1]);
            } else {
                LogUtils.logInfo("homeTopImage : " + datas.get(position).getImageUrl());
                // The remote image uses the last bundled icon as its error placeholder, the same
                // icon the clamp above falls back to.
                ImageLoader2.getInstance().displayWithError(context, datas.get(position).getImageUrl(), (ImageView) holderHelper.getView(R.id.top_home_module_image), AppConstants.moduleIcons[AppConstants.moduleIcons.length - 1]);
            }
            if (TextUtils.isEmpty(datas.get(position).getLabel())) {
                // Same clamp as the icon: an out-of-range key shows the last label resource
                // instead of throwing.
                holderHelper.setTextRes(R.id.top_home_module_label, AppConstants.moduleLabels[datas.get(position).getKey() >= 0 && datas.get(position).getKey() < AppConstants.moduleLabels.length ? datas.get(position).getKey() : AppConstants.moduleLabels.length - 1]);
            } else {
                holderHelper.setText(R.id.top_home_module_label, datas.get(position).getLabel());
            }
        } else {
            holderHelper.setImageResource(R.id.top_home_module_image, R.drawable.icon_more);
            holderHelper.setText(R.id.top_home_module_label, context.getString(R.string.more));
        }
        // This line sets the badge from the bean first, then the key-5 check below may force it
        // visible. The order matters: swapping them would let the bean's flag hide a pending
        // notice.
        holderHelper.setVisibility(R.id.top_home_module_point, datas.get(position).isRedPointShow() ? View.VISIBLE : View.GONE);
        if (datas.get(position).getKey() == 5 && NoticeUtil.existNoticeId()) {
            holderHelper.setVisibility(R.id.top_home_module_point, View.VISIBLE);
        }
        if (simpleMode) {
            applyItemStyle(position);
        }
    }

    private void applyItemStyle(int position) {
        // p1 is the wide padding dimension and p2 the narrow one, both read from resources on each
        // bind.
        int p1 = (int) context.getResources().getDimension(R.dimen.qb_px_50);
        int p2 = (int) context.getResources().getDimension(R.dimen.qb_px_25);
        // Items alternate by index. Index 0 gets wide left and narrow right padding, index 1 gets
        // narrow left and wide right, and so on. The top always gets p1 and the bottom 0.
        if ((position + 1) % 2 == 0) {
            holderHelper.getView(R.id.ll_root).setPadding(p2, p1, p1, 0);
        } else {
            holderHelper.getView(R.id.ll_root).setPadding(p1, p1, p2, 0);
        }
        // A fresh rounded-rectangle gradient runs top-left to bottom-right for each bind, colored
        // by the pair at this position, with a 10dp corner radius.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
        gradientDrawable.setColors(colors[position]);
        gradientDrawable.setCornerRadius(DisplayUtil.dp2px(context, 10.0F));
        holderHelper.getView(R.id.ll_bg).setBackground(gradientDrawable);
    }

    /**
     * Gradient color pairs for simple mode, indexed by item position. Each inner array is handed
     * to setColors as the start and end colors. It holds four pairs.
     */
    private static final int[][] colors = new int[][]{
            new int[]{-10462729, -1084204553},
            new int[]{-16753686, -1090495510},
            new int[]{-112512, -1073854336},
            new int[]{-510464, -1074252288}
    };
}
