import javax.microedition.lcdui.Graphics;

/** An animated icon for titles and rows: its frames in turn, 150 ms each. */
public class c {
    private final u[] a;

    c(u[] frames) {
        a = frames;
    }

    int a() {
        // 0 while the first frame's image is not loaded yet.
        return a[0].b == null ? 0 : a[0].b.getWidth();
    }

    void a(Graphics gr, int x, int y, int anchor) {
        // The frame comes from the clock: at 1000 ms with 3 frames, 1000 / 150 = 6 and 6 % 3 gives
        // frame 0.
        u frame = a[(int) (System.currentTimeMillis() / 150 % a.length)];
        if (frame.b != null) {
            gr.drawImage(frame.b, x, y, anchor);
        }
    }
}
