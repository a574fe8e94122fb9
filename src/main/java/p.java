import javax.microedition.lcdui.Image;

/**
 * The links page: one page per entry of resource 65563 (per entry four ints: address text,
 * title text, body text, image id), paged with 4 and 6. An address "nolink" shows the no-link
 * page; one that the platform refuses shows the error page.
 */
public class p {
    /** [column][entry]: address, title and body texts, image id (-1 none). */
    static int[][] a_7;
    static s[] a_2;
    static s b_3;
    static s c_2;
    static String[] a_5 = new String[0];
    static int e;
    static s a;
    static int a_4;
    static int b;
    static int c;
    static int d;
    static int f;
    static String a_3;
    static Image a_6;
    static Image b_4;

    /** The page labels: "1/3", "2/3"... */
    static String[] a() {
        // The page count comes from a_7[0], which must be set first.
        String[] labels = new String[a_7[0].length];
        for (int n = 0; n < labels.length; n++) {
            labels[n] = (n + 1) + "/" + labels.length;
        }
        return labels;
    }

    static void a(int[] titles, int[] images, int[] addresses, int[] bodies, String[] labels, int slot, int command) {
        e = slot;
        f = titles.length;
        a_5 = new String[f];
        a_2 = new s[f];
        int width = l.d_2();
        a_6 = l.a_3(65571);
        b_4 = l.a_3(65573);
        // With more than one entry, the width leaves room on each side for b_4 and 5 pixels.
        if (f > 1) {
            width -= 2 * (b_4.getWidth() + 5);
        }
        for (int n = 0; n < f; n++) {
            a_5[n] = l.a_5(addresses[n]);
            // An image id of -1 gives no image; the page label follows the body after a blank
            // line.
            a_2[n] = a(l.a_5(titles[n]), images[n] == -1 ? null : l.a_3(images[n]), l.a_5(bodies[n]) + "\n\n" + labels[n], width);
            // Entry pages get both slot and command; the two extra pages only command.
            a_2[n].a(slot, 0);
            a_2[n].a(command, 1);
        }
        // Both extra pages take text 366 as title, with 367 or 368 as body, at the full screen
        // width.
        b_3 = a(l.a_5(366), null, l.a_5(367), l.d_2());
        b_3.a(command, 1);
        c_2 = a(l.a_5(366), null, l.a_5(368), l.d_2());
        c_2.a(command, 1);
    }

    private static s a(String title, Image image, String text, int width) {
        s page = new s();
        page.a(1, 1, 0);
        page.a(title, image);
        page.a(0, 1, text, (Image[]) null, -1);
        page.b(width, l.a());
        return page;
    }
}
