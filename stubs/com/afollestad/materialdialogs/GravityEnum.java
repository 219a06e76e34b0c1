// Stand-in for material-dialogs 0.9.6 (its AAR needs the old support library): only the members this app calls.
package com.afollestad.materialdialogs;

import android.view.Gravity;

/**
 * Horizontal placement of a dialog's text.
 */
public enum GravityEnum {
    START(Gravity.START),
    CENTER(Gravity.CENTER_HORIZONTAL),
    END(Gravity.END);

    private final int gravity;

    GravityEnum(int gravity) {
        this.gravity = gravity;
    }

    int getGravityInt() {
        return gravity;
    }
}
