/*
 * JUnit tests that start the game once in the headless emulator and then drive its classes
 * directly rather than through the window. One test builds an i and calls c with screen numbers
 * and negative values, checking b_3 after each step. Two tests build an s list screen, feed it key
 * codes and commands, and check text wrapping at width 60. The rest set static fields of t by
 * hand, call t.a(25) and compare the returned number and the fields it changes.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules under the jobs: flow targets and history, the screen widget, the game's tick. */
public class RulesTest {
    /**
     * Built once in boot and shared by list() and the wrap test.
     */
    private static g font;

    @BeforeClass
    public static void boot() throws Exception {
        // Must run before anything else; start waits in 100 ms steps, at most 300 of them (about
        // 30 seconds), for j.a_5 and the current state to appear.
        Phone.start();
        font = new g(null, null, Font.getDefaultFont(), 0, -1);
    }

    @Test
    public void flowTargetsGoOnBackThroughHistoryAndStay() {
        // a_4 is set by hand before each c call, so c(-3) from 4 yields 3 and c(-3) from 3 yields
        // 0.
        i flow = new i(65550, new Object[8]);
        assertEquals(5, flow.b_3);
        flow.a_4 = 0;
        flow.c(3);
        assertEquals(3, flow.b_3);
        flow.a_4 = 3;
        flow.c(4);
        flow.a_4 = 4;
        flow.c(-3);
        assertEquals(3, flow.b_3);
        flow.a_4 = 3;
        flow.c(-3);
        assertEquals(0, flow.b_3);
        assertEquals(0, flow.g);
        flow.a_4 = 20;
        flow.c(-2);
        assertEquals(21, flow.b_3);
        flow.c(-1);
        assertEquals(21, flow.b_3);
        assertTrue(flow.a(0));
        assertFalse(flow.a(6));
        assertEquals(2, flow.b_2[27]);
        flow.b(35);
        assertArrayEquals(new short[]{24, 25}, flow.c_2[35 - flow.f_3]);
    }

    /**
     * Builds a new list for each caller, so key presses in one test never see the cursor position
     * left by another.
     */
    private static s list() {
        s screen = new s();
        screen.a(0, 4, 1);
        screen.b(font, font, font, font);
        screen.a(0, 0, "first", (Image[]) null, 7);
        screen.a(2, "option", (Image[]) null, new String[]{"off", "on", "loud"}, (Image[]) null, 9);
        screen.a(3, 1, "a text line", (Image[]) null, -1);
        screen.a(1, 0);
        screen.a(5, 1);
        screen.a(0, 0, 176, 208);
        screen.b(0);
        screen.b_3();
        return screen;
    }

    @Test
    public void aScreenSkipsHiddenAndTextRowsAndReturnsRowsAndCommands() {
        s screen = list();
        screen.c(Phone.FIRE, 0);
        assertArrayEquals(new int[]{1, 7}, screen.a_5(0));
        // The second DOWN leaves d() at 2, so no row below 2 takes the cursor.
        screen.c(Phone.DOWN, 0);
        assertEquals(2, screen.d());
        screen.c(Phone.DOWN, 0);
        assertEquals(2, screen.d());
        // Choices wrap both ways over three values: LEFT moves row 2 to 2 and RIGHT then moves it
        // from 2 to 0.
        screen.c(Phone.LEFT, 0);
        assertEquals(2, screen.b_4(2));
        assertArrayEquals(new int[]{1, 9}, screen.a_5(0));
        screen.c(Phone.RIGHT, 0);
        assertEquals(0, screen.b_4(2));
        screen.a_5(0);
        // With 3 as the second argument the first argument goes in as a command: 5 gives {0, 5}, 1
        // gives {1, 9} and 2 gives null.
        screen.c(5, 3);
        assertArrayEquals(new int[]{0, 5}, screen.a_5(0));
        screen.c(1, 3);
        assertArrayEquals(new int[]{1, 9}, screen.a_5(0));
        screen.c(2, 3);
        assertNull(screen.a_5(0));
    }

    @Test
    public void wrapAndSizingStayWithinTheWidth() {
        String[] lines = s.a("one two three four five six\nseven", font, 60);
        assertTrue(lines.length > 2);
        assertEquals("seven", lines[lines.length - 1]);
        for (String line : lines) {
            // A line may pass 60 only when it holds no space, so it cannot be split further.
            assertTrue(line, font.a(line) <= 60 || line.indexOf(' ') == -1);
        }
        s screen = list();
        assertTrue(screen.a_2(50) <= 50);
        assertEquals(40, screen.a_3(50, 40));
    }

    private static void serve() {
        t.b();
        t.I = 1;
        t.u = false;
        t.b(Phone.FIRE, 0);
        // Every ball test begins here and fails at once if FIRE leaves b_3 set.
        assertFalse(t.b_3);
    }

    private static void serveAndMiss() {
        serve();
        t.U = -t.U;
        t.j = t.Q + 10;
        t.h = t.N - t.Q;
    }

    @Test
    public void aMissedBallCostsTheCounterThenALifeOrTheGame() {
        // With r at 2 and lives at 2, the first miss returns 0 and lowers r to 1, and the second
        // returns 6. With lives and r both at 1, the third returns 7 and sets d_3.
        java.util.Arrays.fill(t.e, 1);
        l.f = 0;
        t.r = 2;
        DCWall3D.lives = 2;
        serveAndMiss();
        assertEquals(0, t.a(25));
        assertEquals(1, t.r);
        assertTrue(t.b_3);
        serveAndMiss();
        assertEquals(6, t.a(25));
        DCWall3D.lives = 1;
        t.r = 1;
        serveAndMiss();
        assertEquals(7, t.a(25));
        assertTrue(t.d_3);
        t.d_3 = false;
    }

    @Test
    public void theBatSendsTheBallBackAndTheLastBrickClearsTheLevel() {
        java.util.Arrays.fill(t.e, 0);
        t.e[0] = 1;
        t.r = 5;
        t.l_2 = 0;
        serve();
        t.U = -t.U;
        t.j = t.Q + 10;
        // E is read first so the assert can require exactly one more hit.
        int hits = t.E;
        assertEquals(0, t.a(25));
        assertTrue(t.U > 0);
        assertEquals(hits + 1, t.E);
        t.h = t.Q - t.N;
        t.i = t.Q - t.O;
        t.j = t.P - t.Q - 1;
        assertEquals(5, t.a(25));
        assertEquals(1, t.j_4);
        t.l_2 = 8;
        t.e[4] = 1;
        serve();
        t.h = t.N - t.Q;
        t.i = t.Q - t.O;
        t.j = t.P - t.Q - 1;
        assertEquals(5, t.a(25));
        assertEquals(3, t.j_4);
    }

    @Test
    public void aSoftKeyPausesAndTheCountdownHoldsTheBall() {
        // After -6 the call returns 4. With a_2 at 2500 the next call leaves j where it was and
        // lowers a_2 by exactly 25, to 2475.
        serve();
        t.b(-6, 0);
        assertEquals(4, t.a(25));
        t.a_2 = 2500;
        int z = t.j;
        assertEquals(0, t.a(25));
        assertEquals(z, t.j);
        assertEquals(2475, t.a_2);
    }
}
