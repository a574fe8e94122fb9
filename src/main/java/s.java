/*
 * Holds and runs one menu-like screen: a(layout, itemCount, style) sizes the per-row arrays, the
 * a(row, ...) overloads fill rows, and a_3 or a(x, y, width, height) lay it out and wrap text rows
 * to the width. Key input goes to c(key, type), which moves the selection F, steps option values
 * and stores at most one pending event in L. a_5 hands that event back once per frame and advances
 * the shared clock g.a_7 that scrolls over-long labels. a(Graphics) draws title, rows, scroll
 * marks and soft-key labels from the same state. The static defaults and marks are shared by every
 * screen, while each screen may override the four g values.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A screen: a title, rows, two soft-key commands and a selection. Rows are items (type 0), text
 * lines (1), option rows (a value that left and right change), value rows (two numbers) and
 * two-label rows. Layout 1 centres the rows; style 0 draws no background of its own; modes 4
 * and 5 are centred boxes.
 */
public class s {
    /**
     * Static defaults shared by every screen, set through the static a(g, g, g, g); f(which) falls
     * back to them for index 0 title, 1 item, 2 other and 3 selected when this screen's own
     * override is null.
     */
    private static g a_6;
    private static g b_5;
    private static g c_4;
    private static g d_4;
    /**
     * Marks beside the selected row (e_3, f_3) and scroll marks (g_3, h_3); drawing the side marks
     * checks only e_3 for null, so f_3 has to be set whenever e_3 is.
     */
    private static c e_3;
    private static c f_3;
    private static c g_3;
    private static c h_3;
    /** The id of the screen entered last. */
    static int i_3;

    /**
     * Per-screen overrides of the four static defaults, set by b(g, g, g, g); null means the
     * default is used.
     */
    private g j_3;
    private g k_3;
    private g l_3;
    private g m_3;
    private int n;
    private int o;
    private int p_2;
    private boolean q_2;
    private String r_2;
    private c s_3;
    private Image t_2;
    /**
     * Command ids for the left (index 0) and right (index 1) soft keys; 0 means none, so no label
     * is drawn and c(key, type) ignores key 0.
     */
    private final int[] u_2 = new int[2];
    /**
     * Per-row parallel arrays, all sized by a(layout, itemCount, style); in v_2 the type -1 marks
     * an empty row that takes no height, is never drawn and can't be selected. It starts empty so
     * a screen never set up has no rows.
     */
    private int[] v_2 = new int[0];
    private String[] w_2;
    private String[] x_2;
    private c[] y_2;
    private Image[][] z_2;
    private String[][] A;
    /**
     * B is the option index for option rows, the first number for value rows and the value for
     * two-label rows; C is the second number of value rows; D is the target reported when the row
     * is chosen.
     */
    private int[] B;
    private int[] C;
    private int[] D;
    private String[][] E;
    /**
     * Selected row, or -1 when no row can be chosen.
     */
    private int F = -1;
    private int G;
    private int H;
    private int I;
    private int J;
    /**
     * Scroll offset in pixels of the row area, adjusted on each draw to keep the selected row in
     * view.
     */
    private int K;
    /**
     * Pending event, returned and cleared by a_5.
     */
    private int[] L;

    /**
     * The parameter order differs from the field order: other goes to d_4 and selected to c_4,
     * matching f's indices 2 and 3.
     */
    static void a(g title, g item, g other, g selected) {
        a_6 = title;
        b_5 = item;
        c_4 = selected;
        d_4 = other;
    }

    /** The marks beside the selected row. */
    static void a(c left, c right) {
        e_3 = left;
        f_3 = right;
    }

    /** The marks above and below a list that scrolls. */
    static void b(c up, c down) {
        g_3 = up;
        h_3 = down;
    }

    static void c_3(int screenId) {
        i_3 = screenId;
    }

    /**
     * Must run before any row is added, since it replaces every per-row array and so drops earlier
     * rows; itemCount fixes the row count, and a row index at or past it throws.
     */
    void a(int layout, int itemCount, int style) {
        n = layout;
        o = style;
        v_2 = new int[itemCount];
        w_2 = new String[itemCount];
        x_2 = new String[itemCount];
        y_2 = new c[itemCount];
        z_2 = new Image[itemCount][];
        A = new String[itemCount][];
        B = new int[itemCount];
        C = new int[itemCount];
        D = new int[itemCount];
        E = new String[itemCount][];
        for (int row = 0; row < itemCount; row++) {
            v_2[row] = -1;
        }
    }

    /** The selection wraps around from the last row to the first. */
    void c_2() {
        q_2 = true;
    }

    void a(int mode) {
        p_2 = mode;
    }

    int a() {
        return p_2;
    }

    void a(String title, c icon) {
        r_2 = title;
        s_3 = icon;
        t_2 = null;
    }

    void a(String title, Image image) {
        r_2 = title;
        t_2 = image;
        s_3 = null;
    }

    void a(String title) {
        r_2 = title;
    }

    /**
     * side 0 is the left soft key and 1 the right; any other side throws.
     */
    void a(int command, int side) {
        u_2[side] = command;
    }

    void b(g title, g item, g other, g selected) {
        j_3 = title;
        k_3 = item;
        m_3 = other;
        l_3 = selected;
    }

    /**
     * Common setter behind the public overloads; it writes only type, label, icon, images and
     * target, so A, B, C and x_2 left from an earlier use of the same row stay unless the overload
     * sets them.
     */
    private void a(int row, int type, String label, c icon, Image[] images, int target) {
        v_2[row] = type;
        w_2[row] = label;
        y_2[row] = icon;
        z_2[row] = images;
        D[row] = target;
    }

    void a(int row, int type, String label, c icon, int target) {
        a(row, type, label, icon, (Image[]) null, target);
    }

    void a(int row, int type, String label, Image[] images, int target) {
        a(row, type, label, (c) null, images, target);
    }

    /**
     * An option row keeps type 0 and differs from a plain item only by A[row] being non-null;
     * B[row] is not reset here, so it has to be a valid index into options before the row is drawn
     * or stepped.
     */
    void a(int row, String label, c icon, String[] options, c optionIcon, int target) {
        a(row, 0, label, icon, (Image[]) null, target);
        A[row] = options;
    }

    void a(int row, String label, Image[] images, String[] options, Image[] optionImages, int target) {
        a(row, 0, label, (c) null, images, target);
        A[row] = options;
    }

    void a(int row, String label, c icon, int value1, int value2, int target) {
        a(row, 2, label, icon, (Image[]) null, target);
        B[row] = value1;
        C[row] = value2;
    }

    void a(int row, String label, Image[] images, int value1, int value2, int target) {
        a(row, 2, label, (c) null, images, target);
        B[row] = value1;
        C[row] = value2;
    }

    void a(int row, int subType, String label, String label2, c icon, int value, int target) {
        a(row, 3, label, icon, (Image[]) null, target);
        x_2[row] = label2;
        B[row] = value;
    }

    void a(int row, int subType, String label, String label2, Image[] images, int value, int target) {
        a(row, 3, label, (c) null, images, target);
        x_2[row] = label2;
        B[row] = value;
    }

    /** Sets the value of an option row. */
    void d(int row, int value) {
        B[row] = value;
    }

    int b_4(int row) {
        return B[row];
    }

    /** Selects the first row that can be chosen. */
    void a_4() {
        b(0);
    }

    /**
     * Returns this screen's override for the index or, when that is null, the static default;
     * every index above 2 maps to the selected one.
     */
    private g f(int which) {
        g own = which == 0 ? j_3 : which == 1 ? k_3 : which == 2 ? m_3 : l_3;
        return own != null ? own : which == 0 ? a_6 : which == 1 ? b_5 : which == 2 ? d_4 : c_4;
    }

    /**
     * Only rows that are neither empty nor text lines can be selected.
     */
    private boolean c(int row) {
        return v_2[row] != -1 && v_2[row] != 1;
    }

    /**
     * Text drawn at the right of a row: value rows give B/C, e.g. 3/10; two-label rows give x_2;
     * other rows give the current option between angle marks, e.g. options {Off, On} with B 1 give
     * "< On >", or null for a plain item.
     */
    private String d(int row) {
        switch (v_2[row]) {
            case 2:
                return B[row] + "/" + C[row];
            case 3:
                return x_2[row];
            default:
                return A[row] == null ? null : "< " + A[row][B[row]] + " >";
        }
    }

    /**
     * Text rows take f(2).b() + 1 per wrapped line, so E must have been filled by f() first or the
     * row counts 0; selectable rows take f(1).b() + 4.
     */
    private int e(int row) {
        if (v_2[row] == -1) {
            return 0;
        }
        if (v_2[row] == 1) {
            return E[row] == null ? 0 : E[row].length * (f(2).b() + 1);
        }
        return f(1).b() + 4;
    }

    /**
     * Title area height; only the title image's height is weighed against f(0).b(), not the icon
     * s_3.
     */
    private int b() {
        return r_2 == null && s_3 == null && t_2 == null ? 0
                : Math.max(f(0).b(), t_2 != null ? t_2.getHeight() : 0) + 6;
    }

    /** The width the content wants, at most maxWidth. */
    int a_2(int maxWidth) {
        // The result is the widest of the title, measured with f(0), and each labelled row's label
        // measured with f(3), plus, for rows with a value, an 8-pixel gap and the value measured
        // with f(1); 16 pixels of margin are added before the cap.
        int width = r_2 == null ? 0 : f(0).a(r_2);
        for (int row = 0; row < v_2.length; row++) {
            if (v_2[row] != -1 && w_2[row] != null) {
                String value = d(row);
                width = Math.max(width, f(3).a(w_2[row]) + (value == null ? 0 : f(1).a(value) + 8));
            }
        }
        return Math.min(maxWidth, width + 16);
    }

    /** The height the content wants at this width, at most maxHeight. */
    int a_3(int width, int maxHeight) {
        I = width;
        f();
        int height = b() + 8;
        for (int row = 0; row < v_2.length; row++) {
            height += e(row);
        }
        return Math.min(maxHeight, height);
    }

    /**
     * Text rows added after this call have no wrapped lines, and so no height, until a layout call
     * runs again.
     */
    void a(int x, int y, int width, int height) {
        G = x;
        H = y;
        I = width;
        J = height;
        f();
    }

    void b(int width, int height) {
        a(0, 0, width, height);
    }

    /**
     * Wraps 8 pixels narrower than I, matching the 4-pixel inset on each side where the lines are
     * drawn.
     */
    private void f() {
        for (int row = 0; row < v_2.length; row++) {
            if (v_2[row] == 1 && w_2[row] != null) {
                E[row] = a(w_2[row], f(2), I - 8);
            }
        }
    }

    /**
     * Searches forward from index with wrap-around; e.g. with 4 rows and index 2 it tries 2, 3, 0,
     * 1. If no row can be chosen F stays -1.
     */
    void b(int index) {
        F = -1;
        for (int n = 0; n < v_2.length && F == -1; n++) {
            if (c((index + n) % v_2.length)) {
                F = (index + n) % v_2.length;
            }
        }
    }

    /**
     * Callers get 0 when nothing is selected, so the result can't tell row 0 from none.
     */
    int d() {
        return F < 0 ? 0 : F;
    }

    /** On show: the soft keys take this screen's commands. */
    void b_3() {
        // Clears any event left over from before the screen was shown.
        L = null;
        l.e[0] = u_2[0];
        l.e[1] = u_2[1];
    }

    /**
     * Drops all rows and the selection; a(layout, itemCount, style) must run again before rows are
     * added.
     */
    void d_3() {
        L = null;
        v_2 = new int[0];
        F = -1;
    }

    /**
     * Type 3 handles soft keys only; types 0 and 1 handle the moves and left and right, while fire
     * acts only with type 0; all other types are ignored.
     */
    void c(int key, int type) {
        if (type == 3) {
            if (key != 0 && (key == u_2[0] || key == u_2[1])) {
                L = new int[]{0, key};
                // With no selection, or when l.b(key) is not 0, only the {0, command} event stays
                // pending; otherwise the fire handling below replaces it with {1, target}.
                if (F < 0 || l.b(key) != 0) {
                    return;
                }
                // a confirm soft key chooses the selected row, as fire does
                key = Canvas.KEY_NUM5;
                type = 0;
            } else {
                return;
            }
        }
        if (type != 0 && type != 1) {
            return;
        }
        int digit = l.a_4(key);
        if ((digit == Canvas.KEY_NUM2 || digit == Canvas.KEY_NUM8) && F >= 0) {
            // Moving up adds length - 1, which is one row back modulo the length. Without q_2 the
            // search stops at the wrap: with 5 rows and F at 0, up gives next 4 > 0 and breaks, so
            // the selection stays. Rows that can't be selected are skipped; if none is found F is
            // unchanged.
            int step = digit == Canvas.KEY_NUM2 ? v_2.length - 1 : 1;
            int row = F;
            for (int n = 1; n < v_2.length; n++) {
                int next = (F + n * step) % v_2.length;
                if (!q_2 && (digit == Canvas.KEY_NUM2 ? next > F : next < F)) {
                    break;
                }
                if (c(next)) {
                    row = next;
                    break;
                }
            }
            F = row;
            // Resetting g.a_7 restarts the label scroll for the newly selected row.
            g.a_7 = 0;
            return;
        }
        if (F < 0) {
            return;
        }
        // Left and right step the option index with wrap-around, and fire steps it forward too;
        // e.g. with 3 options at index 0, left gives (0 + 2) % 3 = 2. Each change also reports the
        // row's target.
        if (A[F] != null && (digit == Canvas.KEY_NUM4 || digit == Canvas.KEY_NUM6 || digit == Canvas.KEY_NUM5 && type == 0)) {
            B[F] = (B[F] + (digit == Canvas.KEY_NUM4 ? A[F].length - 1 : 1)) % A[F].length;
            L = new int[]{1, D[F]};
        } else if (digit == Canvas.KEY_NUM5 && type == 0) {
            L = new int[]{1, D[F]};
        }
    }

    /** {1, target} when a row is chosen, {0, command} for a soft key, else null. */
    int[] a_5(int elapsedMs) {
        // g.a_7 adds up the elapsed ms that drive the label scroll; the event is cleared as it is
        // returned, so each one is reported only once.
        g.a_7 += elapsedMs;
        int[] result = L;
        L = null;
        return result;
    }

    void a(Graphics gr) {
        a(gr, 0, 0);
    }

    /**
     * dx and dy shift the stored position for this draw only.
     */
    void a(Graphics gr, int dx, int dy) {
        int x = G + dx;
        int y = H + dy;
        boolean box = p_2 == 4 || p_2 == 5;
        if (o != 0) {
            a(gr, x, y, I, J, 1981423, 65873, 1);
        }
        if (box) {
            gr.setColor(0xffffff);
            gr.drawRect(x, y, I - 1, J - 1);
        }
        int top = y + 3;
        if (s_3 != null) {
            s_3.a(gr, x + 4, top, Graphics.TOP | Graphics.LEFT);
        }
        if (t_2 != null) {
            gr.drawImage(t_2, x + (I >> 1), top, Graphics.TOP | Graphics.HCENTER);
        } else if (r_2 != null) {
            f(0).a(gr, r_2, x + (I >> 1), top, Graphics.TOP | Graphics.HCENTER);
        }
        // Rows start under the title area; modes 4 and 5 leave 2 pixels at the foot, the other
        // modes reserve l.b_3() pixels.
        top = y + b();
        int bottom = box ? y + J - 2 : y + J - l.b_3();
        int selectedTop = 0;
        int selectedBottom = 0;
        int all = 0;
        // The first pass sums row heights to find the selected row's span and the total height,
        // all, both measured from the first row.
        for (int row = 0; row < v_2.length; row++) {
            if (row == F) {
                selectedTop = all;
                selectedBottom = all + e(row);
            }
            all += e(row);
        }
        // Keeps the selected row inside the visible height: with 60 pixels visible, the selection
        // ending at 90 and K at 0, K becomes 30; a selection starting above K pulls K back to its
        // top.
        if (selectedBottom - K > bottom - top) {
            K = selectedBottom - (bottom - top);
        }
        if (selectedTop < K) {
            K = selectedTop;
        }
        // The clip keeps scrolled rows from being drawn over the title and the foot.
        gr.setClip(x, top, I, bottom - top);
        int rowY = top - K;
        for (int row = 0; row < v_2.length; row++) {
            if (v_2[row] == 1 && E[row] != null) {
                for (int line = 0; line < E[row].length; line++) {
                    // Anchors 17 and 20 are Graphics TOP|HCENTER and TOP|LEFT, so layout 1 centres
                    // each wrapped line.
                    f(2).a(gr, E[row][line], n == 1 ? x + (I >> 1) : x + 4, rowY + line * (f(2).b() + 1), n == 1 ? 17 : 20);
                }
            } else if (v_2[row] != -1) {
                g font = row == F ? f(3) : f(1);
                int left = x + 4;
                // An icon in y_2 wins over images; with images, index 1 is shown for the selected
                // row when present, otherwise index 0.
                if (y_2[row] != null) {
                    y_2[row].a(gr, left, rowY + 2, Graphics.TOP | Graphics.LEFT);
                    left += y_2[row].a() + 2;
                } else if (z_2[row] != null && z_2[row][0] != null) {
                    Image image = z_2[row][row == F && z_2[row].length > 1 && z_2[row][1] != null ? 1 : 0];
                    gr.drawImage(image, left, rowY + 2, Graphics.TOP | Graphics.LEFT);
                    left += image.getWidth() + 2;
                }
                String value = d(row);
                String label = w_2[row] == null ? "" : w_2[row];
                if (row == F) {
                    gr.setColor(0x80a0e0);
                    gr.drawRect(x + 2, rowY, I - 5, e(row) - 1);
                    if (e_3 != null) {
                        e_3.a(gr, x + 1, rowY + 2, Graphics.TOP | Graphics.LEFT);
                        f_3.a(gr, x + I - 1, rowY + 2, Graphics.TOP | Graphics.RIGHT);
                    }
                    // over is how far the label passes the space left after the icon. The scroll
                    // moves one pixel per 40 ms of g.a_7 and starts again every over + 20 pixels;
                    // e.g. with over 30, 1200 ms shifts the label 30 pixels left.
                    int over = font.a(label) - (I - 8 - (left - x - 4));
                    if (over > 0 && value == null) {
                        // a label too wide for its row scrolls along
                        left -= g.a_7 / 40 % (over + 20);
                    }
                }
                // A row with a value draws its label at the left and the value right-aligned 4
                // pixels in; a label is centred only in layout 1, with no value, when it fits.
                if (value != null) {
                    font.a(gr, label, left, rowY + 2, Graphics.TOP | Graphics.LEFT);
                    font.a(gr, value, x + I - 4, rowY + 2, Graphics.TOP | Graphics.RIGHT);
                } else if (n == 1 && font.a(label) < I - 8) {
                    font.a(gr, label, x + (I >> 1), rowY + 2, Graphics.TOP | Graphics.HCENTER);
                } else {
                    font.a(gr, label, left, rowY + 2, Graphics.TOP | Graphics.LEFT);
                }
            }
            rowY += e(row);
        }
        // The clip goes back to 0, 0, l.d_2(), l.a() so the scroll marks and soft-key labels
        // aren't cut by the row clip.
        gr.setClip(0, 0, l.d_2(), l.a());
        // The up mark shows when rows are hidden above; the down mark shows when the rows below K
        // run past the visible height.
        if (g_3 != null && K > 0) {
            g_3.a(gr, x + I - 2, top, Graphics.TOP | Graphics.RIGHT);
        }
        if (h_3 != null && all - K > bottom - top) {
            h_3.a(gr, x + I - 2, bottom, Graphics.BOTTOM | Graphics.RIGHT);
        }
        g font = f(1);
        for (int side = 0; side < 2; side++) {
            if (u_2[side] != 0) {
                // Anchors 36 and 40 are BOTTOM|LEFT and BOTTOM|RIGHT, placing the labels 2 pixels
                // in from the bottom corners.
                font.a(gr, l.c(u_2[side]), side == 0 ? 2 : l.d_2() - 2, l.a() - 2, side == 0 ? 36 : 40);
            }
        }
    }

    /** Fills a rectangle with a vertical gradient, in bands step pixels tall. */
    static void a(Graphics gr, int x, int y, int w, int h, int colorTop, int colorBottom, int step) {
        // Each band linearly interpolates all three 8-bit channels by band / h; e.g. a channel
        // going from 0 to 200 is 100 at band 50 of h 100. The last band is still step tall, even
        // where that runs past h.
        for (int band = 0; band < h; band += step) {
            int color = 0;
            for (int shift = 0; shift <= 16; shift += 8) {
                int top = colorTop >> shift & 0xFF;
                int bottom = colorBottom >> shift & 0xFF;
                // + binds tighter than <<, so the whole channel value is shifted into place before
                // it is combined.
                color |= top + (bottom - top) * band / h << shift;
            }
            gr.setColor(color);
            gr.fillRect(x, y + band, w, step);
        }
    }

    /** Breaks a text into lines no wider than width, at spaces and at line breaks. */
    static String[] a(String text, g font, int width) {
        Vector lines = new Vector();
        int start = 0;
        // The <= means text ending in a line break gives a trailing empty line, and empty text
        // gives one empty line.
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end == -1) {
                end = text.length();
            }
            String line = "";
            int word = start;
            while (word < end) {
                int space = text.indexOf(' ', word);
                // A space past the line break belongs to a later line, so the word ends at the
                // break.
                if (space == -1 || space > end) {
                    space = end;
                }
                String next = line.length() == 0 ? text.substring(word, space) : line + " " + text.substring(word, space);
                // A word starts a new line only if the line already holds words, so a single word
                // wider than width stays whole on its own line; e.g. "ab cd" where only "ab" fits
                // gives "ab" and then "cd".
                if (font.a(next) > width && line.length() > 0) {
                    lines.addElement(line);
                    line = text.substring(word, space);
                } else {
                    line = next;
                }
                word = space + 1;
            }
            lines.addElement(line);
            start = end + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
