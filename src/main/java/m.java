import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Image;

/**
 * The score menu: a top-five score table kept in the "wallhs" RecordStore, and the player's
 * name. Screen 24 shows the table, 25 says it can't be kept, 26 edits the name, 31 enters the
 * last run's score under the name and 32 asks the name first.
 */
public class m {
    /**
     * Index 0 is a space, so a name shorter than three letters is padded with spaces and trimmed
     * again.
     */
    private static final String d = " ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    s a;
    boolean b_3;
    boolean c_2;
    private String e = "";
    private String[] f = new String[5];
    private int[] g = new int[5];
    private boolean h;
    private boolean i;
    /** The screen the page was built for: -1 none, -2 built ahead for the screen loading. */
    private int o = -1;
    private int k;

    m() {
        // The default table: the hook's names with scores 2500, 2000, 1500, 1000 and 500.
        String[][] names = j.a_5.a_3();
        for (int n = 0; n < 5; n++) {
            f[n] = names[n][0];
            g[n] = (5 - n) * 500;
        }
        byte[] data = l.a_10("wallhs");
        try {
            if (data != null) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                // Record layout: the name as UTF, then five rows of a UTF name and an int score.
                e = in.readUTF();
                for (int n = 0; n < 5; n++) {
                    f[n] = in.readUTF();
                    g[n] = in.readInt();
                }
            }
            // Saving at once sets h to whether the store works; a record that fails to read skips
            // the save, so h stays false.
            b();
        } catch (Exception e) {
        }
    }

    /** Saves the name and the table; true when the RecordStore kept them. */
    private boolean b() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeUTF(e);
            for (int n = 0; n < 5; n++) {
                out.writeUTF(f[n]);
                out.writeInt(g[n]);
            }
        } catch (Exception ignored) {
        }
        // h keeps the result of the last save.
        return h = l.a("wallhs", bytes.toByteArray());
    }

    /** 2: the table can be kept; 3: the last run's score enters it; 4: edit the name next; 5: a name is set. */
    boolean a(int query) {
        switch (query) {
            case 2:
                return h;
            case 3:
                // Only a score above the fifth row enters; a tie does not.
                return t.q > g[4];
            case 4:
                // Sets i, so the next page built edits the name.
                return i = true;
            default:
                return e.length() > 0;
        }
    }

    /** The main menu's label for the score menu. */
    String a_3() {
        return l.a_5(289);
    }

    /** Builds the page ahead, while the screen that shows it is loading. */
    void a() {
        b(s.i_3);
        // -2 tells a_2 the page is already built for the screen coming, so it isn't built again.
        o = -2;
    }

    /** Builds the page of the screen shown. */
    private void b(int screen) {
        o = s.i_3;
        // c_2 stays true for the first 400 ms of the page.
        k = 400;
        b_3 = true;
        a = new s();
        if (screen == 25) {
            a.a(1, 1, 0);
            a.a(l.a_5(290), (c) null);
            a.a(0, 1, l.a_5(292), (Image[]) null, -1);
        } else if (i || screen == 26 || screen == 32) {
            String[] letters = new String[d.length()];
            for (int n = 0; n < letters.length; n++) {
                letters[n] = d.substring(n, n + 1);
            }
            a.a(1, 4, 0);
            a.a(l.a_5(291), (c) null);
            for (int n = 0; n < 3; n++) {
                a.a(n, "" + (n + 1), (Image[]) null, letters, (Image[]) null, -1);
                // A slot past the end of the name starts at the space.
                a.d(n, n < e.length() ? d.indexOf(e.charAt(n)) : 0);
            }
            a.a(3, 0, l.a_5(293), (Image[]) null, 1);
            a.a(1, 0);
        } else {
            int mark = -1;
            if (screen == 31) {
                // Entering the score clears t.q, so a rebuilt page can't enter it twice.
                mark = a(e, t.q);
            }
            a.a(0, 5, 0);
            // Text 294 when the score took a row, else 290.
            a.a(l.a_5(mark == -1 ? 290 : 294), (c) null);
            for (int n = 0; n < 5; n++) {
                a.a(n, 0, (n == mark ? "> " : "") + (n + 1) + ". " + f[n], j.a_5.a(g[n]), (Image[]) null, g[n], -1);
            }
        }
        a.a(5, 1);
        a.b(l.d_2(), l.a());
        a.b(0);
        a.b_3();
    }

    /** Enters a score under a name; its row, -1 when it is too low. */
    private int a(String name, int score) {
        int row = 5;
        // Finds the first row with a lower score, so ties stay above the new one: against 2500 to
        // 500, a score of 1800 takes row 2.
        while (row > 0 && score > g[row - 1]) {
            row--;
        }
        if (row < 5) {
            // Rows from row down move one place; the last row drops off.
            System.arraycopy(f, row, f, row + 1, 4 - row);
            System.arraycopy(g, row, g, row + 1, 4 - row);
            f[row] = name;
            g[row] = score;
        }
        // The last run's score is cleared and the table saved even when the score was too low.
        t.q = -1;
        b();
        DCWall3D.b();
        return row < 5 ? row : -1;
    }

    /** 0 while the page is open; when it closes, 4 when a name is set, else 2. */
    int a_2(int elapsedMs) {
        // First frame after a(): the page is taken as built, for the screen now shown.
        if (o == -2) {
            o = s.i_3;
        } else if (o != s.i_3) {
            b(s.i_3);
        }
        c_2 = (k -= elapsedMs) > 0;
        int[] result = a.a_5(elapsedMs);
        // null keeps the page open, and so does result[0] == 1 with result[1] other than 1; [1, 1]
        // takes the name, any other result closes.
        if (result == null || result[0] == 1 && result[1] != 1) {
            return 0;
        }
        if (result[0] == 1) {
            StringBuffer name = new StringBuffer();
            for (int n = 0; n < 3; n++) {
                name.append(d.charAt(a.b_4(n)));
            }
            // All spaces give an empty name.
            e = name.toString().trim();
            i = false;
            // On screen 32 the name came first: the page is built again as the table of screen 31,
            // which enters the score, and stays open.
            if (o == 32) {
                b(31);
                return 0;
            }
            b();
        }
        i = false;
        b_3 = false;
        a = null;
        o = -1;
        return e.length() > 0 ? 4 : 2;
    }
}
