import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

/** Runs DCWall3D in MicroEmulator without a window and presses its keys, as a player would. */
class Phone {
    static final int UP = Canvas.KEY_NUM2, LEFT = Canvas.KEY_NUM4, FIRE = Canvas.KEY_NUM5,
            RIGHT = Canvas.KEY_NUM6, DOWN = Canvas.KEY_NUM8;

    static synchronized void start() throws Exception {
        // Launches the MIDlet only once; later calls, from any test class, reuse the running one.
        if (j.a_5 == null) {
            org.microemu.app.Headless.main(new String[]{"--usesystemclassloader", "DCWall3D"});
        }
        // Waits at most 300 × 100 ms, about 30 s, then returns without failing, so a boot that
        // never finishes surfaces later as a null.
        for (int wait = 0; wait < 300 && (j.a_5 == null || state() == null); wait++) {
            Thread.sleep(100);
        }
    }

    static i state() throws Exception {
        Field field = DCWall3D.class.getDeclaredField("currentState");
        field.setAccessible(true);
        return (i) field.get(j.a_5);
    }

    static void key(int keyCode) throws InterruptedException {
        j.a_5.c(keyCode, 0);
        // Each press gets 150 ms to be handled before the next one arrives.
        Thread.sleep(150);
    }

    static void command(int command) throws InterruptedException {
        j.a_5.c(command, 3);
        Thread.sleep(150);
    }

    /** Waits until the screen is entered and no move or loading is under way. */
    static void at(int screen) throws Exception {
        for (int wait = 0; wait < 300; wait++) {
            i state = state();
            if (state != null && s.i_3 == screen && state.a_4 == screen && state.b_3 == -1 && !state.c_4) {
                Thread.sleep(100);
                return;
            }
            Thread.sleep(100);
        }
        // After about 30 s of polling, the failure reports the screen reached instead.
        fail("screen " + screen + " not reached; at " + s.i_3);
    }

    /** The screen that takes the keys: a list screen, or the score menu's page. */
    static s screen() throws Exception {
        if (state().a_5 != null) {
            return state().a_5;
        }
        Field menu = DCWall3D.class.getDeclaredField("menu");
        menu.setAccessible(true);
        // The field is static, so it is read with a null target.
        return ((m) menu.get(null)).a;
    }

    static void choose(int row) throws Exception {
        // Gives up after 20 presses, and FIRE is then pressed on whatever row is current.
        for (int press = 0; press < 20 && screen().d() != row; press++) {
            key(DOWN);
        }
        key(FIRE);
    }
}
