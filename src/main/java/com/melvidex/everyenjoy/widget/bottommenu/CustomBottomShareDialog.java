/*
 * Shows a bottom-sheet dialog fragment with a four-column grid of share targets, each an icon and
 * a label, all built in code. The listener and items arrive through the two-argument constructor.
 * onCreateDialog builds the content layout once, places it in a MyBottomSheetDialog, and sets the
 * sheet's peek height to the content's measured height after layout. Tapping a cell passes its
 * position and item to the listener and dismisses the sheet. The no-argument constructor leaves
 * the list empty and the listener null, so taps then neither call back nor dismiss.
 */
package com.melvidex.everyenjoy.widget.bottommenu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.cutline.DividerGridItemDecoration;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomBottomShareDialog extends BottomSheetDialogFragment {
    /**
     * Tag under which showSafely adds the fragment to the FragmentManager.
     */
    public static final String BOTTOM_MENU_TAG = "BOTTOM_MENU";

    /**
     * Scales dp by the display density and truncates toward zero, e.g. 5 dp at density 2.75 gives
     * 13.75 and returns 13.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private ItemClickListener<ShareData> itemClickListener;

    /**
     * Set in onAttach and used by initContentView and the cell binder, so content can only be
     * built after the fragment is attached.
     */
    private Context context;
    private int accentColor = Color.parseColor("#55C1FF");

    private List<ShareData> shareItems = new ArrayList<>();
    private LinearLayout contentLayout;

    /**
     * Taken from the sheet container in onCreateDialog; the posted runnable later sets its peek
     * height.
     */
    protected BottomSheetBehavior behavior;
    protected Dialog dialog;

    public CustomBottomShareDialog() {
    }

    /**
     * #初始化内容View
     */
    private void initContentView() {
        // Built once per fragment instance and reused if onCreateDialog runs again, which is why
        // onDestroy detaches it from its old parent.
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        RecyclerView recyclerView = new RecyclerView(context);
        // Four cells per row; the grid adds as many rows as shareItems needs.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));


        recyclerView.setBackgroundColor(Color.parseColor("#cccccc"));

        // The adapter gets the shareItems list itself, so the constructor must have filled it
        // before the dialog is created.
        recyclerView.setAdapter(new DefaultAdapter<>(context, shareItems, R.layout.item_share, new BodyListener<ShareData>() {

            @Override
            public CustomHolder getBodyHolder(Context context, List<ShareData> lists, int itemID) {
                return new CustomHolder<ShareData>(context, lists, itemID) {

                    @Override
                    public void initView(final int position, final List<ShareData> shareList, Context context) {
                        // The icon is loaded with the fragment's stored context rather than the
                        // holder's context argument.
                        ImageLoader2.getInstance().displayResource(CustomBottomShareDialog.this.context,   shareList.get(position).iconResId,(ImageView) holderHelper.getView(R.id.item_share_icon));
                        holderHelper.setText(R.id.item_share_label, shareList.get(position).label);
                        // All four corners are square, so cells tile edge to edge: grey when
                        // pressed and white otherwise, over the recycler's grey background.
                        itemView.setBackground(createPressableBackground(false, false, false, false));
                        itemView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                LogUtils.logInfo("shareDialog click");
                                // With no listener the tap is only logged and the sheet stays
                                // open.
                                if (itemClickListener != null) {
                                    LogUtils.logInfo("shareDialog click 1");
                                    // The position captured when the cell was bound is reported,
                                    // along with the item at that position.
                                    itemClickListener.onItemClick(position, shareList.get(position));
                                    dismiss();
                                }
                            }


                        }));
                    }
                };
            }
        }));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context));
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(recyclerView, linearLayoutParams);
    }

    /**
     * #动态创建一个按下与普通状态下拥有不同背景色的RectShape Drawable
     * <p>
     * 四个参数依次表示左上、右上、右下、左下四个角是否需要设置圆角
     *
     * @param isLTRadius 左上角是否需要设置圆角
     * @param isRTRadius 右上角是否需要设置圆角
     * @param isRBRadius 右下角是否需要设置圆角
     * @param isLBRadius 左下角是否需要设置圆角
     * @return 按下与普通状态的背景
     */
    public StateListDrawable createPressableBackground(boolean isLTRadius, boolean isRTRadius,
                                                       boolean isRBRadius, boolean isLBRadius) {
        // A StateListDrawable uses the first entry whose states match. The empty state set below
        // matches everything, so the pressed entry must be added first or it would never be
        // chosen.
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable drawable1 = createRoundRectDrawable(5, 0xffcccccc, isLTRadius, isRTRadius,
                isRBRadius, isLBRadius);
        // int[] { android.R.attr.state_pressed } 按下的意思
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable1);
        Drawable drawable2 = createRoundRectDrawable(5, 0xffffffff, isLTRadius, isRTRadius,
                isRBRadius, isLBRadius);
        // int[] { } 是常规状态
        stateListDrawable.addState(new int[]{}, drawable2);
        return stateListDrawable;
    }

    /**
     * #动态创建一个带圆角的RectShape Drawable
     * <p>
     * 四个布尔参数依次表示左上、右上、右下、左下四个角是否需要设置圆角
     *
     * @param radius     圆角大小 默认单位dp
     * @param color      颜色
     * @param isLTRadius 左上角是否需要设置圆角
     * @param isRTRadius 右上角是否需要设置圆角
     * @param isRBRadius 右下角是否需要设置圆角
     * @param isLBRadius 左下角是否需要设置圆角
     * @return 圆角矩形Drawable
     */
    public Drawable createRoundRectDrawable(int radius, int color,
                                            boolean isLTRadius, boolean isRTRadius,
                                            boolean isRBRadius, boolean isLBRadius) {
        // 创建圆角矩形
        // radiusRect的内容是8个数，对应4要素，其中radiusRect[0]和radiusRect[1]对应“左上角”这个点的圆角大小
        // 依次4点4要素，分别是左上，右上，右下，左下
        // 4要素，包含x和y两个方向的圆角大小，不过一般同一边的圆角大小是一样的，所以这8个数一般分为4组，每组的x和y对应的数都是一样的
        float dp = dpToPx(getContext(), radius);
        // Every corner uses the same 5 dp value, converted to px once, for both its x and its y
        // radius, or 0 when that corner is square. For example, only top-left true at density 2
        // gives {10,10,0,0,0,0,0,0}.
        float topLeftX = isLTRadius ? dp : 0;
        float topLeftY = isLTRadius ? dp : 0;

        float topRightX = isRTRadius ? dp : 0;
        float topRightY = isRTRadius ? dp : 0;

        float bottomLeftX = isLBRadius ? dp : 0;
        float bottomLeftY = isLBRadius ? dp : 0;

        float bottomRightX = isRBRadius ? dp : 0;
        float bottomRightY = isRBRadius ? dp : 0;
        float[] radiusRect = new float[]{
                topLeftX, topLeftY,
                topRightX, topRightY,
                bottomRightX, bottomRightY,
                bottomLeftX, bottomLeftY
        };
        // Null inset and inner radii give a solid filled shape with no hollow centre.
        RoundRectShape rr = new RoundRectShape(radiusRect,
                null,
                null);

        ShapeDrawable drawable = new ShapeDrawable(rr);
        // 颜色值
        drawable.getPaint().setColor(color);
        return drawable;
    }


    public void setAccentColor(int accentColor){

        this.accentColor = accentColor;
    }

    /**
     * The lint suppression covers a fragment constructor that takes arguments. The system
     * recreates fragments through the no-argument constructor, which drops these values.
     */
    @SuppressLint("ValidFragment")
    public CustomBottomShareDialog(ItemClickListener<ShareData> itemClickListener, @NonNull ShareData... items) {
        this.itemClickListener = itemClickListener;
        // The varargs are copied into a fresh ArrayList. Later writes to the caller's array do not
        // change the grid.
        shareItems = new ArrayList<>();
        shareItems.addAll(Arrays.asList(items));
    }
    public void showSafely(FragmentManager fragmentManager) {
        // An already-added fragment is not shown a second time.
        if (!isAdded()) {
            show(fragmentManager, BOTTOM_MENU_TAG);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme() passes the fragment's dialog theme to the sheet dialog.
        this.dialog = new MyBottomSheetDialog(getContext(), getTheme());
        if (contentLayout == null) {
            initContentView();
        }
        dialog.setContentView(contentLayout);
        // setContentView must come first, because only then does contentLayout have a parent: the
        // sheet view that BottomSheetBehavior attaches to. Clearing that parent's background lets
        // the cells' own backgrounds show.
        behavior = BottomSheetBehavior.from(((View) contentLayout.getParent()));
        ((View) contentLayout.getParent()).setBackgroundColor(0);

        // Posting defers the call until after layout, when getHeight() is measured. Using the full
        // content height as the peek height opens the sheet with the whole grid visible.
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                behavior.setPeekHeight(contentLayout.getHeight());
            }
        });
        return this.dialog;
    }

    @Override
    public void onDestroy() {
        // Removes the reused contentLayout from the old dialog's container so a later
        // onCreateDialog on this instance can give it a new parent.
        super.onDestroy();
        ((ViewGroup) contentLayout.getParent()).removeView(contentLayout);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window mWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Sets the backdrop behind the sheet to half dim; this is done in onStart, when the
        // dialog's window is available.
        lp.dimAmount = 0.5f;
        mWindow.setAttributes(lp);

    }

    /**
     * One grid cell: a drawable resource id for the icon and the label text.
     */
    public static class ShareData {
        public String label;
        public int iconResId;
        public ShareData(int iconResId, String label) {
            this.iconResId = iconResId;
            this.label = label;
        }
    }

}
