import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's 3D view: the box in perspective, the wall of bricks at its far end, the ball with
 * a ring that marks its depth on the box, the bat, and the score, lives, balls and level.
 */
public class o {
    private static int a;
    private static int b;
    private static Image c;
    private static final int[] d = {0xb13103, 0xe0a020};

    static void a(int width, int height) {
        a = width;
        b = height;
    }

    /** Screen units per box unit, times the focal distance 1500. */
    private static int e;

    static void e() {
        // This puts the front of the box on the screen's side edges: c(t.N, 0) = a/2 + t.N * e /
        // 1500 = a/2 + a/2 = a.
        e = a * 750 / t.N;
    }

    static void a() {
        b_3(0);
    }

    /** Screen x of a point of the box at depth z. */
    private static int c(int x, int z) {
        // Depth divides by 1500 + z: at z = 1500 a point sits half as far from the centre as at z
        // = 0.
        return (a >> 1) + x * e / (1500 + z);
    }

    private static int f(int y, int z) {
        return (b >> 1) + y * e / (1500 + z);
    }

    /** Loading steps 0 to 13 draw the empty box: its back, then one depth ring a step. */
    static void b_3(int step) {
        // Step 0, or any step after d() dropped the image, draws the back image afresh.
        if (step == 0 || c == null) {
            c = Image.createImage(a, b);
            Graphics gr = c.getGraphics();
            gr.setColor(0x101830);
            gr.fillRect(0, 0, a, b);
            gr.setColor(0x4060a0);
            // Lines from the screen's corners to the far wall's corners.
            gr.drawLine(0, 0, c(-t.N, t.P), f(-t.O, t.P));
            gr.drawLine(a, 0, c(t.N, t.P), f(-t.O, t.P));
            gr.drawLine(0, b, c(-t.N, t.P), f(t.O, t.P));
            gr.drawLine(a, b, c(t.N, t.P), f(t.O, t.P));
        }
        if (step > 0) {
            // Step n draws the ring at n/13 of the depth t.P, multiplied before dividing; step 13
            // is the far wall itself.
            a(c.getGraphics(), step * t.P / 13, 0x304870);
        }
    }

    private static void a(Graphics gr, int z, int color) {
        gr.setColor(color);
        gr.drawRect(c(-t.N, z), f(-t.O, z), c(t.N, z) - c(-t.N, z), f(t.O, z) - f(-t.O, z));
    }

    static void d() {
        c = null;
    }

    static void a(Graphics gr) {
        if (c != null) {
            gr.drawImage(c, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        // 20 bricks in 5 columns and 4 rows on the far wall; t.e of 0 hides a brick, 1 or 2 picks
        // its colour from d.
        for (int brick = 0; brick < 20; brick++) {
            if (t.e[brick] > 0) {
                // Each column is 2 * t.N / 5 wide from -t.N, each row 2 * t.O / 4 high from -t.O:
                // brick 7 is column 2, row 1.
                int x = brick % 5 * 2 * t.N / 5 - t.N;
                int y = brick / 5 * 2 * t.O / 4 - t.O;
                int left = c(x, t.P);
                int top = f(y, t.P);
                // Brick t.k is drawn white.
                gr.setColor(brick == t.k ? 0xffffff : d[t.e[brick] - 1]);
                // The +1 and -1 leave a one-pixel gap between bricks.
                gr.fillRect(left + 1, top + 1, c(x + 2 * t.N / 5, t.P) - left - 1, f(y + 2 * t.O / 4, t.P) - top - 1);
            }
        }
        // The ring marks the ball's depth t.j on the box.
        a(gr, t.j, 0x80ff80);
        if (t.c_2) {
            // the aim guide: where the ball would meet the far wall
            gr.setColor(0x80ff80);
            gr.drawLine(c(t.h, t.j), f(t.i, t.j), c(t.h, t.P), f(t.i, t.P));
        }
        // At least 2 pixels, so a far ball stays visible.
        int radius = Math.max(2, t.Q * e / (1500 + t.j));
        gr.setColor(0xffffff);
        gr.fillArc(c(t.h, t.j) - radius, f(t.i, t.j) - radius, 2 * radius, 2 * radius, 0, 360);
        gr.setColor(0xffff00);
        // The bat sits at depth 0, half sizes t.R and t.S around t.f and t.g, with a cross at its
        // centre.
        gr.drawRect(c(t.f - t.R, 0), f(t.g - t.S, 0), c(t.f + t.R, 0) - c(t.f - t.R, 0), f(t.g + t.S, 0) - f(t.g - t.S, 0));
        gr.drawLine(c(t.f, 0) - 4, f(t.g, 0), c(t.f, 0) + 4, f(t.g, 0));
        gr.drawLine(c(t.f, 0), f(t.g, 0) - 4, c(t.f, 0), f(t.g, 0) + 4);
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        gr.setFont(font);
        gr.setColor(0xffffff);
        gr.drawString("" + t.s_2, 2, 2, Graphics.TOP | Graphics.LEFT);
        // The level shows counted from 1.
        gr.drawString(l.a_5(329) + (t.l_2 + 1), a - 2, 2, Graphics.TOP | Graphics.RIGHT);
        gr.drawString(l.a_5(330) + DCWall3D.lives + " " + l.a_5(331) + t.r, 2, b - 2, Graphics.BOTTOM | Graphics.LEFT);
        // A countdown comes first: 2500 ms shows 3 and 999 ms shows 1; then text 333 when t.u,
        // then text 332 when t.I == 1 and t.b_3.
        String message = t.a_2 > 0 ? "" + (t.a_2 / 1000 + 1) : t.u ? l.a_5(333) : t.I == 1 && t.b_3 ? l.a_5(332) : null;
        if (message != null) {
            gr.drawString(message, a >> 1, b >> 1, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }
}
