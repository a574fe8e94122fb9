import javax.microedition.lcdui.Image;

/**
 * The screen flow, read from a data resource:
 * byte screens, byte list screens (c_3), byte custom screens (e), byte first screen;
 * per screen a byte group and a byte next (255: none); byte moves, and per move a byte action
 * and a byte target; per branch screen a byte first and a byte second target; then per list
 * screen a short length (0: none) and its record.
 * A target byte is a screen, 255 stay, 254 next, 253 back, or 100 + n: move n, which runs its
 * action through DCWall3D.a and then goes to its target.
 */
public class i {
    static int l_2 = -1;
    Object[] a;
    byte[] a_2;
    int[] a_3;
    int a_4 = -1;
    int b_3 = -1;
    byte[] b_2;
    s a_5;
    Object b_4;
    short[] c;
    s[] a_6;
    short[][] a_7;
    byte[] c_5;
    boolean a_8;
    boolean b_6;
    boolean c_4;
    boolean d_3;
    short[] e_2;
    int h;
    int i;
    int j;
    int k;
    int g;
    short[] d_2 = new short[32];
    int c_3;
    int e;
    int d;
    int f_3;
    Object[] b_5;
    short[][] c_2;
    private byte[] m;
    private byte[] n;
    private int o;
    private int p = -1;

    i(int id, Object[] context) {
        a = context;
        a_2 = l.a_12(id);
        // The counts are signed bytes, so each must stay below 128.
        int count = a_2[0];
        c_3 = a_2[1];
        e = a_2[2];
        // Screen ids fall in three ranges: list screens 0 to c_3 - 1, custom screens c_3 to f_3 -
        // 1, and branch screens f_3 to count - 1.
        d = c_3;
        f_3 = c_3 + e;
        b_3 = a_2[3];
        b_2 = new byte[count];
        m = new byte[count];
        System.arraycopy(a_2, 4, b_2, 0, count);
        System.arraycopy(a_2, 4 + count, m, 0, count);
        // o keeps the offset of the move count, so move n's action byte is at o + 1 + 2n and its
        // target right after it.
        int pos = 4 + 2 * count;
        o = pos;
        pos += 1 + 2 * a_2[pos];
        // Two target bytes for each branch screen only.
        n = new byte[2 * (count - f_3)];
        System.arraycopy(a_2, pos, n, 0, n.length);
        pos += n.length;
        a_3 = new int[c_3];
        for (int screen = 0; screen < c_3; screen++) {
            // A big-endian unsigned short: bytes 0x01 0x02 give 258.
            int length = (a_2[pos] & 0xFF) << 8 | a_2[pos + 1] & 0xFF;
            pos += 2;
            // 0 marks a screen with no record; a record can't start at 0 because the header comes
            // first.
            a_3[screen] = length == 0 ? 0 : pos;
            pos += length;
        }
        a_6 = new s[c_3];
        a_7 = new short[c_3][];
        c_5 = new byte[c_3];
        b_5 = new Object[e];
        c_2 = new short[count - f_3][];
    }

    /** A list screen that is built from data. */
    boolean a(int id) {
        return id >= 0 && id < c_3 && a_3[id] != 0;
    }

    void d(int id) {
        a_6[id] = null;
    }

    /** Creates a custom screen: DCWall3D draws and runs it, so it only marks the screen made. */
    void a_2(int id) {
        // Custom screens start at id d, so screen d takes slot 0.
        b_5[id - d] = new Integer(id);
    }

    void b(int id) {
        // Two bytes per branch screen, counted from f_3: screen f_3 + 2 reads n[4] and n[5].
        int at = 2 * (id - f_3);
        c_2[id - f_3] = new short[]{(short) (n[at] & 0xFF), (short) (n[at + 1] & 0xFF)};
    }

    /** The action that a move is running, -1 none. */
    int a() {
        return p;
    }

    void c(int target) {
        // -1 and 255 both mean stay; -2 and -3 stand for 254 and 253.
        if (target == -1 || target == 255) {
            return;
        }
        if (target >= 100 && target < 253) {
            int at = o + 1 + 2 * (target - 100);
            // p is set only while DCWall3D.a runs, so a() tells code called from it which action
            // runs.
            p = a_2[at] & 0xFF;
            DCWall3D.a(a, p);
            p = -1;
            // The move's target is followed like any other, so a move may lead into another move.
            c(a_2[at + 1] & 0xFF);
            return;
        }
        if (target == -2 || target == 254) {
            // Next is the current screen a_4's next byte; 255 there means none and nothing
            // changes.
            target = m[a_4] & 0xFF;
            if (target == 255) {
                return;
            }
        } else if (target == -3 || target == 253) {
            // With an empty history, back does nothing.
            if (g == 0) {
                return;
            }
            target = d_2[--g];
        } else if (a_4 >= 0 && a_4 < f_3 && a_4 != target) {
            // The history keeps the last 32 screens: when full, the oldest drops off the front.
            if (g == d_2.length) {
                System.arraycopy(d_2, 1, d_2, 0, --g);
            }
            d_2[g++] = (short) a_4;
        }
        // Only the screen to go to is set; a_4 is left as it is here.
        b_3 = target;
    }

    /**
     * Reads an image or icon reference: byte kind (0 none, 1 count image ids, 2 an icon: byte
     * frames and their image ids) and returns the offset after it.
     */
    static int a(byte[] data, int pos, int count, Image[][] images, c[] icons) {
        images[0] = null;
        icons[0] = null;
        int kind = data[pos++];
        if (kind == 1) {
            images[0] = new Image[count];
            for (int n = 0; n < count; n++, pos += 4) {
                int id = b(data, pos);
                // An id of -1 leaves a null slot; any other id loads now, through the cache.
                images[0][n] = id == -1 ? null : b.b(id);
            }
        } else if (kind == 2) {
            int[] ids = new int[data[pos++]];
            for (int n = 0; n < ids.length; n++, pos += 4) {
                ids[n] = b(data, pos);
            }
            // Icon frames are taken from the cache or queued, never loaded here.
            icons[0] = new c(b.a(ids, false));
        }
        return pos;
    }

    private static int b(byte[] data, int pos) {
        // A big-endian int: bytes FF FF FF FF read as -1, the no-image id.
        return (data[pos] & 0xFF) << 24 | (data[pos + 1] & 0xFF) << 16 | (data[pos + 2] & 0xFF) << 8 | data[pos + 3] & 0xFF;
    }
}
