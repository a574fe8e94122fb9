import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * The platform: screen, resources by id, texts, soft-key commands, keys, sound and the record
 * store. A resource id names the file "/id" (images "/id.png", sounds "/id.wav").
 */
public class l {
    /**
     * Set by j.startApp; the screen size and key mapping read it, so they need the canvas made
     * first.
     */
    static Canvas h;
    /** The commands on the left and right soft keys of the screen shown. */
    static int[] e = new int[2];
    /** The key held down and when it repeats next. */
    static int f;
    static long g_2;
    private static Hashtable a_2;
    /**
     * Per command slot: its label text id here, its kind in c_2; slots 0 to 63.
     */
    private static int[] b_2 = new int[64];
    private static int[] c_2 = new int[64];
    private static int e_2;
    private static int f_2;
    private static Player g;
    private static Player h_2;
    /**
     * 16 channels, read by c_3 and written by a_7.
     */
    private static int[] i = new int[16];

    static int d_2() {
        return h.getWidth();
    }

    static int a() {
        return h.getHeight();
    }

    /** Height of the strip at the bottom where the soft-key labels stand. */
    static int b_3() {
        // The default font's height plus 4 pixels.
        return Font.getDefaultFont().getHeight() + 4;
    }

    static Image a_3(int id) {
        try {
            // Never gives null, so the image cache always gets an image to keep.
            return Image.createImage("/" + id + ".png");
        } catch (Exception missing) {
            // no art for this id: a blank, transparent placeholder
            return Image.createRGBImage(new int[64], 8, 8, true);
        }
    }

    /** Glyph metrics of a bitmap font, null where none ships. */
    static byte[] a_9(int id) {
        return a_12(id);
    }

    static byte[] a_12(int id) {
        // A missing resource gives null, and so does a read error.
        InputStream in = l.class.getResourceAsStream("/" + id);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int read;
            while ((read = in.read()) != -1) {
                out.write(read);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /** Text id: the line "id=text" of /texts.txt, where "\n" stands for a line break. */
    static String a_5(int id) {
        // The table is read once, on the first text asked for; if /texts.txt is missing or fails
        // partway, it is not read again and every text not yet read is an empty string.
        if (a_2 == null) {
            a_2 = new Hashtable();
            try {
                InputStreamReader in = new InputStreamReader(l.class.getResourceAsStream("/texts.txt"), "UTF-8");
                StringBuffer line = new StringBuffer();
                int read;
                do {
                    read = in.read();
                    // End of file also closes a line, so a last line with no newline still counts.
                    if (read == '\n' || read == -1) {
                        String text = line.toString();
                        int at = text.indexOf('=');
                        // Lines with no '=' or with '=' first are skipped.
                        if (at > 0) {
                            StringBuffer value = new StringBuffer(text.substring(at + 1));
                            // Scans from the end, so replacing two characters by one doesn't shift
                            // places still to check: "a\nb" (4 characters) becomes a, line break,
                            // b.
                            for (int n = value.length() - 2; n >= 0; n--) {
                                if (value.charAt(n) == '\\' && value.charAt(n + 1) == 'n') {
                                    value.delete(n, n + 2);
                                    value.insert(n, '\n');
                                }
                            }
                            // A key that is not a number throws and ends the reading there; a
                            // repeated key keeps its last line.
                            a_2.put(new Integer(Integer.parseInt(text.substring(0, at).trim())), value.toString());
                        }
                        line.setLength(0);
                    } else if (read != '\r') {
                        line.append((char) read);
                    }
                } while (read != -1);
                in.close();
            } catch (Exception e) {
            }
        }
        String text = (String) a_2.get(new Integer(id));
        // An unknown id gives the empty string, never null.
        return text == null ? "" : text;
    }

    /** Registers a soft-key command: its label text and kind (0 confirm, 2 back); no command has an icon. */
    static void a(int slot, int id, Image image, int flags) {
        // The image is not kept; slot must lie in 0 to 63.
        b_2[slot] = id;
        c_2[slot] = flags;
    }

    static int b(int command) {
        // Command 0 and ids outside 1 to 63 give -1.
        return command > 0 && command < 64 ? c_2[command] : -1;
    }

    static String c(int command) {
        // A slot never registered holds text id 0.
        return a_5(b_2[command]);
    }

    /** A key as the phone digit it stands for: the arrows and fire as 2, 4, 5, 6 and 8. */
    static int a_4(int keyCode) {
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            // Digit keys come back unchanged.
            return keyCode;
        }
        try {
            switch (h.getGameAction(keyCode)) {
                case Canvas.UP:
                    return Canvas.KEY_NUM2;
                case Canvas.LEFT:
                    return Canvas.KEY_NUM4;
                case Canvas.FIRE:
                    return Canvas.KEY_NUM5;
                case Canvas.RIGHT:
                    return Canvas.KEY_NUM6;
                case Canvas.DOWN:
                    return Canvas.KEY_NUM8;
                default:
                    break;
            }
        } catch (Exception notAKey) {
        }
        return keyCode;
    }

    /** Forgets the held key and the soft-key commands of the screen left. */
    static void b() {
        f = 0;
        e[0] = 0;
        e[1] = 0;
    }

    /** Plays a sound; loops -1 plays it as the music, over and over. */
    static void b(int soundId, int loops) {
        // Mode 0 for the matching channel, music or effects, returns before any player is made.
        if ((loops == -1 ? e_2 : f_2) == 0) {
            return;
        }
        try {
            Player player = Manager.createPlayer(l.class.getResourceAsStream("/" + soundId + ".wav"), "audio/x-wav");
            // A loop count of -1 makes the player repeat with no end.
            player.setLoopCount(loops);
            player.start();
            if (loops == -1) {
                // The new player starts before the old one of its kind closes, so at most one
                // music and one effect player are kept.
                d();
                g = player;
            } else {
                g();
                h_2 = player;
            }
        } catch (Throwable noSound) {
            // no sound device or no sound art: the game goes on silent
        }
    }

    static void d() {
        g = a(g);
    }

    static void g() {
        h_2 = a(h_2);
    }

    private static Player a(Player player) {
        try {
            if (player != null) {
                // Close errors are ignored; the result is always null, so the field is cleared.
                player.close();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    static int c() {
        return e_2;
    }

    /** Music mode: 3 on, 0 off. */
    static void a(int mode) {
        e_2 = mode;
    }

    /** Sound effects mode: 3 on, 0 off. */
    static void b_6(int mode) {
        f_2 = mode;
    }

    /** An optional resource, null when it does not ship. */
    static Object b_4(int id) {
        return l.class.getResourceAsStream("/" + id);
    }

    /** Keeps data as the store's record; true when it was kept. */
    static boolean a(String store, byte[] data) {
        try {
            RecordStore records = RecordStore.openRecordStore(store, true);
            // The store keeps one record, id 1: the first save adds it, later saves overwrite it.
            if (records.getNumRecords() == 0) {
                records.addRecord(data, 0, data.length);
            } else {
                records.setRecord(1, data, 0, data.length);
            }
            records.closeRecordStore();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static byte[] a_10(String store) {
        try {
            // false: a store that does not exist throws and reads as no data.
            RecordStore records = RecordStore.openRecordStore(store, false);
            byte[] data = records.getNumRecords() > 0 ? records.getRecord(1) : null;
            records.closeRecordStore();
            return data;
        } catch (Exception none) {
            return null;
        }
    }

    static int c_3(int channel) {
        // channel must lie in 0 to 15.
        return i[channel];
    }

    static void a_7(int value, int channel) {
        i[channel] = value;
    }

    static m a_15() {
        return new m();
    }

    static f a_16() {
        return new f();
    }
}
