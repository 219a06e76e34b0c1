// Stand-in for the whiteboard library's resource class (not served): the one resource the app uses, which the
// app's own resources define (res/values: color gray).
package com.yinghe.whiteboardlib;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int gray = com.melvidex.everyenjoy.R.color.gray;

        private color() {
        }
    }
}
