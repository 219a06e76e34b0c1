/*
 * Horizontal progress bar drawn as a line with a percentage label riding at the reached point: the
 * reached segment, then the label, then the unreached segment. XML attributes set colors, text
 * size, gap, bar thickness and label visibility once in the constructor. onMeasure fits the height
 * to the taller of the text and the bar when it is not fixed. onDraw reserves the label's width
 * from the content width so the label still fits at full progress.
 */
package com.gardatro.viewfractory.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.gardatro.viewfractory.R;
import com.gardatro.viewfractory.utils.ScreenUtils;
import com.gardatro.viewfractory.utils.ViewUtils;

/**
 * 横向的带数字的进度条
 */
public class HorizontalProgress extends ProgressBar {

    /**
     * 默认进度条高度
     */
    private int defaultHeight;

    /**
     * 画笔
     */
    public Paint paint = new Paint();


    /**
     * textView的宽度
     */
    public int textWidth;

    /**
     * barWidth 进度条的实际宽度
     */
    public int barWidth;

    /**
     * 默认drawText的x方向的偏移量
     */
    private final static int DEFAULT_TEXT_OFFSET = 10;

    /**
     * 默认drawText的字体大小
     */
    private final static int DEFAULT_TEXT_SIZE = 10;

    /**
     * 默认drawText的颜色
     */
    private final static int DEFAULT_TEXT_COLOR = 0XFFFC00D1;

    /**
     * 已到达位置的进度条颜色
     */
    public int reachedColor;

    /**
     * Derived from textVisibility in initAttributes; onDraw checks only this flag.
     */
    public boolean textVisible = true;

    /**
     * 未到达位置的进度条颜色
     */
    public int unreachedColor;

    /**
     * 定义是否显示进度文字
     * VISIBLE 代表显示
     * 其他值代表不显示
     */
    public int textVisibility;

    /**
     * 进度条text文字颜色
     */
    public int textColor;

    /**
     * 进度条是否已到尽头
     */
    public boolean reachedEnd = false;

    /**
     * 进度条的Y方向的宽度
     */
    public int progressHeight ;


    /**
     * 进度条text文字字号
     */
    public int textSize ;

    /**
     * 默认未到达位置进度条颜色
     */
    private static final int DEFAULT_UNREACHED_COLOR = 0XFFD3D6DA;

    /**
     * 默认进度条Y方向的宽高--2dp
     */
    private static final int DEFAULT_HEIGHT_DP =  2;

    /**
     * textView与进度条的间距
     */
    public int textOffset;

    public HorizontalProgress(Context context) {
        this(context, null);
    }

    public HorizontalProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(true);
        initAttributes(context, attrs, defStyle);
        // One paint serves both text and lines, so onDraw sets its color before each element.
        paint.setColor(textColor);
        paint.setTextSize(textSize);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Must run before the attribute reads, because the bar-height lookup falls back to this
        // value.
        defaultHeight = ScreenUtils.dpToPx(context,DEFAULT_HEIGHT_DP);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgress);
        this.textColor = typedArray.getColor(R.styleable.HorizontalProgress_progress_text_color, DEFAULT_TEXT_COLOR);
        // Defaults to the text color read on the line above, so these two reads must stay in this
        // order.
        this.reachedColor = typedArray.getColor(R.styleable.HorizontalProgress_progress_reached_color, textColor);
        this.unreachedColor = typedArray.getColor(R.styleable.HorizontalProgress_progress_unreached_color, DEFAULT_UNREACHED_COLOR);
        // getDimension returns pixels, so the fallback is 10 raw pixels, not scaled by density.
        this.textSize = (int) typedArray.getDimension(R.styleable.HorizontalProgress_progress_text_size,
                DEFAULT_TEXT_SIZE);
        // The fallback is the field's current value, 0, since nothing has assigned it yet.
        this.textOffset = (int) typedArray.getDimension(R.styleable.HorizontalProgress_progress_text_offset, textOffset);
        this.progressHeight = (int) typedArray.getDimension(R.styleable.HorizontalProgress_progress_height, defaultHeight);
        // Any value other than VISIBLE hides the label.
        this.textVisibility = typedArray.getInt(R.styleable.HorizontalProgress_progress_text_visibility, VISIBLE);
        if (textVisibility != VISIBLE) {
            textVisible = false;
        }
        typedArray.recycle();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Moves the origin to the left padding and the vertical middle, so y = 0 is the bar's
        // center line.
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        // Example: progress 30 with max 100 gives 0.3.
        float ratio = getProgress() * 1.0f / getMax();
        if (textVisible) {
            // Measured before barWidth so the label's room is reserved; when the label is hidden,
            // textWidth keeps its last value (0 if never measured).
            textWidth = (int) paint.measureText(ViewUtils.formatNumber(ratio * 100) + "%");
        }
        // Example: width 300, padding 10 and 10, label 40 gives a barWidth of 240, so 0.3 progress
        // reaches x = 72.
        barWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float progressReachedX = barWidth * ratio;
        // Only a ratio above 1 reaches this branch; it sets reachedEnd, which stops the unreached
        // segment from being drawn.
        if (progressReachedX > barWidth) {
            progressReachedX = barWidth;
            reachedEnd = true;
        }
        float end = progressReachedX - textOffset / 2;
        if (end > 0) {
            paint.setColor(reachedColor);
            paint.setStrokeWidth(progressHeight);
            canvas.drawLine(0, 0, end, 0, paint);
        }
        if (textVisible) {
            paint.setColor(textColor);
            String text = ViewUtils.formatNumber(ratio * 100) + "%";
            textWidth = (int) paint.measureText(text);
            // ascent is negative, so with ascent −10 and descent 3 the sum −7 becomes 7 / 2 = 3
            // after integer division, lowering the baseline so the glyphs center on y = 0.
            int y = -(int) (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, progressReachedX, y, paint);
        }
        if (!reachedEnd) {
            paint.setColor(unreachedColor);
            paint.setStrokeWidth(progressHeight);
            // Starts half the gap past the label's right edge and ends at barWidth + textWidth,
            // the right edge of the content area.
            canvas.drawLine(progressReachedX + textOffset / 2 + textWidth, 0, barWidth
                    + textWidth, 0, paint);
        }
        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: text height 14, bar 3, padding 4 top and 4 bottom gives an exact height of 22.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            float textHeight = paint.descent() - paint.ascent();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getPaddingTop() + getPaddingBottom() + Math
                    .max(textHeight, progressHeight)), MeasureSpec.EXACTLY);
        }
        // Keeps the width the superclass measured and sets only the height.
        setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
