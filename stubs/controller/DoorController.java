// Stand-in for a door's Bluetooth controller (a device). Three kinds, as their names tell the app:
// "GeLin0…" one door over GATT (service fff0: the command AT+OPENLOCK written and answered on fff6);
// "GeLin1…" several doors over GATT (AT+MJ{door}{2 random}{yyMMdd} written on fff2, answered on fff1);
// "GDB{doors}{key}" an air door: it hears the phone advertise "GDBO"+hex(AES(mac tail+"O"+door, its key))
// and answers by advertising "GDBR"+hex(AES("OD"+S|F+door+mac end, the door SDK's key)). It takes settings the same
// way: "GDBC"+hex(AES(mac tail+"RC" read, "T"+open time or "S"+intensity, its key)), answered with
// "GDBR"+hex(AES("CF"+R read|S set|F refused+doors+intensity+open time+mac's last digit, the door SDK's key));
// over GATT (service 8653000a) it answers AT+VERSION, written on 8653000c, with its version on 8653000b.
// Commands are decrypted with the door SDK's key; a door opens only on a valid command.
package controller;

import com.clj.fastble.data.BleDevice;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import static com.dorvator.ble.door.BleUtil.AES_KEY;

public class DoorController extends Controller {
    private static final String FFF1 = "0000fff1-0000-1000-8000-00805f9b34fb";
    private static final String FFF2 = "0000fff2-0000-1000-8000-00805f9b34fb";
    private static final String FFF6 = "0000fff6-0000-1000-8000-00805f9b34fb";
    private static final Pattern MULTI = Pattern.compile("AT\\+MJ(\\d\\d)\\d\\d(\\d{6}).*");
    private static final String AIR_NOTIFY = "8653000b-43e6-47b7-9cb0-5fc21d4ae340";
    private static final String AIR_WRITE = "8653000c-43e6-47b7-9cb0-5fc21d4ae340";

    private final String name;
    private final int doors;
    private final String key;
    private String lastHeard;
    private BleDevice reply;
    /** An air door's settings, one digit each: light intensity, and how long a door stays open (s). */
    private int intensity = 5;
    private int openTime = 3;
    /** The firmware version an air door answers AT+VERSION with. */
    public String version = "V1.0.0";

    private DoorController(String mac, int rssi, String name, int doors, String key) {
        super(mac, rssi);
        this.name = name;
        this.doors = doors;
        this.key = key;
    }

    public static DoorController single(String mac, int rssi) {
        return new DoorController(mac, rssi, "GeLin0" + tail(mac), 1, null);
    }

    public static DoorController multi(String mac, int rssi, int doors) {
        return new DoorController(mac, rssi, "GeLin1" + tail(mac), doors, null);
    }

    public static DoorController air(String mac, int rssi, int doors, String key) {
        return new DoorController(mac, rssi, "GDB" + doors + key, doors, key);
    }

    private static String tail(String mac) {
        return mac.replace(":", "").substring(8);
    }

    @Override
    public BleDevice advertisement(String phoneName) {
        if (key == null || phoneName == null || !phoneName.startsWith("GDBO") && !phoneName.startsWith("GDBC")) {
            reply = null;
            return named(name);
        }
        if (!phoneName.equals(lastHeard)) {
            lastHeard = phoneName;
            reply = phoneName.startsWith("GDBO") ? hear(phoneName.substring(4)) : configure(phoneName.substring(4));
        }
        return reply == null ? named(name) : reply;
    }

    /** An air door's answer to an advertised command, or null when the command is not for this door. */
    private BleDevice hear(String hex) {
        String mine = mac.replace(":", "");
        String command = command(hex);
        if (!command.matches(mine.substring(6) + "O\\d+")) {
            return null;
        }
        int door = Integer.parseInt(command.substring(7));
        boolean valid = door >= 1 && door <= doors;
        if (valid) {
            done.add(door);
        }
        return reply(String.format(Locale.ROOT, "OD%s%02d%s", valid ? "S" : "F", door % 100, mine.substring(9)));
    }

    /** An air door's answer to an advertised setting command, or null when the command is not for this door. */
    private BleDevice configure(String hex) {
        String mine = mac.replace(":", "");
        String command = command(hex);
        if (!command.startsWith(mine.substring(6))) {
            return null;
        }
        String setting = command.substring(6);
        String result = "F";
        if (setting.equals("RC")) {
            result = "R";
        } else if (setting.matches("T[1-9]")) {
            openTime = setting.charAt(1) - '0';
            result = "S";
        } else if (setting.matches("S[1-9]")) {
            intensity = setting.charAt(1) - '0';
            result = "S";
        }
        return reply(String.format(Locale.ROOT, "CF%s%02d%d%d%s", result, doors % 100, intensity, openTime, mine.substring(11)));
    }

    /** A command the phone advertised, as this door reads it with its key ("" when it is none). */
    private String command(String hex) {
        byte[] plain = aes("AES/CTR/NoPadding", Cipher.DECRYPT_MODE, key.getBytes(StandardCharsets.UTF_8), fromHex(hex));
        return plain == null ? "" : new String(plain, StandardCharsets.UTF_8);
    }

    /** The name an air door answers under: its answer encrypted with the door SDK's key. */
    private BleDevice reply(String answer) {
        StringBuilder sb = new StringBuilder("GDBR");
        for (byte b : aes("AES/CTR/NoPadding", Cipher.ENCRYPT_MODE, AES_KEY, answer.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        }
        return named(sb.toString());
    }

    @Override
    public void onWrite(String characterUuid, byte[] data) {
        if (key != null && AIR_WRITE.equalsIgnoreCase(characterUuid) && "AT+VERSION".equals(new String(data, StandardCharsets.UTF_8))) {
            answer(AIR_NOTIFY, version.getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] plain = aes("AES/ECB/NoPadding", Cipher.DECRYPT_MODE, AES_KEY, data);
        String command = plain == null ? "" : new String(plain, StandardCharsets.UTF_8);
        if (name.startsWith("GeLin0") && FFF6.equalsIgnoreCase(characterUuid)) {
            boolean valid = command.startsWith("AT+OPENLOCK");
            if (valid) {
                done.add(1);
            }
            answer(FFF6, encrypt(valid ? "OPENLOCK OK" : "ERROR"));
        } else if (name.startsWith("GeLin1") && FFF2.equalsIgnoreCase(characterUuid)) {
            Matcher m = MULTI.matcher(command);
            String today = new SimpleDateFormat("yyMMdd", Locale.ROOT).format(new Date());
            int door = m.matches() ? Integer.parseInt(m.group(1)) : 0;
            String result = "ERROR";
            if (m.matches() && !today.equals(m.group(2))) {
                result = "DATEERROR";
            } else if (door >= 1 && door <= doors) {
                done.add(door);
                result = "MJ" + m.group(1) + " OK";
            }
            answer(FFF1, encrypt(result));
        }
    }

    /** An answer padded with spaces to whole AES blocks. */
    private static byte[] encrypt(String text) {
        StringBuilder sb = new StringBuilder(text);
        while (sb.length() % 16 != 0) {
            sb.append(' ');
        }
        return aes("AES/ECB/NoPadding", Cipher.ENCRYPT_MODE, AES_KEY, sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] fromHex(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }
}
