package com.melvidex.everyenjoy.library.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayDeque;

/**
 * @Description 摇一摇检测
 * <p>
 * Listens to the accelerometer. A shake is at least {@link #MIN_STRONG_SAMPLES} readings whose
 * acceleration exceeds {@link #ACCELERATION_THRESHOLD} within {@link #WINDOW_NS}. On a shake the
 * detector disables itself before telling the listener, so one shake is reported once; the
 * listener calls setEnabled(true) when it is ready for the next one.
 */
public class ShakeDetector implements SensorEventListener {

    /** Acceleration (m/s², gravity included) above which a reading counts as strong: ~1.35 g. */
    private static final float ACCELERATION_THRESHOLD = 13f;
    /** Strong readings needed inside the window. */
    private static final int MIN_STRONG_SAMPLES = 4;
    /** Length of the window, in sensor-timestamp nanoseconds: 0.5 s. */
    private static final long WINDOW_NS = 500_000_000L;

    private final OnShakeListener listener;
    private final ArrayDeque<Long> strongSamples = new ArrayDeque<>();
    private SensorManager sensorManager;
    private volatile boolean enabled;

    public interface OnShakeListener {
        void hearShake();
    }

    public ShakeDetector(OnShakeListener listener) {
        this.listener = listener;
    }

    /**
     * 开始监听加速度传感器
     *
     * @return false when the device has no accelerometer
     */
    public boolean register(SensorManager sensorManager) {
        if (this.sensorManager != null) {
            return true;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) {
            return false;
        }
        this.sensorManager = sensorManager;
        return sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * 停止监听
     */
    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        synchronized (strongSamples) {
            strongSamples.clear();
        }
    }

    /**
     * 是否报告摇动；停用期间的读数被丢弃
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            synchronized (strongSamples) {
                strongSamples.clear();
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!enabled || event.values == null || event.values.length < 3) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        boolean strong = x * x + y * y + z * z > ACCELERATION_THRESHOLD * ACCELERATION_THRESHOLD;
        boolean shaken;
        synchronized (strongSamples) {
            long now = event.timestamp;
            while (!strongSamples.isEmpty() && now - strongSamples.peekFirst() > WINDOW_NS) {
                strongSamples.pollFirst();
            }
            if (strong) {
                strongSamples.addLast(now);
            }
            shaken = strongSamples.size() >= MIN_STRONG_SAMPLES;
            if (shaken) {
                strongSamples.clear();
            }
        }
        if (shaken && enabled) {
            enabled = false;
            listener.hearShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
