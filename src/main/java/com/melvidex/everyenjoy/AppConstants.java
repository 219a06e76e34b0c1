package com.melvidex.everyenjoy;

/**
 * App-wide constants: the user-plots database name, the home module icons and labels (indexed by
 * module key, the last entry is the fallback), the notice icons and the after-door news page.
 */
public class AppConstants {
    public static final String userPlotsKey = "user_plots";
    public static final String PlotsTable = userPlotsKey;
    public static final String USER_PLOTS_KEY = userPlotsKey;

    public static final int[] moduleIcons = {
            R.drawable.icon_module_0, R.drawable.icon_module_1, R.drawable.icon_module_2, R.drawable.icon_module_3,
            R.drawable.icon_module_4, R.drawable.icon_module_5, R.drawable.icon_module_6, R.drawable.icon_module_7};

    public static final int[] moduleLabels = {
            R.string.module_label_10, R.string.module_label_1, R.string.module_label_2, R.string.module_label_10,
            R.string.module_label_4, R.string.module_label_5, R.string.module_label_10, R.string.module_label_10,
            R.string.module_label_10, R.string.module_label_9, R.string.module_label_10, R.string.module_label_10,
            R.string.module_label_12, R.string.module_label_13, R.string.module_label_14, R.string.module_label_10};

    public static final int[] noticeIcons = {
            R.drawable.icon_notice_0, R.drawable.icon_notice_1, R.drawable.icon_notice_2, R.drawable.icon_notice_3};

    /** The news page shown after a door opens; takes the garden id. */
    public static final String openDoorUrl = BuildInfo.BASE_URL + "page/index.html?action=openDoor&gardenId=%d";
}
