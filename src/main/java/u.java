import javax.microedition.lcdui.Image;

/** One frame of an animated icon: its image id, and the image once loaded. */
public class u {
    int a;
    /**
     * Null until loaded; only the id is given at construction.
     */
    Image b;

    u(int id) {
        a = id;
    }
}
