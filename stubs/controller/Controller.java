// Stand-in for the Bluetooth controllers at the doors and lifts (devices): what they share. A controller is in
// range once a test adds it to the Bluetooth stand-in (BleManager.addDevice); it advertises its name, hears what
// the phone writes or advertises and answers as the device does.
package controller;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class Controller implements BleManager.Peripheral {
    protected final String mac;
    private final int rssi;
    private String shownName;
    private BleDevice shown;
    /** What the controller has let through, in order: door numbers opened, floors called. */
    public final List<Integer> done = new ArrayList<>();

    protected Controller(String mac, int rssi) {
        this.mac = mac;
        this.rssi = rssi;
    }

    /** The controller as the phone's radio hears it under this name (the same object while the name stays). */
    protected BleDevice named(String name) {
        if (!name.equals(shownName)) {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
            try {
                // The phone's Bluetooth stack keeps the name each device advertises: here the host's (Robolectric) one.
                Object stack = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, device);
                stack.getClass().getMethod("setName", String.class).invoke(stack, name);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no Bluetooth stack to advertise on", e);
            }
            shownName = name;
            shown = new BleDevice(device, rssi, null, System.nanoTime());
        }
        return shown;
    }

    /** Sends an answer on a characteristic the phone subscribed to. */
    protected void answer(String characterUuid, byte[] data) {
        BleManager.getInstance().notifyData(mac, characterUuid, data);
    }

    /** AES with the device's key (a counter mode starts from a zero block; a key text is cut or zero-filled to 16 bytes). */
    protected static byte[] aes(String transformation, int mode, byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(key, 16), "AES");
            if (transformation.contains("CTR")) {
                cipher.init(mode, spec, new IvParameterSpec(new byte[16]));
            } else {
                cipher.init(mode, spec);
            }
            return cipher.doFinal(data);
        } catch (Exception badData) {
            return null;
        }
    }
}
