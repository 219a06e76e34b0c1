// Stand-in for material-dialogs 0.9.6 (its AAR needs the old support library): only the members this app calls.
package com.afollestad.materialdialogs;

/**
 * The button of a MaterialDialog that was clicked.
 */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
