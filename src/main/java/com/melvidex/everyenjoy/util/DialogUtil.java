/*
 * Shows a custom two-button AlertDialog inflated from custom_dialog_layout, with overloads that
 * fill in default texts and flags. The last created dialog is kept in a static field. Both button
 * listeners dismiss that dialog after calling the caller's AlertDialogBtnClickListener. Back-key
 * cancel depends on the button texts; outside-touch cancel depends on a flag.
 */
package com.melvidex.everyenjoy.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.SafeClickListener;

/**
 * 自定义弹窗
 */
public class DialogUtil {
    /**
     * Holds only the most recently created dialog, and a click dismisses whatever this field
     * refers to at that moment.
     */
    private static AlertDialog dialog = null;

    public static void showAlertDialog(final Activity activity,
                                       int iconRes,
                                       String title,
                                       String msg,
                                       String leftStr,
                                       boolean isShowLeft,
                                       String rightStr,
                                       final boolean isCanceledOnTouch,
                                       final AlertDialogBtnClickListener clickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_dialog_layout,null);
        TextView titleView = (TextView) view.findViewById(R.id.custom_dialog_layout_title);
        TextView msgView = (TextView) view.findViewById(R.id.custom_dialog_layout_message);
        TextView leftView = (TextView) view.findViewById(R.id.custom_dialog_layout_l);
        TextView rightView = (TextView) view.findViewById(R.id.custom_dialog_layout_r);

        // An empty title hides the title view. The left button shows only when isShowLeft is true;
        // the right button keeps the visibility the layout gives it.
        titleView.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
        leftView.setVisibility(isShowLeft?View.VISIBLE:View.GONE);

        titleView.setText(title);
        msgView.setText(msg);
        // Button texts are set only when non-empty; otherwise the layout's own text stays.
        if(!TextUtils.isEmpty(leftStr)) {
            String str = TextUtils.isEmpty(leftStr)?"取消":leftStr;
            leftView.setText(str);
        }
        if(!TextUtils.isEmpty(rightStr)) {
            String str = TextUtils.isEmpty(rightStr)?"确定":rightStr;
            rightView.setText(str);
        }
        leftView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and the callback runs before the dialog is
                // dismissed.
                if(null != clickListener)
                    clickListener.clickNegative();
                dialog.dismiss();
            }
        }));
        rightView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != clickListener)
                    clickListener.clickPositive();
                dialog.dismiss();
            }
        }));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        //当左右值为空时默认点击back、home时默认关闭
        if(TextUtils.isEmpty(leftStr) && TextUtils.isEmpty(rightStr)) {
            builder.setCancelable(true);
        } else {
            // Any non-empty button text makes the back key leave the dialog open. The first two
            // overloads below always pass 取消 and 确定, so their dialogs are never closed that way.
            builder.setCancelable(false);
        }
        dialog = builder.create();
        // A transparent window background leaves only the inflated layout's background visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouch);
        dialog.show();
    }

    public static void showAlertDialogWithDefault(final Activity activity, String msg, boolean isShowLeft, final AlertDialogBtnClickListener clickListener) {
        // Empty title, default texts and no outside-touch cancel; left visibility follows
        // isShowLeft.
        showAlertDialog( activity, 0, "", msg, "取消", isShowLeft, "确定", false, clickListener);
    }

    public static void showAlertDialogWithDefault(final Activity activity, String msg, final AlertDialogBtnClickListener clickListener) {
        // Same defaults with the left button hidden.
        showAlertDialog( activity, 0, "", msg, "取消", false, "确定", false, clickListener);
    }

    public static void showAlertDialogWithDefault(Activity activity, String msg, String leftStr, String rightStr, final AlertDialogBtnClickListener clickListener) {
        // The left button is shown exactly when leftStr is non-empty.
        showAlertDialog( activity, 0, "", msg, leftStr, !TextUtils.isEmpty(leftStr), rightStr, false, clickListener);
    }

    /**
     * clickNegative fires from the left button, clickPositive from the right.
     */
    public interface AlertDialogBtnClickListener {
        void clickNegative();
        void clickPositive();
    }
}
