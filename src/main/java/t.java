import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game: a ball in a box seen from behind the player's bat, and a wall of bricks at the far
 * end. The bat moves with 2, 4, 6 and 8, 5 serves, a soft key pauses. Every ball missed takes
 * one from the counter r; an empty counter costs a life. Nine levels.
 */
public class t {
    /** Half the box's width and height, its depth, the ball's radius, the bat's half sizes. */
    static final int N = 1000;
    /**
     * x runs from -N to N, y from -O to O, and z from the bat at 0 to the wall at P.
     */
    static final int O = 750;
    static final int P = 4000;
    static final int Q = 80;
    static final int R = 250;
    static final int S = 190;
    /** Kept counters: bricks broken, balls missed, levels cleared, games won, games over. */
    static int v;
    static int w;
    static int x;
    static int y;
    static int z;
    /** Best score, best level, longest rally, runs started, bat hits, total score. */
    static int A;
    static int B;
    static int C;
    static int D;
    static int E;
    static int F;
    /** Bricks broken this frame. */
    static int G;
    /** 1 playing, 7 an outcome reached. */
    static int I;
    /** The checkpoint: the counter r and the score when the level began. */
    static int L;
    static int M;
    /** The brick hit last (-1 none), for the view's flash. */
    static int k = -1;
    /** Levels cleared without a ball missed. */
    static int m;
    /** Time played (ms), the last finished run's score (-1 none), wall hits. */
    static int p;
    static int q = -1;
    static int d;
    static int r = 5;
    static int l_2;
    static int s_2;
    /** 1 a level cleared, 2 playing, 3 the last level cleared. */
    static int j_4;
    /** The cheat is on. */
    static boolean a;
    /** The ball waits on the bat to be served. */
    static boolean b_3 = true;
    /** The aim guide is on. */
    static boolean c_2;
    /** The run is over: no life left. */
    static boolean d_3;
    /** The levels cleared. */
    static boolean[] a_5 = new boolean[9];
    /** Countdown before the game goes on (ms). */
    static int a_2;
    /** Hits left per brick: 4 rows of 5. */
    static int[] e = new int[20];
    /** Bat x, y; ball x, y, z and its speed along each. */
    static int f;
    static int g;
    static int h;
    static int i;
    static int j;
    static int n;
    static int o;
    static int U;
    /** Paused until 5 is pressed. */
    static boolean u;
    private static boolean H;
    private static int J;
    private static int K;
    private static int T;

    static void h() {
        // New arrays, so every brick and every cleared level is reset.
        e = new int[20];
        a_5 = new boolean[9];
    }

    static void c() {
        I = 7;
        k = -1;
        b_3 = true;
    }

    /** Clears the kept counters. */
    static void a() {
        v = w = x = y = z = A = B = C = D = E = d = 0;
    }

    static void a(int width, int height) {
        J = width;
        K = height;
    }

    /** Back to the level's start: the bat in the middle, the ball on it. */
    static void b() {
        f = g = 0;
        b_3 = true;
        u = false;
        H = false;
        a_2 = 0;
        G = 0;
        T = 0;
        h = f;
        i = g;
        j = Q;
    }

    static void b_5(int level) {
        l_2 = level;
    }

    static void e() {
        j_4 = 2;
        d_3 = false;
        k = -1;
        if (l_2 + 1 > B) {
            B = l_2 + 1;
        }
    }

    /** Loading steps 15 to 24 build the wall of level l_2, two bricks a step. */
    static void a_2(int step) {
        // Step 15 fills bricks 0 and 1, step 24 bricks 18 and 19. Each brick takes 0, 1 or 2 hits,
        // and row level % 4 is never empty. From level 3, rows below level / 3 take two hits: at
        // level 4 that is row 0.
        for (int brick = (step - 15) * 2; brick < (step - 14) * 2; brick++) {
            int row = brick / 5;
            int column = brick % 5;
            int level = l_2 % 9;
            e[brick] = (row + column + level) % (2 + level % 3) != 0 || row == level % 4
                    ? 1 + (level >= 3 && row < level / 3 ? 1 : 0) : 0;
        }
    }

    static void g() {
        b();
        I = 1;
        // A level cleared while r still equals L counts as clean.
        L = r;
        M = s_2;
    }

    static int a_3() {
        return 65548;
    }

    static void d() {
        if (!b_3 && a_2 <= 0) {
            u = true;
        }
    }

    static void b(int key, int type) {
        int digit = l.a_4(key);
        if (type != 0) {
            return;
        }
        // A negative key that maps to no digit asks for a pause, which the next tick returns as 4.
        if (key < 0 && digit == key) {
            H = true;
        } else if (digit == Canvas.KEY_NUM5 && a_2 <= 0) {
            if (u) {
                u = false;
            } else if (b_3 && I == 1) {
                b_3 = false;
                // At a serve the ball sits on the bat, so the offsets are 0 and the speeds are 9
                // and -7 per tick. Depth speed grows by 8 a level: 60 at level 0, 124 at level 8.
                n = (h - f) / 8 + 9;
                o = (i - g) / 8 - 7;
                U = 60 + 8 * l_2;
            }
        }
    }

    /** One 25 ms tick: 0 go on, 4 pause asked, 5 level cleared, 6 a life lost, 7 game over. */
    static int a(int ms) {
        // Checked before anything else, so a pause can be asked for in any state.
        if (H) {
            H = false;
            return 4;
        }
        if (I != 1 || u) {
            return 0;
        }
        if (a_2 > 0) {
            a_2 -= ms;
            return 0;
        }
        int held = l.f == 0 ? 0 : l.a_4(l.f);
        // The bat stays inside the box: f within ±750, g within ±560.
        f = Math.max(R - N, Math.min(N - R, f + (held == Canvas.KEY_NUM4 ? -40 : held == Canvas.KEY_NUM6 ? 40 : 0)));
        g = Math.max(S - O, Math.min(O - S, g + (held == Canvas.KEY_NUM2 ? -40 : held == Canvas.KEY_NUM8 ? 40 : 0)));
        if (b_3) {
            h = f;
            i = g;
            j = Q;
            return 0;
        }
        h += n;
        i += o;
        j += U;
        if (h < Q - N || h > N - Q) {
            n = -n;
            h = Math.max(Q - N, Math.min(N - Q, h));
        }
        if (i < Q - O || i > O - Q) {
            o = -o;
            i = Math.max(Q - O, Math.min(O - Q, i));
        }
        if (j >= P - Q) {
            j = P - Q;
            U = -U;
            // Where the ball meets the far wall picks the brick: 4 rows over y and 5 columns over
            // x, with min keeping an edge hit in range. At i 0 and h 0 this is row 2, column 2,
            // brick 12.
            int brick = Math.min(3, (i + O) * 4 / (2 * O)) * 5 + Math.min(4, (h + N) * 5 / (2 * N));
            if (e[brick] > 0) {
                k = brick;
                if (--e[brick] == 0) {
                    v++;
                    G++;
                    s_2 += 10 * (l_2 + 1);
                }
            } else {
                // A hit where no brick is left counts as a wall hit.
                d++;
            }
            // Stops at the first brick left; 20 means none is.
            for (brick = 0; brick < 20 && e[brick] == 0; brick++) {
            }
            if (brick == 20) {
                if (L == r) {
                    m++;
                }
                I = 7;
                j_4 = l_2 >= 8 ? 3 : 1;
                return 5;
            }
        } else if (j <= Q && U < 0) {
            // The bat reaches the ball when the centres are within the half sizes plus the radius:
            // 330 across and 270 up and down.
            if (Math.abs(h - f) < R + Q && Math.abs(i - g) < S + Q) {
                j = Q;
                U = -U;
                // Hitting off centre adds a sixteenth of the offset to the ball's speed.
                n += (h - f) / 16;
                o += (i - g) / 16;
                E++;
                if (++T > C) {
                    C = T;
                }
            } else {
                w++;
                T = 0;
                b_3 = true;
                // Only an empty counter stops play: 7 on the last life, else 6. Lives are not
                // taken here.
                if (--r <= 0) {
                    I = 7;
                    if (DCWall3D.lives <= 1) {
                        d_3 = true;
                        return 7;
                    }
                    return 6;
                }
            }
        }
        return 0;
    }

    /** Fills the statistics screen's rows with the kept counters. */
    static void a(s screen) {
        int levels = 0;
        for (int level = 0; level < 9; level++) {
            levels += a_5[level] ? 1 : 0;
        }
        int[] values = {D, x, y, z, A, B, v, w, E, d, C, m, F, levels};
        for (int row = 0; row < values.length; row++) {
            screen.a(row, 0, l.a_5(300 + row), "" + values[row], (Image[]) null, values[row], -1);
        }
        // Shown as m:ss, so 125000 ms shows 2:05. The row's value holds whole seconds.
        screen.a(values.length, 0, l.a_5(300 + values.length), p / 60000 + ":" + (p / 10000 % 6) + (p / 1000 % 10),
                (Image[]) null, p / 1000, -1);
    }

    /** Before the results: a level cleared moves on to the next; a finished run is closed. */
    static void i() {
        if (j_4 == 1 || j_4 == 3) {
            x++;
            a_5[l_2 % 9] = true;
            l_2++;
        }
        // A finished run resets the score, level and counter, and sets lives to 0.
        if (j_4 == 3 || d_3) {
            if (j_4 == 3) {
                y++;
            } else {
                z++;
            }
            q = s_2;
            F += s_2;
            if (s_2 > A) {
                A = s_2;
            }
            l_2 = 0;
            s_2 = 0;
            r = 5;
            DCWall3D.lives = 0;
            d_3 = false;
        }
    }

    /** The results screen: [0] result, mode, level score, score, lives, level, shown ms, done. */
    static void a_12(Object[] objects) {
        // The level score is the gain since the checkpoint M.
        objects[0] = new int[]{0, 0, s_2 - M, s_2, DCWall3D.lives, l_2 + 1, 0, 0};
    }

    static void a(Object[] objects, int result, int mode) {
        ((int[]) objects[0])[0] = result;
        ((int[]) objects[0])[1] = mode;
    }

    static void a(Object[] objects, Graphics gr) {
        int[] results = (int[]) objects[0];
        s.a(gr, 0, 0, J, K, 1981423, 65873, 1);
        gr.setColor(0xffffff);
        gr.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        int title = results[0] == 0 ? 323 : results[1] == 3 ? 321 : results[1] == 1 ? 320 : 322;
        gr.drawString(l.a_5(title), J >> 1, K / 6, Graphics.TOP | Graphics.HCENTER);
        gr.setFont(Font.getDefaultFont());
        int lineHeight = gr.getFont().getHeight() + 2;
        for (int line = 0; line < 4; line++) {
            gr.drawString(l.a_5(324 + line) + " " + results[2 + line], J >> 1, K / 3 + line * lineHeight, Graphics.TOP | Graphics.HCENTER);
        }
        if (results[6] > 500) {
            gr.drawString(l.a_5(328), J >> 1, K - lineHeight * 2, Graphics.TOP | Graphics.HCENTER);
        }
    }

    static void b(Object[] objects, int key, int type) {
        int[] results = (int[]) objects[0];
        // Key 5 (53) or a negative key only counts once the results have shown for half a second.
        if (type == 0 && results[6] > 500 && (l.a_4(key) == 53 || key < 0)) {
            results[7] = 1;
        }
    }

    /** -1 while the results show, then -2: on to the screen after them. */
    static int a_13(Object[] objects, int elapsedMs) {
        int[] results = (int[]) objects[0];
        results[6] += elapsedMs;
        return results[7] == 1 ? -2 : -1;
    }

    static void b_6(Object[] objects) {
        objects[0] = null;
    }
}
