// Stand-in for the Ali speech recognition (ASR) client; the service is outside this project and
// not reachable here. It keeps the recording state and the microphone permission check so the
// screens with a voice button run, and produces no transcript.
package com.melvidex.everyenjoy.util.speech;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Voice input for one text field: held record button → startRecording, release → stopRecording.
 * Screens call init from onStart and release from onStop.
 */
public class SpeechRecognizer {

    public static final int REQUEST_RECORD_AUDIO = 4011;

    private final Activity activity;
    /**
     * The field that recognized text would be appended to.
     */
    private final EditText target;
    private boolean initialized;
    private boolean recording;

    public SpeechRecognizer(Activity activity, EditText target) {
        this.activity = activity;
        this.target = target;
    }

    public void init() {
        initialized = true;
    }

    /**
     * Starts listening. Without the microphone permission it asks for it instead, and the user
     * presses again after granting it.
     */
    public void startRecording() {
        if (!initialized || recording) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_RECORD_AUDIO);
            return;
        }
        if (!AliTokenHelper.hasToken()) {
            Toast.makeText(activity, "语音识别暂不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        recording = true;
    }

    /**
     * Stops listening. The stand-in has no transcript, so target keeps its text.
     */
    public void stopRecording() {
        recording = false;
    }

    public void release() {
        recording = false;
        initialized = false;
    }
}
