// Stand-in for the lib_zxing scanner library's capture fragment (not served). There is no camera in the
// stand-in: each frame handed to decodeFrame is read while the fragment is armed, and the result goes to the
// analyze callback. l() keeps its called (obfuscated) name: it arms the fragment again for the next code.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.melvidex.everyenjoy.library.databinding.FragmentCaptureBinding;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean armed = true;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        analyzeCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return FragmentCaptureBinding.inflate(inflater, container, false).getRoot();
    }

    /** Starts scanning again after a code was read. */
    public void l() {
        armed = true;
    }

    /** A preview frame: read once while armed; a found code disarms until l(). */
    public void decodeFrame(Bitmap frame) {
        if (!armed || analyzeCallback == null) {
            return;
        }
        Result result = CodeUtils.decode(frame);
        if (result == null || result.getText() == null || result.getText().isEmpty()) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            armed = false;
            analyzeCallback.onAnalyzeSuccess(frame, result.getText());
        }
    }
}
