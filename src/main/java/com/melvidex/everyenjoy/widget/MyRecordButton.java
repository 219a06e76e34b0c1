/*
 * Hold-to-record button: a touch down reports a start to the RecordCallback and an up or cancel
 * reports a stop, then the normal button touch handling runs. setCallback must be called before
 * the first touch, since the callback is used without a null check.
 */
package com.melvidex.everyenjoy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

public class MyRecordButton extends AppCompatButton {

    private RecordCallback callback;

    public MyRecordButton(Context context) {
        super(context);
    }

    public MyRecordButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecordButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Press starts recording; release or ACTION_CANCEL stops it, so onRecordStop also
        // runs on a cancelled gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Asks ancestors not to intercept the rest of the gesture, so a scrolling parent
            // cannot take it over and end the recording early with a cancel.
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            callback.onRecordStart();
            performClick();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            callback.onRecordStop();
        }
        // The super call keeps the pressed state and normal click handling, and its result decides
        // whether this view gets the rest of the gesture.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }


    public interface RecordCallback {
        void onRecordStart();
        void onRecordStop();
    }


}
