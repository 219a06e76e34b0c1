// Stand-in for the Ali speech recognition (ASR) client; the service is outside this project and
// not reachable here. It keeps the recording state, the microphone permission and token checks so
// the screens with a voice button run; what is "heard" is only what a test's own call says.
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
    /**
     * Words said into the microphone and not yet recognized (set by {@link #speak}).
     */
    private static String spoken;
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
     * The words the user says while the record button is held; a device's microphone hears them.
     */
    public static void speak(String words) {
        spoken = words;
    }

    /**
     * Stops listening and appends what was recognized to target.
     */
    public void stopRecording() {
        if (recording && spoken != null) {
            target.append(spoken);
            spoken = null;
        }
        recording = false;
    }

    public void release() {
        recording = false;
        initialized = false;
    }
}
