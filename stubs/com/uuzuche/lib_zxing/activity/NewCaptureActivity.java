// Stand-in for the lib_zxing scanner library's capture screen (not served): the scanner layout with a title and
// an album button. There is no camera in the stand-in; codes come from images through decodeImage.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.melvidex.everyenjoy.library.databinding.ActivityScannerBinding;

public abstract class NewCaptureActivity extends AppCompatActivity {
    protected TextView titleView;
    protected ActivityScannerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScannerBinding.inflate(getLayoutInflater());
        titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setPadding(0, (int) (12 * getResources().getDisplayMetrics().density), 0, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.getRoot().addView(titleView, params);
        binding.album.setOnClickListener(v -> onMenuClick());
        setContentView(binding.getRoot());
    }

    /** A code was read. */
    public abstract void handleDecode(Result result, Bitmap barcode);

    /** The album button was pressed; subclasses open their image picker. */
    protected void onMenuClick() {
    }

    /** Reads a code from an image file; null when the file holds none or cannot be read. */
    protected Result decodeImage(String path) {
        return CodeUtils.decode(CodeUtils.load(path));
    }
}
