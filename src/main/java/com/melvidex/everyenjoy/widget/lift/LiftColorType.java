/*
 * Lists the colour scheme indexes accepted by LiftController.setType.
 */
package com.melvidex.everyenjoy.widget.lift;

public @interface LiftColorType {
    int COLOR_BLUE = 0;
    int COLOR_GREEN = 1;
    int COLOR_PINK = 2;
}
