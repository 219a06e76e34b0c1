package com.melvidex.everyenjoy.widget.lift;

/**
 * Holds the label text shown on one lift button.
 */
public class LiftData {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
