/*
 * Shows text read-only, aligned to the top on a white background, where dragging selects text
 * instead of placing a cursor. A press anchors the selection start at the touched character, and
 * each move or release extends the selection to the character under the finger.
 */
package com.melvidex.everyenjoy.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class TextPage extends AppCompatEditText {

    private int selectionStart;

    public TextPage(Context context) {
        super(context);
        initStyle();

    }

    private void initStyle() {
        setGravity(Gravity.TOP);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        Layout layout = getLayout();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Adding getScrollY maps the touch onto the content when the text has scrolled.
                int line = layout.getLineForVertical(getScrollY() + (int) event.getY());
                selectionStart = layout.getOffsetForHorizontal(line, (int) event.getX());
                Selection.setSelection(getEditableText(), selectionStart);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE: {
                int line = layout.getLineForVertical(getScrollY() + (int) event.getY());
                int selectionEnd = layout.getOffsetForHorizontal(line, (int) event.getX());
                Selection.setSelection(getEditableText(), selectionStart, selectionEnd);
                break;
            }
        }
        // Always returning true consumes every touch, so EditText's own cursor and long-press
        // handling never runs.
        return true;
    }

    /**
     * The empty body adds no items to the context menu.
     */
    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
    }

    /**
     * Returning false makes the text non-editable by default.
     */
    @Override
    public boolean getDefaultEditable() {
        return false;
    }

}
