/**
 * The help dialog: a page listing the topics and a page with the chosen topic's text. A topic
 * not read yet is marked with a star.
 */
public class f {
    /** Topic titles at [topic][0]. */
    static String[][] a;
    /** Topic count, slots per topic, chosen topic, page shown. */
    static int[] a_3 = {4, 1, 0, 0};
    /** [topic][part][slot]: slot 0 of part 0 is 1 once the topic is read. */
    static int[][][] a_2 = new int[4][1][1];
    s a_4;
    s[] a_5;
    /** The page that back leads to from each page; -7 closes the dialog. */
    int[] b = {-7, 0};

    f() {
        a = new String[a_3[0]][1];
        for (int topic = 0; topic < a_3[0]; topic++) {
            // a(topic, part) reads text 400 + 2 * topic + part, so part 0 is the title read here.
            a[topic][0] = l.a_5(400 + 2 * topic);
        }
    }

    static String a(int topic, int part) {
        // Any read marks the topic read, and the star goes the next time b() builds the list.
        a_2[topic][0][0] = 1;
        return l.a_5(400 + 2 * topic + part);
    }

    static void a() {
        a_3[2] = 0;
        a_3[3] = 0;
    }

    void b() {
        if (a_3[3] < 0) {
            // A negative page means none is chosen: with a single topic the dialog opens on its
            // text page (1), else on the list (0).
            a_3[3] = a_3[0] != 1 ? 0 : 1;
        }
        a_5 = new s[2];
        a_5[0] = new s();
        a_5[0].a(1, a_3[0], 1);
        a_5[0].a(l.a_5(399), (c) null);
        for (int topic = 0; topic < a_3[0]; topic++) {
            // Unread topics get the "* " prefix.
            a_5[0].a(topic, 0, (a_2[topic][0][0] == 0 ? "* " : "") + a[topic][0], (c) null, topic);
        }
        a_5[0].a(1, 0);
        a_5[0].a(5, 1);
        a_5[0].b(l.d_2(), l.a());
        a_5[0].b(a_3[2]);
        a_5[1] = new s();
        a_5[1].a(0, 1, 1);
        a_5[1].a(5, 1);
        a_4 = null;
    }
}
