/*
 * Builds a title-less dialog pinned to the bottom at full width, with album, camera and cancel
 * rows. The album and camera rows each dismiss the dialog and then call onPositive or onNegative
 * on the listener. Cancel, a tap outside the dialog, or the back key close it without any
 * callback.
 */
package com.melvidex.everyenjoy.library.localimage.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.melvidex.everyenjoy.library.databinding.DialogPhotoPickerBinding;
import com.melvidex.everyenjoy.library.localimage.utils.DialogActionListener;

/**
 * Bottom sheet asking where a photo comes from: the album (onPositive) or the camera
 * (onNegative). Cancel and back only close it.
 */
public class PhotoPickerDialog {
    private final Dialog dialog;
    private final DialogActionListener listener;

    public PhotoPickerDialog(Activity activity, DialogActionListener listener) {
        this.listener = listener;
        DialogPhotoPickerBinding binding = DialogPhotoPickerBinding.inflate(activity.getLayoutInflater());
        binding.albumView.setOnClickListener(this::onAlbumClick);
        binding.takeView.setOnClickListener(this::onTakeClick);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        binding.cancelView.setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void onAlbumClick(View v) {
        dialog.dismiss();
        // With a null listener, a tap only closes the sheet.
        if (listener != null) {
            listener.onPositive();
        }
    }

    private void onTakeClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onNegative();
        }
    }

    public void show() {
        // Calling show while the dialog is already on screen does nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
