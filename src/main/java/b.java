import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/** The image cache and its load queue. */
public class b {
    private static Hashtable a;
    private static Vector b;

    /**
     * Must run before any other method here, since both the cache and the queue start null.
     */
    static void a() {
        a = new Hashtable();
        b = new Vector();
    }

    /** Frames for an animated icon; images not loaded yet are queued for c(), or loaded now. */
    static u[] a(int[] ids, boolean now) {
        u[] frames = new u[ids.length];
        for (int n = 0; n < ids.length; n++) {
            frames[n] = new u(ids[n]);
            // With now false only a cached image is taken, so a miss leaves the image null and the
            // frame waits in the queue for c().
            frames[n].b = now ? b(ids[n]) : a_2(ids[n]);
            if (frames[n].b == null) {
                b.addElement(frames[n]);
            }
        }
        return frames;
    }

    static Image a_2(int id) {
        return (Image) a.get(new Integer(id));
    }

    static int a_3() {
        return b.size();
    }

    /**
     * Loads one queued image per call, oldest first, so a long queue is spread over many calls.
     */
    static void c() {
        if (b.size() > 0) {
            u frame = (u) b.elementAt(0);
            b.removeElementAt(0);
            frame.b = b(frame.a);
        }
    }

    static Image b(int id) {
        Image image = a_2(id);
        if (image == null) {
            image = l.a_3(id);
            // Every load is cached, so a later b() or a_2() for the same id takes it from the
            // table.
            a.put(new Integer(id), image);
        }
        return image;
    }
}
