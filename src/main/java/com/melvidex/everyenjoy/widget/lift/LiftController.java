/*
 * Draws a custom view of circular buttons along a quarter arc whose centre is the bottom-right
 * corner inside the padding, one button per LiftData. Positions and radii depend on both the data
 * and the view size, so setData and onSizeChanged recompute them and onDraw paints the bitmaps
 * with text on top. A single tap inside a button's square selects it and notifies the listener,
 * but only while nothing is selected. After that, taps are ignored until setSelectedIndex or the
 * three-argument setData resets the selection. setType picks the selected bitmap and the
 * unselected text colour; it must run before drawing, and setData always calls it.
 */
package com.melvidex.everyenjoy.widget.lift;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.file.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LiftController extends ViewGroup {

    /**
     * 回调选中的数据
     */
    public interface LiftSelectedListener {
        void onLiftSelected(LiftData data, int index);
    }

    /**
     * 按钮模型
     */
    class LiftButton {
        private LiftData data;
        /**
         * Angle in degrees, fed to Math.cos and Math.sin with screen y pointing down. Values
         * between 180 and 270 therefore place the button up and to the left of the wheel centre.
         */
        private float startAngle;
        private float centerX;
        private float centerY;
        /**
         * Half the side of the square tap area, and also the radius the bitmap is scaled to.
         */
        private float radius;

        public float getCenterX() {
            return centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public LiftData getData() {
            return data;
        }

        public float getRadius() {
            return radius;
        }

        public float getStartAngle() {
            return startAngle;
        }

        public void setCenterX(float centerX) {
            this.centerX = centerX;
        }

        public void setCenterY(float centerY) {
            this.centerY = centerY;
        }

        public void setData(LiftData data) {
            this.data = data;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public void setStartAngle(float startAngle) {
            this.startAngle = startAngle;
        }
    }

    private GestureDetector gestureDetector;
    private LiftSelectedListener selectedListener;

    /**
     * Wheel centre: the bottom-right corner inside the padding, recomputed with each layout pass.
     */
    private float centerX;
    private float centerY;
    /**
     * Distance from the wheel centre to each button centre: the smaller inner dimension minus
     * maxBtnRadius, which leaves room for the largest button.
     */
    private float wheelRadius;

    /**
     * Index into dataList and buttons, with -1 meaning no selection. While it is not -1, taps
     * select nothing.
     */
    private int selectedIndex = -1;
    private int maxBtnRadius;
    private List<LiftData> dataList;
    private List<LiftButton> buttons;
    /**
     * Subtracted from the centre distance before halving. At 0, neighbouring buttons just touch.
     */
    private float radiusOffset = 0;

    /**
     * 按钮颜色样式设置
     */
    private int[] selectedDrawables = {
            R.drawable.btn_lift_selected_blue,
            R.drawable.btn_lift_selected_green,
            R.drawable.btn_lift_selected_pink
    };
    /**
     * Indexed by colorType and used for the text of unselected buttons; selected text is white.
     */
    private int[] themeColors = {
            R.color.theme_color_blue,
            R.color.theme_color_green,
            R.color.theme_color_pink
    };

    private int colorType;
    private Bitmap selectedBitmap;
    private Bitmap normalBitmap;

    public LiftController(Context context) {
        super(context);
        initialize();
    }

    public LiftController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public LiftController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        // ViewGroups skip onDraw unless this flag is cleared, and all the buttons are painted in
        // onDraw.
        setWillNotDraw(false);
        maxBtnRadius = getResources().getDimensionPixelSize(R.dimen.qb_px_160);
        gestureDetector = new GestureDetector(
                getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        LogUtils.logInfo("LiftController", "onSingleTapConfirmed");
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent event) {
                        LogUtils.logInfo("LiftController", "onSingleTapUp");


                        // Taps are ignored while a selection exists, and before any layout has
                        // produced buttons.
                        if (selectedIndex > -1 || buttons == null) return false;

                        for (int i = 0; i < buttons.size(); i++) {
                            LiftButton button = buttons.get(i);
                            // The hit area is a square with half-side equal to the radius, not a
                            // circle. Centres are compared with view-local event coordinates.
                            if (Math.abs(button.getCenterX() - event.getX()) < button.getRadius() &&
                                    Math.abs(button.getCenterY() - event.getY()) < button.getRadius()) {
                                // The first button whose square contains the tap wins. The
                                // selection is stored before the callback, so getSelectedData
                                // inside the callback already returns the tapped item.
                                selectedIndex = i;
                                if (selectedListener != null) {
                                    selectedListener.onLiftSelected(getSelectedData(), selectedIndex);
                                }
                                invalidate();
                                return true;
                            }
                        }
                        return false;
                    }
                });
    }

    // 按钮沿盘的四分之一圆弧均匀排布，按钮半径取与前一个按钮间距的一半，且不超过maxBtnRadius
    private void calculateButtonPositions() {
        if (dataList == null || dataList.size() == 0) return;

        wheelRadius = Math.min(getWidth() - getPaddingStart() - getPaddingEnd(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Example: a 600×400 view with no padding and maxBtnRadius 100 gives wheelRadius 300 and
        // centre (600,400).
        wheelRadius -= maxBtnRadius;

        // 盘的中心点设置在整个布局的右下角
        centerX = getWidth() - getPaddingEnd();
        centerY = getHeight() - getPaddingBottom();
        if (buttons == null) {
            buttons = new ArrayList<>();
        } else {
            // Buttons are rebuilt from scratch on each call, so indexes always match dataList.
            buttons.clear();
        }

        // n items split the 90° arc into n+1 equal gaps, so no button sits on either end. With 3
        // items the angles are 202.5°, 225° and 247.5°.
        float degreePiece = 90f / (dataList.size() + 1);
        for (int i = 0; i < dataList.size(); i++) {
            LiftButton liftButton = new LiftButton();
            liftButton.setStartAngle(180 + degreePiece * (i + 1));
            liftButton.setCenterX((float) (centerX + wheelRadius * Math.cos(liftButton.getStartAngle() * Math.PI / 180)));
            liftButton.setCenterY((float) (centerY + wheelRadius * Math.sin(liftButton.getStartAngle() * Math.PI / 180)));
            liftButton.setData(dataList.get(i));
            float preX;
            float preY;
            if (i == 0) {
                // The first button is measured against the arc's 180° end point, which lies
                // wheelRadius left of the corner; later buttons are measured against the previous
                // button.
                preX = getWidth() - wheelRadius;
                preY = centerY;
            } else {
                preX = buttons.get(i - 1).getCenterX();
                preY = buttons.get(i - 1).getCenterY();
            }
            LogUtils.logInfo("calc ----------------------");
            LogUtils.logInfo("calc preX : " + preX);
            LogUtils.logInfo("calc preY : " + preY);
            LogUtils.logInfo("calc x : " + liftButton.getCenterX());
            LogUtils.logInfo("calc y : " + liftButton.getCenterY());
            float deltaX = liftButton.getCenterX() - preX;
            float deltaY = liftButton.getCenterY() - preY;
            // Half the gap to the previous centre, capped at maxBtnRadius. In the 300-radius
            // example each chord is 2·300·sin 11.25° ≈ 117, so each radius is about 58.5.
            float dataRadius = ((float) Math.sqrt(deltaX * deltaX + deltaY * deltaY) - radiusOffset) / 2;
            liftButton.setRadius(Math.min(dataRadius, maxBtnRadius));
            LogUtils.logInfo("calc data radius : " + liftButton.getRadius());
            LogUtils.logInfo("calc data maxBtnRadius : " + maxBtnRadius);
            buttons.add(liftButton);
        }
    }


    public Rect measureTextBounds(Paint pen, String text) {
        Rect bounds = new Rect();
        pen.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }


    /**
     * 绘制按钮
     * @param canvas 画布
     */
    private void drawButtons(Canvas canvas) {
        Paint textPen = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Side of the square inscribed in the first button's circle, r·√2. All text is sized from
        // it at 0.4·side: for r = 58.5 the side is about 82.7 and the text size about 33.1.
        double maxRectSize = Math.sqrt(Math.pow(buttons.get(0).getRadius() * 2,2)/2);

        float textSize = (float) (maxRectSize/2 * 0.8f);
        textPen.setTextSize(textSize);
        textPen.setFakeBoldText(true);
        for (int i = 0; i < buttons.size(); i++) {
            LiftButton button = buttons.get(i);
            canvas.save();

            // Scales the bitmap so its width equals the button's diameter. The pivot and the draw
            // point are both the top-left of the button's square, so the scaled bitmap starts
            // exactly there.
            float scale = 2 * button.getRadius() / (selectedIndex == i ? selectedBitmap : normalBitmap).getWidth();
            LogUtils.logInfo("LiftController", "scale : " + scale);
            LogUtils.logInfo("LiftController", "bitmapWidth : " + selectedBitmap.getWidth());
            LogUtils.logInfo("LiftController", "CenterX : " + button.getCenterX());
            LogUtils.logInfo("LiftController", "CenterY : " + button.getCenterY());
            LogUtils.logInfo("LiftController", "dataRadius : " + button.getRadius());

            canvas.scale(scale, scale,
                    button.getCenterX() - button.getRadius(),
                    button.getCenterY() - button.getRadius());
            canvas.drawBitmap(selectedIndex == i ? selectedBitmap : normalBitmap,
                    button.getCenterX() - button.getRadius(),
                    button.getCenterY() - button.getRadius(), textPen);
            canvas.restore();
            // Dashes are replaced with "B" before measuring, and that replaced string is the one
            // drawn.
            String placeholdedText = button.getData().getText().replace("-","B");
            Rect textBound = measureTextBounds(textPen,placeholdedText);

            textPen.setColor(ContextCompat.getColor(getContext(),selectedIndex == i ? android.R.color.white : themeColors[colorType]));
            // Centres the text horizontally on the button. The baseline sits half the text height
            // below the centre, so the glyphs sit roughly centred vertically.
            canvas.drawText(
                    placeholdedText,
                    button.getCenterX() - textBound.width()/2,
                    button.getCenterY() + textBound.height()/2,
                    textPen);
        }
    }

    public int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public LiftData getSelectedData() {
        // Returns null when nothing is selected or there is no data.
        if (selectedIndex == -1 || dataList == null || dataList.size() == 0) {
            return null;
        }
        return dataList.get(selectedIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList == null || dataList.isEmpty()) return;
        // draw buttons
        drawButtons(canvas);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            // Each child is laid out with the same l, t, r, b bounds this view received.
            child.layout(l, t, r, b);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // One default size serves both axes: an exact spec uses the spec's size, an at-most spec
        // uses the smaller of the two, and an unspecified spec uses the default.
        int defaultHeight = getResources().getDimensionPixelSize(R.dimen.qb_px_150);
        setMeasuredDimension(
                Math.max(getSuggestedMinimumWidth(), resolveSize(defaultHeight, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(defaultHeight, heightMeasureSpec))
        );
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Positions depend on width and height, so they are recomputed whenever the size changes.
        calculateButtonPositions();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Always consuming the event keeps the down-to-up stream coming, which GestureDetector
        // needs to report single taps.
        return true;
    }

    public void setData(List<LiftData> dataList, int type) {
        // selectedIndex is left as it was, so an earlier selection stays drawn; the three-argument
        // overload adjusts it against the new list.
        this.dataList = dataList;
        setType(type);
        calculateButtonPositions();
        invalidate();
    }

    public void setLiftSelectedListener(LiftSelectedListener listener) {
        selectedListener = listener;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        invalidate();
    }


    public void setType(@LiftColorType int type) {
        colorType = type;
        // type indexes both the selectedDrawables and themeColors arrays, so it must be one of the
        // three LiftColorType values. Both bitmaps are decoded again on every call.
        selectedBitmap = BitmapFactory.decodeResource(getResources(), selectedDrawables[type]);
        normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_lift_normal);
    }

    public void setData(List<LiftData> dataList, int type, int selectedIndex) {
        // -1 clears the selection. Another out-of-range index keeps the previous selection while
        // it still fits the new list. It is applied before setData so the redraw already shows it.
        if (selectedIndex >= -1 && selectedIndex < dataList.size()) {
            this.selectedIndex = selectedIndex;
        } else if (this.selectedIndex >= dataList.size()) {
            this.selectedIndex = -1;
        }
        setData(dataList,type);
    }
}
