/*
 * Draws 27 labels in equal vertical slots and maps the finger's Y position to a slot. The slot
 * index is kept in chosen, which onDraw highlights in bold blue. The listener fires only when the
 * index changes, and lifting the finger clears both the highlight and the dim background.
 */
package com.melvidex.everyenjoy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter column beside the city list: A to Z, then "#". Touching or dragging over it reports
 * the letter under the finger each time it changes.
 */
public class MyLetterListView extends View {

    public interface OnLetterChangedListener {
        /**
         * Receives the label text, a letter or "#".
         */
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no label is highlighted. Resetting to -1 on release lets the next touch on the same
     * letter report again.
     */
    private int chosen = -1;
    /**
     * While true, onDraw dims the whole column.
     */
    private boolean touching;

    public MyLetterListView(Context context) {
        this(context, null);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        // Example: a height of 540 gives 20 px per slot.
        float slot = getHeight() / (float) LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == chosen);
            // Each letter is centred in its slot: the baseline sits half a text height below the
            // middle.
            float y = slot * i + slot / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: y 250 with height 540 gives 250/540*27 = 12.5, which truncates to 12 ("M").
        // Slightly above the top truncates toward zero to "A"; further above or below the bottom
        // gives an out-of-range index that is ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                if (index != chosen && index >= 0 && index < LETTERS.length) {
                    chosen = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                }
                // Redraws on every move so the dim background appears at once, even when the
                // letter has not changed.
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                chosen = -1;
                invalidate();
                return true;
            default:
                // Other actions, such as a second finger, go to the base View.
                return super.onTouchEvent(event);
        }
    }
}
