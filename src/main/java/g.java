import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A font in a colour with an optional outline colour (-1 none). No glyph art ships with the
 * game, so every font draws with its system Font.
 */
public class g {
    /** Scroll offset of a label too wide for its row; paging on the links page resets it. */
    static int a_7;
    private final Font a;
    private final int b;
    private final int c;

    /**
     * The glyphs and metrics are not kept; only the system font, the colour and the outline colour
     * are.
     */
    g(Image glyphs, byte[] metrics, Font font, int color, int outline) throws IOException {
        a = font;
        b = color;
        c = outline;
    }

    int b() {
        return a.getHeight();
    }

    int a(String text) {
        return a.stringWidth(text);
    }

    void a(Graphics gr, String text, int x, int y, int anchor) {
        gr.setFont(a);
        // The outline is the text drawn four times, one pixel left, right, up and down, and the
        // text in its colour goes on last, over it.
        if (c != -1) {
            gr.setColor(c);
            gr.drawString(text, x - 1, y, anchor);
            gr.drawString(text, x + 1, y, anchor);
            gr.drawString(text, x, y - 1, anchor);
            gr.drawString(text, x, y + 1, anchor);
        }
        gr.setColor(b);
        gr.drawString(text, x, y, anchor);
    }
}
