// Stand-in for a lift's Bluetooth controller (a device), named "GL.EC…": over GATT (service fff0) it hears
// AT+TK{floor as two digits, a basement n as 8n}{padding} written on fff2, decrypted with the lift key the app
// uses (AES, PKCS5 padding), and answers on fff1: OK when the floor is one of the lift's, else ERROR.
package controller;

import com.clj.fastble.data.BleDevice;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;

import static com.melvidex.everyenjoy.library.util.ble.BleUtil.cipherKey;

public class LiftController extends Controller {
    private static final String FFF1 = "0000fff1-0000-1000-8000-00805f9b34fb";
    private static final String FFF2 = "0000fff2-0000-1000-8000-00805f9b34fb";
    private static final String AES = "AES/ECB/PKCS5Padding";

    private final List<Integer> floors;

    /** A lift stopping at these floors (basements negative). */
    public LiftController(String mac, int rssi, Integer... floors) {
        super(mac, rssi);
        this.floors = Arrays.asList(floors);
    }

    @Override
    public BleDevice advertisement(String phoneName) {
        return named("GL.EC" + mac.replace(":", "").substring(8));
    }

    @Override
    public void onWrite(String characterUuid, byte[] data) {
        if (!FFF2.equalsIgnoreCase(characterUuid)) {
            return;
        }
        byte[] plain = aes(AES, Cipher.DECRYPT_MODE, cipherKey, data);
        String command = plain == null ? "" : new String(plain, StandardCharsets.UTF_8);
        String answer = "ERROR";
        if (command.matches("AT\\+TK\\d{4,}")) {
            String code = command.substring(5, 7);
            int floor = code.startsWith("8") ? -Integer.parseInt(code.substring(1)) : Integer.parseInt(code);
            if (floors.contains(floor)) {
                done.add(floor);
                answer = "TK" + code + " OK";
            }
        }
        answer(FFF1, aes(AES, Cipher.ENCRYPT_MODE, cipherKey, answer.getBytes(StandardCharsets.UTF_8)));
    }
}
