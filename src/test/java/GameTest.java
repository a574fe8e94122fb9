/*
 * Walks the app through a session with JUnit, driving it through Phone.choose, Phone.key and
 * Phone.command and checking screens with Phone.at. The tests run in name order, a_ to z_, and
 * each starts from the state the one before it left, so reordering or running one alone breaks
 * them. Assertions read the statics of t and DCWall3D, slots of Phone.state() and the bytes stored
 * under "wallrs". The cheat test runs last because, once on, it changes saving for the rest of the
 * session.
 */
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** A player's session, from the first start on: each test goes on from where the last left. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
    @BeforeClass
    public static void boot() throws Exception {
        Phone.start();
    }

    /**
     * Reads entry n of the boolean array held in slot 1 of Phone.state().a.
     */
    private static boolean flag(int n) throws Exception {
        return ((boolean[]) Phone.state().a[1])[n];
    }

    @Test
    public void a_bootsToTheSoundQuestionAndWritesTheRecord() throws Exception {
        Phone.at(5);
        assertNotNull(l.a_10("wallrs"));
    }

    @Test
    public void b_startGoesThroughSplashTextAndFirstHelpToTheMainMenu() throws Exception {
        Phone.at(5);
        Phone.choose(0);
        Phone.at(20);
        assertEquals(3, l.c());
        Phone.key(Phone.FIRE);
        Phone.at(21);
        Phone.key(Phone.FIRE);
        Phone.at(28);
        Phone.command(5);
        Phone.at(0);
    }

    @Test
    public void c_optionsChangeTheSoundAndResetProgressClearsTheRecord() throws Exception {
        Phone.choose(3);
        Phone.at(3);
        Phone.choose(1);
        assertEquals(0, l.c());
        Phone.key(Phone.RIGHT);
        assertEquals(3, l.c());
        // t.v is set to 9 and DCWall3D.b() is called, so a nonzero count is in play; after the
        // reset both t.v and the first int of the record must read 0.
        t.v = 9;
        DCWall3D.b();
        Phone.choose(5);
        Phone.at(4);
        Phone.choose(0);
        Phone.at(3);
        assertEquals(0, t.v);
        assertEquals(0, new DataInputStream(new ByteArrayInputStream(l.a_10("wallrs"))).readInt());
        Phone.command(5);
        Phone.at(0);
    }

    @Test
    public void d_helpShowsATopicAndClosesBackToTheMenu() throws Exception {
        Phone.choose(5);
        Phone.at(28);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        // The sleeps give the running app time to act on the keys before f.a_3 and f.a_2 are read.
        Thread.sleep(200);
        assertEquals(1, f.a_3[3]);
        assertEquals(1, f.a_3[2]);
        assertEquals(1, f.a_2[1][0][0]);
        Phone.command(5);
        Thread.sleep(200);
        assertEquals(0, f.a_3[3]);
        Phone.command(5);
        Phone.at(0);
    }

    @Test
    public void e_linksPageThroughReportNoLinkAndOpenAnAddress() throws Exception {
        Phone.choose(1);
        Phone.at(23);
        Phone.key(Phone.RIGHT);
        Thread.sleep(200);
        assertEquals(1, p.a_4);
        Phone.command(34);
        Thread.sleep(200);
        assertEquals(-2, p.a_4);
        Phone.command(5);
        Thread.sleep(200);
        assertEquals(1, p.a_4);
        Phone.key(Phone.LEFT);
        Phone.command(34);
        Phone.at(0);
        assertTrue(flag(1));
        assertTrue(flag(3));
    }

    @Test
    public void f_theScoreMenuTakesAName() throws Exception {
        Phone.choose(0);
        Phone.at(2);
        Phone.choose(0);
        Phone.at(26);
        Thread.sleep(500);
        Phone.key(Phone.RIGHT);
        Phone.choose(3);
        Phone.at(2);
        assertTrue(flag(5));
        Phone.command(5);
        Phone.at(0);
    }

    /**
     * Serves, holds the key in l.f that t.a reads each tick for the bat, and forces the ball to
     * come back wide of the bat.
     */
    private static void miss() throws Exception {
        Phone.key(Phone.FIRE);
        l.f = Phone.LEFT;
        // U turns negative when the ball bounces off the far wall; the wait is capped at 100 × 50
        // ms.
        for (int wait = 0; wait < 100 && t.U >= 0; wait++) {
            Thread.sleep(50);
        }
        // Putting the ball at h = N - Q = 920 means that on its return |h - f| is at least 920,
        // above R + Q = 330, while the bat is at or left of centre, so t.a counts a miss.
        t.h = t.N - t.Q;
    }

    @Test
    public void g_aGameClearsALevelPausesLosesALifeAndEndsInTheScoreTable() throws Exception {
        int levels = t.x;
        Phone.choose(2);
        Phone.at(1);
        Phone.choose(2);
        Phone.at(9);
        assertEquals(4, DCWall3D.lives);
        Phone.choose(0);
        Phone.at(27);
        assertNull(Phone.state().a_6[0]);

        // With every brick at 0, the first far-wall hit after the serve finds the wall empty and
        // t.a returns 5.
        java.util.Arrays.fill(t.e, 0);
        Phone.key(Phone.FIRE);
        Phone.at(14);
        Phone.choose(1);
        Phone.at(33);
        Thread.sleep(600);
        Phone.key(Phone.FIRE);
        Phone.at(27);
        assertEquals(1, t.l_2);
        assertEquals(levels + 1, t.x);

        Phone.key(Phone.FIRE);
        // -6 is a negative key code, which t.b takes as a pause request when l.a_4 returns it
        // unchanged.
        Phone.key(-6);
        Phone.at(12);
        Phone.command(5);
        Phone.at(27);
        assertTrue(t.a_2 > 0);
        assertFalse(t.b_3);

        // r = 1 makes this miss empty the counter; with more than one life t.a returns 6, and
        // afterwards a life is gone and r is back at 5.
        t.r = 1;
        miss();
        Phone.at(15);
        l.f = 0;
        Phone.choose(1);
        Phone.at(27);
        assertEquals(3, DCWall3D.lives);
        assertEquals(5, t.r);

        // One life and one ball left make this miss end the run, with t.a returning 7; the score
        // of 5000 must then show in the best score t.A.
        DCWall3D.lives = 1;
        t.r = 1;
        t.s_2 = 5000;
        miss();
        Phone.at(16);
        l.f = 0;
        Phone.choose(1);
        Phone.at(33);
        Thread.sleep(600);
        Phone.key(Phone.FIRE);
        Phone.at(31);
        Thread.sleep(500);
        assertEquals(-1, t.q);
        assertTrue(t.A >= 5000);
        Phone.command(5);
        Phone.at(0);
    }

    @Test
    public void h_statisticsShowTheKeptCounts() throws Exception {
        Phone.choose(8);
        Phone.at(19);
        // Rows 1 and 3 hold t.x and t.z, following the order of the values array in t.a(s); b_4
        // returns each row's stored number.
        assertEquals(t.x, Phone.state().a_5.b_4(1));
        assertEquals(t.z, Phone.state().a_5.b_4(3));
        Phone.command(5);
        Phone.at(0);
    }

    @Test
    public void i_progressIsReadBackOnTheNextStart() throws Exception {
        // Writes the current progress, then overwrites t.l_2 and t.A so the asserts show that
        // initState read them back; the call is made while holding j.a_5's lock.
        DCWall3D.b();
        int level = t.l_2;
        int best = t.A;
        Method init = DCWall3D.class.getDeclaredMethod("initState", Object[].class, DCWall3D.class, g.class);
        init.setAccessible(true);
        synchronized (j.a_5) {
            t.l_2 = 7;
            t.A = 0;
            init.invoke(null, new Object[8], j.a_5, null);
        }
        assertEquals(level, t.l_2);
        assertEquals(best, t.A);
    }

    @Test
    public void z_theCheatShowsItsPopupAndStopsSaving() throws Exception {
        Phone.at(0);
        // The eight keys must come in this order; afterwards t.a is on, and slot 5 of
        // Phone.state().a holds the popup until it clears after the 2300 ms wait. DCWall3D.b()
        // after t.l_2 changes must leave the record byte for byte as it was.
        for (int key : new int[]{Canvas.KEY_NUM7, Canvas.KEY_NUM4, Canvas.KEY_NUM6, Canvas.KEY_NUM4,
                Canvas.KEY_NUM7, Canvas.KEY_NUM6, Canvas.KEY_NUM6, Canvas.KEY_NUM4}) {
            Phone.key(key);
        }
        assertTrue(t.a);
        assertNotNull(Phone.state().a[5]);
        byte[] saved = l.a_10("wallrs");
        t.l_2 = 5;
        DCWall3D.b();
        assertArrayEquals(saved, l.a_10("wallrs"));
        Thread.sleep(2300);
        assertNull(Phone.state().a[5]);
    }
}
