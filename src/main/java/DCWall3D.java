/*
 * Runs the game's startup loading, a screen state machine, the drawing and key handling for it,
 * and the save record. a_2 is called once per frame. It first performs six startup steps, one per
 * call. After that it moves the current i state towards any pending target screen, building
 * screens from a byte table in slices of about 100 ms, or else it ticks the active screen through
 * stepState and its link table. a(Graphics) draws the matching bar or screen, and a(int, int)
 * routes keys. State is shared through static fields and the eight-slot context array that
 * initState fills. b() writes the save record that initState reads back in the same order.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Only the startup counters and the three state references belong to the instance. Everything else
 * is static, so every instance shares fonts, save fields and timers.
 */
public class DCWall3D extends j {
    /**
     * Built in startup step 3 and installed as nextState once the last step has run. Command 1
     * reads it back through context[3].
     */
    private i startState;
    /**
     * a_2 copies nextState into this at the start of each frame after startup, and all update,
     * drawing and key handling act on it.
     */
    private i currentState;
    private i nextState;
    /**
     * Becomes true after all startup steps have run. From then on a_2 drives currentState instead
     * of the step counter.
     */
    private boolean started;
    /**
     * True only while startup steps run. During that time a(Graphics) draws the startup bar, and
     * key and command input is ignored.
     */
    private boolean ready;
    /**
     * Total startup steps (6), set on the first call to a_2. stepIndex counts how many have run
     * and scales the startup bar.
     */
    private int stepCount;
    private int stepIndex;
    /**
     * Starts at 0, so a_2 calls currentState.a() every frame until that returns -1. While it is
     * not -1, a(Graphics) draws a full progress bar instead of the state.
     */
    private int pendingAction;
    /**
     * Wall-clock timestamps for screen 27. stepState measures the real time since startTime and
     * moves startTime forward only when at least 25 ms have passed.
     */
    private static long lastTime;
    private static long startTime;
    /**
     * Fonts built in startup step 1 from image and data pairs. They stay null if that step throws
     * an IOException.
     */
    private static g smallFont;
    private static g largeFont;
    public static g titleFont;
    /**
     * Saved and loaded with the record. Action 6 and updateLives(true) set it to 4, updateLives
     * takes one life when the ball counter t.r is empty, and resetProgress sets it to 0.
     */
    public static int lives;
    /**
     * Saved in the record and set again by resetProgress. Entering screen 42 or 65539 while it is
     * true clears it, saves, and picks the first branch, so that branch is taken only once per
     * reset.
     */
    private static boolean firstRun = true;
    /**
     * Game-screen frame statistics: elapsedMs adds real milliseconds and frameCount adds frames,
     * and both return to 0 once elapsedMs reaches 1000.
     */
    private static int elapsedMs;
    /**
     * Milliseconds carried between frames of screen 27 that were too few to make a whole 25 ms
     * tick.
     */
    private static int frameRemainder = 0;
    private static int frameCount;
    /**
     * Countdown shared by screens 20 and 21. Entering 21 sets it to 5000, and a confirm key on
     * either screen sets it to 0.
     */
    private static int timeLeftMs = 3000;
    /**
     * Eight key codes compared on screen 0 against the last eight keys typed there, kept in order
     * from oldest to newest.
     */
    private static int[] cheatSequence = {
            Canvas.KEY_NUM7, Canvas.KEY_NUM4, Canvas.KEY_NUM6, Canvas.KEY_NUM4,
            Canvas.KEY_NUM7, Canvas.KEY_NUM6, Canvas.KEY_NUM6, Canvas.KEY_NUM4};
    /**
     * Set once the key sequence matches. From then on b() writes no save record.
     */
    private static boolean cheatActive;
    /**
     * dialog and menu come from l.a_16() and l.a_15() in initState and are used by screens 28 and
     * 30 and by screens 24, 25, 26, 31 and 32.
     */
    private static f dialog;
    private static m menu;
    /**
     * Built in initState with no image and a plain small system font. It is applied to screen 5
     * when that screen is built, and actions 32 and 33 set it to null.
     */
    private static g hintFont;
    /**
     * Set to the large font in initState. It writes the help lines of screen 21 and the percentage
     * above the loading bar.
     */
    private static g helpFont;
    /**
     * A two-element array filled by the preload step of screen 33. It is passed to the t calls for
     * that screen, handed to t.b_6 and set to null when screen 33 is left.
     */
    private static Object[] savedObjects;
    private static g redFont;
    private static g grayFont;
    /**
     * Set when the intro screen 65537 is confirmed. resetProgress clears it, so the intro accepts
     * its key again after a reset.
     */
    private static boolean introDone = false;

    /**
     * Per-frame update, with deltaTime in milliseconds as the countdowns in stepState use it. The
     * first call arms the startup, the next six each run one startup step, and the call after
     * those installs startState. Later calls process a pending screen change or tick the current
     * screen.
     */
    public final void a_2(int deltaTime) {
        // Before startup has finished, this branch handles every call, so nothing below runs until
        // started is set.
        if (!started) {
            // The first call only sets the counters and returns. That frame does no loading, and
            // a(Graphics) can already draw the bar at 0.
            if (!ready) {
                stepCount = 6;
                stepIndex = 0;
                ready = true;
                return;
            }

            // One step per call, then return, so the bar is redrawn between steps. stepIndex*50/6
            // gives 0, 8, 16, 25, 33 and 41, then 50 just before started is set.
            if (stepIndex < stepCount) {
                switch (stepIndex) {
                    case 0:
                        b.a();
                        break;

                    // Builds the five g fonts from an image and a data entry each, plus a
                    // monospace system font. Any IOException leaves the remaining fonts unset and
                    // skips the s.a call.
                    case 1:
                        try {
                            Font plainFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
                            Font boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

                            Image smallImage = l.a_3(65544);
                            Image largeImage = l.a_3(65538);
                            Image titleImage = l.a_3(65546);
                            Image redImage = l.a_3(65542);
                            Image grayImage = l.a_3(65540);

                            smallFont = new g(smallImage, l.a_9(65545), plainFont, 16777215, -1);
                            largeFont = new g(largeImage, l.a_9(65539), boldFont, 16777215, 0);
                            redFont = new g(redImage, l.a_9(65543), boldFont, 16711680, 16777215);
                            grayFont = new g(grayImage, l.a_9(65541), boldFont, 16777215, 0);
                            titleFont = new g(titleImage, l.a_9(65547), boldFont, 255, 16777215);

                            // Hands four of the new fonts to s. This needs the constructors above
                            // to have succeeded, otherwise nulls are passed.
                            s.a(largeFont, smallFont, grayFont, redFont);

                        } catch (IOException ignored) {
                        }
                        break;

                    // Builds four c objects, each from three copies of one id through b.a. They
                    // are registered in pairs with s.a and s.b.
                    case 2: {
                        u[] line0 = b.a(new int[]{65571, 65571, 65571}, false);
                        u[] line1 = b.a(new int[]{65573, 65573, 65573}, false);
                        s.a(new c(line0), new c(line1));

                        u[] line2 = b.a(new int[]{65572, 65572, 65572}, false);
                        u[] line3 = b.a(new int[]{65570, 65570, 65570}, false);
                        s.b(new c(line2), new c(line3));
                        break;
                    }
                    case 3: {
                        // Eight slots: 0 key history, 1 boolean flags, 2 int counters, 3 this
                        // game, 4 current screen, 5 popup screen, 6 help lines, 7 splash image.
                        Object[] context = new Object[8];

                        // initState must fill the context before the i is constructed with it, so
                        // the state sees the flag and counter arrays from its first use.
                        initState(context, this, largeFont);

                        startState = new i(65550, context);
                        break;
                    }
                    case 4: {
                        // Layout: one count byte, then 10-byte records of layer byte, 4-byte id,
                        // 4-byte image id and flags byte. With a count of 3 the loop reads bytes 1
                        // to 30. The count is a signed byte, so a value over 127 is negative and
                        // no record is read.
                        byte[] data = l.a_12(131091);
                        int count = data[0];
                        int pos = 1;

                        for (; count > 0; count--) {
                            byte layer = data[pos++];

                            // Big-endian assembly. For example, bytes 01 02 03 04 give 0x01020304,
                            // which is 16909060. Masking each byte with 0xFF keeps a high byte
                            // from sign-extending over the bits above it.
                            int id = ((data[pos++] & 0xFF) << 24)
                                    | ((data[pos++] & 0xFF) << 16)
                                    | ((data[pos++] & 0xFF) << 8)
                                    | (data[pos++] & 0xFF);

                            int imageId = ((data[pos++] & 0xFF) << 24)
                                    | ((data[pos++] & 0xFF) << 16)
                                    | ((data[pos++] & 0xFF) << 8)
                                    | (data[pos++] & 0xFF);

                            byte flags = data[pos++];

                            Image image = null;

                            // prefer an already loaded image, otherwise load it
                            if (imageId != -1 && (image = b.a_2(imageId)) == null) {
                                image = l.a_3(imageId);
                            }

                            l.a(layer, id, image, flags);
                        }
                        break;
                    }
                    case 5:
                        // b.a_3() is evaluated again on each pass, so the number of b.c() calls
                        // follows its current value.
                        for (int ind = 0; ind < b.a_3(); ++ind) {
                            b.c();
                        }
                        break;

                    default:
                        break;
                }

                // Counted even when a case catches an exception or does nothing, so the startup
                // always ends after stepCount calls.
                stepIndex++;
                return;
            }

            // started goes true and ready false in the same call, so drawing switches from the
            // startup bar to the state in the next frame.
            started = true;
            ready = false;

            nextState = startState;
            a();
            return;
        }

        // nextState is applied only at the top of a frame, so a change never interrupts a frame
        // already running on the old state.
        if (nextState != currentState) {
            currentState = nextState;
        }

        if (currentState != null) {
            i state = currentState;

            // break transition ends this frame's screen work but still reaches the pendingAction
            // check at the end of the method.
            transition: {
                // In this code, state.b_3 holds the pending target screen and -1 means none. The
                // loop runs again whenever entering a screen leads to a new target through
                // state.c, so chained screens can be passed in one frame.
                if (state.b_3 != -1) {
                    while (state.b_3 != -1) {
                        // c_4 false means the target has just been set. This first pass tears down
                        // the old screen or group and plans the work list, and c_4 true means that
                        // work is under way over several frames.
                        if (!state.c_4) {
                            // b_2 maps a screen index to its group byte. oldGroup is -1 when no
                            // screen has been entered yet, that is when a_4 is -1.
                            byte oldGroup = state.a_4 != -1 ? state.b_2[state.a_4] : -1;
                            byte newGroup = state.b_2[state.b_3];

                            if (state.a_4 != -1) {
                                if (oldGroup != -1) {
                                    // Leaving a group, except into its nested group, runs the
                                    // group's cleanup. Group 2 calls o.d() unless the target is in
                                    // group 1, and group 4 drops the help lines and splash image
                                    // of screens 20 and 21. Then every screen of the old group
                                    // that passes state.a gets state.d.
                                    if (oldGroup != newGroup && !isNestedGroup(oldGroup, newGroup)) {
                                        Object[] context = state.a;

                                        switch (oldGroup) {
                                            case 2:
                                                if (newGroup != 1) {
                                                    o.d();
                                                }
                                                break;

                                            case 4:
                                                context[7] = null;
                                                context[6] = null;
                                                break;

                                            default:
                                                break;
                                        }

                                        // Walks the indices from the last down to 0. All screens
                                        // of the group are visited, whatever the order.
                                        int index = state.b_2.length;
                                        while (--index >= 0) {
                                            if (state.b_2[index] == oldGroup && state.a(index)) {
                                                state.d(index);
                                            }
                                        }
                                    }
                                } else if (state.a(state.a_4)) {
                                    state.d(state.a_4);
                                }

                                // Screen 33 owns savedObjects. They are handed to t.b_6 and
                                // cleared here, so the next visit to screen 33 builds a fresh
                                // pair.
                                if (state.a_4 == 33) {
                                    t.b_6(savedObjects);
                                    savedObjects = null;
                                }
                                // The references to the old screen objects are cleared just after,
                                // so what the gc call frees depends on what the old screen held.
                                System.gc();

                                state.a_5 = null;
                                state.b_4 = null;
                                state.c = null;

                                l.b();
                            }

                            // j counts group-change steps in the work plan. It stays 0 unless the
                            // target opens a new group that is not nested in the old one.
                            state.j = 0;

                            if (newGroup != -1 && newGroup != oldGroup) {
                                // Only the pair (0, 1) is nested, so moving from group 1 to group
                                // 0 costs no group step. Groups 0, 1 and 2 cost one step
                                // otherwise, and any other group costs none.
                                if (!isNestedGroup(newGroup, oldGroup)) {
                                    int groupSteps;
                                    switch (newGroup) {
                                        case 0:
                                        case 1:
                                        case 2:
                                            groupSteps = 1;
                                            break;

                                        default:
                                            groupSteps = 0;
                                            break;
                                    }
                                    state.j = groupSteps;
                                }

                                // Collects every screen of the new group that passes state.a and
                                // has no built s in a_6 yet. Two passes are used so the array is
                                // sized exactly. For example, if the group holds 4, 7 and 9 and 7
                                // is already built, e_2 is {4, 9}.
                                int count = 0;

                                for (int index = 0; index < state.b_2.length; index++) {
                                    if (state.b_2[index] == newGroup && state.a(index) && state.a_6[index] == null) {
                                        count++;
                                    }
                                }

                                state.e_2 = new short[count];

                                int pos = 0;

                                for (int index = 0; index < state.b_2.length; index++) {
                                    if (state.b_2[index] == newGroup && state.a(index) && state.a_6[index] == null) {
                                        state.e_2[pos++] = (short) index;
                                    }
                                }
                            } else {
                                // Within the same group only the target itself is queued, and only
                                // if it is allowed and not yet built.
                                int target = state.b_3;

                                if (state.a(target) && state.a_6[target] == null) {
                                    state.e_2 = new short[]{(short) target};
                                } else {
                                    state.e_2 = new short[0];
                                }
                            }

                            Object[] context = state.a;
                            int preloadSteps;

                            // Preload steps per target screen. Screen 3 gets two only while flag 7
                            // is set (action 30), and screen 27 gets 100, of which the switch
                            // below uses steps 0 to 26.
                            switch (state.b_3) {
                                case 3:
                                    preloadSteps = ((boolean[]) context[1])[7] ? 2 : 0;
                                    break;

                                case 20:
                                case 22:
                                case 23:
                                case 24:
                                case 26:
                                case 28:
                                    preloadSteps = 30;
                                    break;

                                case 21:
                                    preloadSteps = 11;
                                    break;

                                case 27:
                                    preloadSteps = 100;
                                    break;

                                case 29:
                                    preloadSteps = 1;
                                    break;

                                case 33:
                                    preloadSteps = 1;
                                    break;

                                default:
                                    preloadSteps = 0;
                                    break;
                            }

                            state.k = preloadSteps;

                            // Total work for this transition. For example, j = 1, k = 11 for
                            // screen 21 and two unbuilt screens give h = 14, so i runs from 0 to
                            // 13.
                            state.h = state.j + state.k + state.e_2.length;

                            // With h equal to 0, no loading screen appears and the target is
                            // entered further down in this same pass.
                            if (state.h > 0) {
                                // Also resets the remembered music id in context[2][1], so
                                // applyScreen starts music again after loading.
                                setLoading(state.a, true);

                                state.i = 0;

                                state.c_4 = true;

                                // Stored in the static i.l_2 for a(Graphics). -1 means the
                                // computed percentage is shown, 0 pins the bar at 0 for those
                                // targets, and screen 35 chooses 0 or 100 by menu.a(2).
                                int progress;
                                switch (state.b_3) {
                                    case 35:
                                        progress = menu.a(2) ? 0 : 100;
                                        break;

                                    case 37:
                                    case 39:
                                    case 40:
                                    case 41:
                                    case 42:
                                    case 43:
                                    case 65539:
                                        progress = 0;
                                        break;

                                    default:
                                        progress = -1;
                                        break;
                                }

                                i.l_2 = progress;

                                // d_3 false selects the first work phase. The second phase, made
                                // of b.c() calls, starts only after these h steps.
                                state.d_3 = false;

                                l.b();

                                // The planned work starts in the next frame, so the loading bar is
                                // drawn at least once before any step runs.
                                break transition;
                            }
                        } else {
                            // While steps remain, this frame does as many as fit in about 100 ms.
                            // Step numbers below j are group changes. From j up to j + k the
                            // preload switch runs with its step counted from j. The rest build screens,
                            // indexed by i - j - k into e_2.
                            if (state.i < state.h) {
                                // Timestamp for the 100 ms budget checked at the foot of the do
                                // loop. A step always runs before the check, so every frame makes
                                // progress.
                                long startMillis = System.currentTimeMillis();
                                int spent;

                                // work in slices of about 100 ms per frame
                                do {
                                    // Second phase: each step is one b.c() call, with h set from
                                    // b.a_3() further down.
                                    if (state.d_3) {
                                        b.c();
                                    } else if (state.i < state.j) {
                                        // group change step, nothing to prepare
                                    } else if (state.i < state.j + state.k) {
                                        int step = state.i - state.j;
                                        Object[] context = state.a;
                                        // For screens 20, 23, 24, 26 and 28 every preload step
                                        // except the working one sleeps 100 ms. That uses the
                                        // whole budget, so those steps go one per frame and the
                                        // loading bar takes roughly three seconds over 30 steps.
                                        boolean pause = false;

                                        switch (state.b_3) {
                                            case 3:
                                                // Only when flag 7 is set: step 0 resets progress
                                                // and step 1 saves it and clears the flag, so the
                                                // reset runs once per request.
                                                if (((boolean[]) context[1])[7]) {
                                                    if (step == 0) {
                                                        resetProgress();
                                                        break;
                                                    }
                                                    if (step == 1) {
                                                        b();
                                                        ((boolean[]) context[1])[7] = false;
                                                    }
                                                }
                                                break;

                                            case 20:
                                                if (step == 0) {
                                                    // Stores the object from b.b as context[7].
                                                    // a(Graphics) draws it as an Image centred on screen
                                                    // 20, and it is dropped when group 4 is left.
                                                    context[7] = b.b(65568);
                                                    break;
                                                }
                                                pause = true;
                                                break;

                                            case 21:
                                                if (step == 0) {
                                                    // Builds the help lines for screen 21 from text 225,
                                                    // with the width given as the screen width minus 2.
                                                    // a(Graphics) draws them with helpFont.
                                                    context[6] = s.a(l.a_5(225), helpFont, l.d_2() - 2);
                                                }
                                                break;

                                            case 23:
                                                // Sets flag 3, which isVisible uses to choose
                                                // between rows 1 and 6 of screen 0. It then loads
                                                // the link table that the screen 23 browser uses.
                                                if (step == 2) {
                                                    ((boolean[]) context[1])[3] = true;

                                                    byte[] linkData = l.a_12(65563);

                                                    ByteArrayInputStream bais = new ByteArrayInputStream(linkData);

                                                    DataInputStream dis = new DataInputStream(bais);

                                                    try {
                                                        // Layout: a count byte, then four ints per link,
                                                        // stored in columns as p.a_7[column][link]. Two
                                                        // links take 1 + 2*4*4 = 33 bytes. An IOException
                                                        // leaves the arrays partly filled.
                                                        byte linkCount = dis.readByte();

                                                        p.a_7 = new int[4][linkCount];

                                                        for (int link = 0; link < linkCount; link++) {
                                                            for (int column = 0; column < 4; column++) {
                                                                p.a_7[column][link] = dis.readInt();
                                                            }
                                                        }

                                                        dis.close();
                                                        bais.close();
                                                    } catch (IOException exception) {
                                                    }

                                                    l.a(34, 365, null, 0);

                                                    String[] labels = p.a();

                                                    // The columns go in the order 1, 3, 0, 2 together
                                                    // with the labels from p.a(). The last two arguments
                                                    // are the same values that were just passed to l.a.
                                                    p.a(p.a_7[1], p.a_7[3], p.a_7[0], p.a_7[2], labels, 34, 5);
                                                    break;
                                                }
                                                pause = true;
                                                break;

                                            case 24:
                                                if (step == 0) {
                                                    menu.a();
                                                    break;
                                                }
                                                pause = true;
                                                break;

                                            case 26:
                                                if (step == 0) {
                                                    menu.a(4);
                                                    menu.a();
                                                    break;
                                                }
                                                pause = true;
                                                break;

                                            case 27:
                                                // Flag 2, set by action 17, skips the setup below.
                                                // In that case only t.a_2 is set to 2500, and only
                                                // when t.I is not 7 and t.b_3 is false.
                                                if (((boolean[]) context[1])[2]) {
                                                    if (t.I != 7 && !t.b_3) {
                                                        t.a_2 = 2500;
                                                    }
                                                    break;
                                                }
                                                // Steps 0 to 13 go to o.b_3, steps 15 to 24 to t.a_2
                                                // and step 26 to t.g(). Steps 14, 25 and 27 to 99 do
                                                // nothing but still advance the bar.
                                                if (step >= 0 && step < 14) {
                                                    o.b_3(step);
                                                    break;
                                                }
                                                if (step >= 15 && step < 25) {
                                                    t.a_2(step);
                                                    break;
                                                }
                                                if (step == 26) {
                                                    t.g();
                                                }
                                                break;

                                            case 28:
                                                if (step == 0) {
                                                    dialog.b();
                                                    break;
                                                }
                                                pause = true;
                                                break;

                                            case 33: {
                                                // A fresh two-slot array filled by t.a_12. It is
                                                // entered into savedObjects only after the call
                                                // returns.
                                                Object[] objects = new Object[2];

                                                t.a_12(objects);

                                                savedObjects = objects;
                                                break;
                                            }

                                            default:
                                                break;
                                        }

                                        if (pause) {
                                            try {
                                                Thread.sleep(100L);
                                            } catch (Exception e) {
                                            }
                                        }
                                    } else {
                                        // Index into the work list after the group and preload
                                        // steps. Screens 6 and 7 are never built here, but their
                                        // step is still counted.
                                        short screenId = state.e_2[state.i - state.j - state.k];

                                        if (screenId != 6 && screenId != 7) {
                                            // a_3 gives each screen's start offset in the a_2
                                            // buffer. The record holds item count, layout, style,
                                            // mode, a 4-byte title id, title images, one skipped
                                            // byte, two soft-key pairs, then the items.
                                            byte[] data = state.a_2;
                                            int pos = state.a_3[screenId];

                                            byte itemCount = data[pos++];

                                            Vector links = new Vector();

                                            Image[][] images = new Image[1][];
                                            c[] icons = new c[1];

                                            byte layout = data[pos++];
                                            byte style = data[pos++];

                                            s screen = new s();
                                            // applyMode does nothing at step 0. Step 1 runs after
                                            // the items are added.
                                            applyMode(screenId, screen, 0);

                                            screen.a(layout, itemCount, style);

                                            if (screenId == 0) {
                                                screen.c_2();
                                            }

                                            byte mode = data[pos++];
                                            screen.a(mode);

                                            int titleId = ((data[pos++] & 0xFF) << 24)
                                                    | ((data[pos++] & 0xFF) << 16)
                                                    | ((data[pos++] & 0xFF) << 8)
                                                    | (data[pos++] & 0xFF);

                                            String title = labelFor(state.a, screenId, titleId, -1);

                                            // i.a takes the buffer, an offset, a slot count and
                                            // two one-element out arrays. It returns the offset
                                            // after what it consumed and leaves the results in
                                            // images[0] and icons[0].
                                            int offset = i.a(data, pos, 1, images, icons);

                                            Image titleImage = images[0] == null ? null : images[0][0];
                                            c titleIcon = icons[0];

                                            offset++;

                                            // The title is set only if there is text, an icon or
                                            // an image. An icon wins, and an image replaces the
                                            // text.
                                            if (title != null && title.length() != 0 || titleIcon != null
                                                    || titleImage != null) {
                                                if (titleIcon != null) {
                                                    screen.a((String) null, titleIcon);
                                                } else {
                                                    screen.a(titleImage == null ? title : null, titleImage);
                                                }
                                            }

                                            // Each soft key is a command byte followed by a target
                                            // byte. A target of 255 adds no link, otherwise the
                                            // (command, target) pair is queued for the table
                                            // stored at the end of the build.
                                            byte leftCommand = data[offset++];
                                            int leftTarget;

                                            if ((leftTarget = data[offset++] & 0xFF) != 255) {
                                                links.addElement(new Integer(leftCommand));
                                                links.addElement(new Integer(leftTarget));
                                            }

                                            screen.a(leftCommand, 0);

                                            byte rightCommand = data[offset++];
                                            int rightTarget;

                                            if ((rightTarget = data[offset++] & 0xFF) != 255) {
                                                links.addElement(new Integer(rightCommand));
                                                links.addElement(new Integer(rightTarget));
                                            }

                                            screen.a(rightCommand, 1);

                                            // Item records differ by type. Each case reads all of
                                            // its bytes even when isVisible hides the row, so the
                                            // offset stays aligned for the next row.
                                            for (int row = 0; row < itemCount; row++) {
                                                byte type = data[offset++];

                                                switch (type) {
                                                    // Type 0: text id, three image slots and a target
                                                    // byte, where 255 becomes -1. It is added through
                                                    // addEntry, which applies isVisible.
                                                    case 0: {
                                                        int textId = ((data[offset++] & 0xFF) << 24)
                                                                | ((data[offset++] & 0xFF) << 16)
                                                                | ((data[offset++] & 0xFF) << 8)
                                                                | (data[offset++] & 0xFF);

                                                        String label = labelFor(state.a, screenId, textId, row);
                                                        offset = i.a(data, offset, 3, images, icons);

                                                        Image[] rowImages = images[0];
                                                        c rowIcon = icons[0];

                                                        int target;
                                                        if ((target = data[offset++] & 0xFF) == 255) {
                                                            target = -1;
                                                        }

                                                        addEntry(state.a, screenId, screen, row, type, label, rowIcon, rowImages, target);
                                                        break;
                                                    }

                                                    // Type 1: text id, four image slots, an option
                                                    // count, one text id per option, image slots for the
                                                    // options, then the target. Icon-based rows are used
                                                    // if either icon exists.
                                                    case 1: {
                                                        int textId = ((data[offset++] & 0xFF) << 24)
                                                                | ((data[offset++] & 0xFF) << 16)
                                                                | ((data[offset++] & 0xFF) << 8)
                                                                | (data[offset++] & 0xFF);

                                                        String label = labelFor(state.a, screenId, textId, row);

                                                        int next = i.a(data, offset, 4, images, icons);

                                                        Image[] rowImages = images[0];
                                                        c rowIcon = icons[0];

                                                        byte optionCount = data[next++];
                                                        String[] options = new String[optionCount];

                                                        for (int option = 0; option < optionCount; option++) {
                                                            int optionId = ((data[next++] & 0xFF) << 24)
                                                                    | ((data[next++] & 0xFF) << 16)
                                                                    | ((data[next++] & 0xFF) << 8)
                                                                    | (data[next++] & 0xFF);
                                                            options[option] = labelFor(state.a, screenId, optionId, row);
                                                        }

                                                        offset = i.a(data, next, optionCount, images, icons);

                                                        Image[] optionImages = images[0];
                                                        c optionIcon = icons[0];

                                                        int target;
                                                        if ((target = data[offset++] & 0xFF) == 255) {
                                                            target = -1;
                                                        }

                                                        if (isVisible(state.a, screenId, row)) {
                                                            if (rowIcon == null && optionIcon == null) {
                                                                screen.a(row, label, rowImages, options, optionImages, target);
                                                                break;
                                                            }
                                                            screen.a(row, label, rowIcon, options, optionIcon, target);
                                                        }
                                                        break;
                                                    }

                                                    // Type 2: text id, four image slots, two unsigned
                                                    // value bytes and a target. The icon form is used
                                                    // when an icon exists.
                                                    case 2: {
                                                        int textId = ((data[offset++] & 0xFF) << 24)
                                                                | ((data[offset++] & 0xFF) << 16)
                                                                | ((data[offset++] & 0xFF) << 8)
                                                                | (data[offset++] & 0xFF);

                                                        String label = labelFor(state.a, screenId, textId, row);
                                                        offset = i.a(data, offset, 4, images, icons);

                                                        Image[] rowImages = images[0];
                                                        c rowIcon = icons[0];

                                                        int value1 = data[offset++] & 0xFF;
                                                        int value2 = data[offset++] & 0xFF;

                                                        int target;
                                                        if ((target = data[offset++] & 0xFF) == 255) {
                                                            target = -1;
                                                        }

                                                        if (isVisible(state.a, screenId, row)) {
                                                            if (rowIcon != null) {
                                                                screen.a(row, label, rowIcon, value1, value2, target);
                                                                break;
                                                            }
                                                            screen.a(row, label, rowImages, value1, value2, target);
                                                        }
                                                        break;
                                                    }

                                                    // Type 3: subtype, two text ids, three image slots,
                                                    // one value and a target. Unlike the other types it
                                                    // is added without an isVisible check.
                                                    case 3: {
                                                        int subType = data[offset++] & 0xFF;

                                                        int textId = ((data[offset++] & 0xFF) << 24)
                                                                | ((data[offset++] & 0xFF) << 16)
                                                                | ((data[offset++] & 0xFF) << 8)
                                                                | (data[offset++] & 0xFF);

                                                        String label = labelFor(state.a, screenId, textId, row);

                                                        int secondTextId = ((data[offset++] & 0xFF) << 24)
                                                                | ((data[offset++] & 0xFF) << 16)
                                                                | ((data[offset++] & 0xFF) << 8)
                                                                | (data[offset++] & 0xFF);

                                                        String secondLabel = labelFor(state.a, screenId, secondTextId, row);

                                                        offset = i.a(data, offset, 3, images, icons);

                                                        Image[] rowImages = images[0];
                                                        c rowIcon = icons[0];

                                                        int value = data[offset++] & 0xFF;

                                                        int target;
                                                        if ((target = data[offset++] & 0xFF) == 255) {
                                                            target = -1;
                                                        }

                                                        if (rowIcon != null) {
                                                            screen.a(row, subType, label, secondLabel, rowIcon, value, target);
                                                            break;
                                                        }
                                                        screen.a(row, subType, label, secondLabel, rowImages, value, target);
                                                        break;
                                                    }

                                                    // Type 4: text id and one image slot. It is added as
                                                    // a type 1 entry with no target, and no target byte
                                                    // is read.
                                                    case 4: {
                                                        int textId = ((data[offset++] & 0xFF) << 24)
                                                                | ((data[offset++] & 0xFF) << 16)
                                                                | ((data[offset++] & 0xFF) << 8)
                                                                | (data[offset++] & 0xFF);

                                                        String label = labelFor(state.a, screenId, textId, row);
                                                        offset = i.a(data, offset, 1, images, icons);

                                                        Image[] rowImages = images[0];
                                                        c rowIcon = icons[0];

                                                        addEntry(state.a, screenId, screen, row, 1, label, rowIcon, rowImages, -1);
                                                        break;
                                                    }

                                                    default:
                                                        break;
                                                }
                                            }

                                            // Step 1 gives screen 5 hintFont. Nothing happens for
                                            // other screens.
                                            applyMode(screenId, screen, 1);

                                            int width = l.d_2();
                                            int height = l.a();
                                            int x = 0;
                                            int y = 0;

                                            // Screens of mode 4 or 5 are sized by the screen
                                            // itself and centred in the area above l.b_3(). For
                                            // example, a width of 176 with a screen width of 120
                                            // gives x = 28. Any other screen fills the whole
                                            // display at 0,0.
                                            if (isCentered(screen)) {
                                                int screenWidth = l.d_2();
                                                int screenHeight = l.a() - l.b_3();

                                                width = screen.a_2(screenWidth);
                                                height = screen.a_3(width, screenHeight);
                                                x = screenWidth - width >> 1;
                                                y = screenHeight - height >> 1;
                                            }

                                            screen.a(x, y, width, height);

                                            screen.b(0);

                                            // Once stored, later transitions skip this screen,
                                            // because the planning filters on a_6 being null.
                                            state.a_6[screenId] = screen;

                                            if (links.size() > 0) {
                                                // Flattened into alternating command and target
                                                // shorts, as the tick branch reads them in pairs.
                                                short[] linkTable = new short[links.size()];

                                                for (int link = 0; link < links.size(); link++) {
                                                    linkTable[link] = (short) ((Integer) links.elementAt(link)).intValue();
                                                }

                                                state.a_7[screenId] = linkTable;
                                            }
                                        }
                                    }

                                    state.i++;
                                    spent = (int) (System.currentTimeMillis() - startMillis);
                                } while (state.i < state.h && spent < 100);

                                break transition;
                            }

                            // After the first phase, a second phase runs one b.c() per frame step,
                            // with its length taken from b.a_3(). If that is 0, loading finishes
                            // right away.
                            if (!state.d_3) {
                                state.h = b.a_3();

                                if (state.h > 0) {
                                    state.i = 0;
                                    state.d_3 = true;
                                    break transition;
                                }
                            }

                            setLoading(state.a, false);

                            // Clearing c_4 ends the loading view, and the code below enters the
                            // target.
                            state.c_4 = false;
                            j.a_5.a();
                        }

                        // previous is kept for the entry actions of screen 33 and for
                        // context[2][0]. Clearing b_3 stops the loop unless entering sets a new
                        // target.
                        int previous = state.a_4;

                        state.a_4 = state.b_3;
                        state.b_3 = -1;

                        // Searches d_2 downward from g - 1 for the entered screen and moves g
                        // there. If it is not found, g stays unchanged.
                        int index = state.g;
                        while (--index >= 0) {
                            if (state.d_2[index] == state.a_4) {
                                state.g = index;
                                break;
                            }
                        }

                        int current = state.a_4;

                        // Screen ids fall in three ranges. Below c_3 they are built s screens in
                        // a_6. The next e ids are b_5 objects indexed from d and built by a_2 on
                        // first use. All other ids are c_2 objects indexed from f_3 and built by
                        // b.
                        if (current < state.c_3) {
                            state.a_5 = state.a_6[current];

                            // With a_8 set the selection starts at 0. Otherwise the selection
                            // saved in c_5 on the last tick of this screen is restored.
                            if (state.a_8) {
                                state.a_5.b(0);
                            } else {
                                state.a_5.b(state.c_5[state.a_4] & 0xFF);
                            }

                            // Step 2 puts the current sound state and t.c_2 into the option rows
                            // of screens 3 and 8, and sets up screen 65537. Step 3 has no effect
                            // in applyMode.
                            applyMode(current, state.a_5, 2);

                            state.a_5.b_3();

                            applyMode(current, state.a_5, 3);

                            state.b_6 = isStandardScreen(current);
                        } else if (current < state.c_3 + state.e) {
                            if (state.b_5[current - state.d] == null) {
                                state.a_2(current);
                            }

                            state.b_4 = state.b_5[current - state.d];
                            state.b_6 = isStandardScreen(current);
                        } else {
                            if (state.c_2[current - state.f_3] == null) {
                                state.b(current);
                            }

                            state.c = state.c_2[current - state.f_3];
                            state.b_6 = false;
                        }

                        Object[] context = state.a;
                        int entered = state.a_4;
                        s screen = state.a_5;

                        switch (entered) {
                            case 19:
                                t.a(screen);
                                break;

                            case 21:
                                // Screen 21 counts down 5000 ms, while the splash screen 20 uses
                                // what remains of the initial 3000.
                                timeLeftMs = 5000;
                                break;

                            case 27:
                                // Starts the tick accumulator fresh so time from before entering
                                // is not turned into ticks.
                                frameRemainder = 0;
                                l.b();
                                if (t.b_3) {
                                    l.a_7(1, 0);
                                } else {
                                    l.a_7(9, 0);
                                }
                                t.d();
                                break;

                            case 33: {
                                int result = -1;

                                // Coming from 40, from 41 with t.j_4 equal to 1, or from 27 with
                                // code 5 runs t.i() and saves before the result is computed.
                                if (previous == 40 ||
                                        (previous == 41 && t.j_4 == 1) ||
                                        (previous == 27 && ((int[]) context[2])[2] == 5)) {
                                    t.i();
                                    b();
                                }

                                // The result code goes to t.a. 40 gives 2 and 41 gives 1, while 27
                                // passes the code stored by action 15 (4) or 16 (5). Otherwise
                                // t.j_4 equal to 1 keeps -1, t.j_4 equal to 2 gives 3 if lives
                                // remain or else 0, and any other value gives 0.
                                if (previous == 40) {
                                    result = 2;
                                } else if (previous == 41) {
                                    result = 1;
                                } else if (previous == 27) {
                                    result = ((int[]) context[2])[2];
                                } else {
                                    switch (t.j_4) {
                                        case 1:
                                            break;

                                        case 2:
                                            result = lives <= 0 ? 0 : 3;
                                            break;

                                        default:
                                            result = 0;
                                            break;
                                    }
                                }

                                t.a(savedObjects, result, t.j_4);
                                break;
                            }

                            default:
                                break;
                        }

                        ((int[]) context[2])[0] = previous;

                        // context[2][0] has just been set to the previous screen. Music is changed
                        // on entry unless flag 1 is set and the previous screen was 23, which
                        // keeps the state the link browser left.
                        if (!((boolean[]) context[1])[1] || previous != 23) {
                            applyScreen(context, entered);
                        }

                        // The entered s screen, or null for the other two ranges. Actions 18, 21,
                        // 26 and 28 read option values from it.
                        context[4] = screen;

                        s.c_3(state.a_4);

                        // A screen with a c array is a branch. The switch picks c[0] when first is
                        // true and c[1] otherwise, and passes it to state.c. Both paths go round
                        // the while loop again, so a new target is entered within this frame.
                        if (state.c != null) {
                            boolean first;

                            switch (state.a_4) {
                                case 34:
                                    first = false;
                                    break;

                                case 35:
                                    first = menu.a(2);
                                    break;

                                case 36:
                                    first = true;
                                    break;

                                case 37:
                                    // Picks the dialog page that screens 28 and 30 open with: page
                                    // 1 when f.a_3[0] is 1, otherwise page 0.
                                    if (f.a_3[0] != 1) {
                                        f.a_3[3] = 0;
                                    } else {
                                        f.a_3[3] = 1;
                                    }
                                    first = false;
                                    break;

                                case 38:
                                    first = menu.a(5);
                                    break;

                                case 39:
                                    first = t.j_4 == 3;
                                    break;

                                case 40:
                                    first = t.j_4 != 1 || t.d_3;
                                    break;

                                case 41:
                                    // For example, t.j_4 equal to 2 with lives equal to 0 gives
                                    // false, so c[1] is taken.
                                    first = t.j_4 == 1 && !t.d_3 || t.j_4 == 2 && lives > 0;
                                    break;

                                case 42:
                                case 65539:
                                    if (firstRun) {
                                        firstRun = false;
                                        b();
                                        first = true;
                                        break;
                                    }
                                    first = false;
                                    break;

                                case 43:
                                    first = menu.a(3);
                                    break;

                                case 65542:
                                    first = true;
                                    break;

                                default:
                                    first = false;
                                    break;
                            }

                            if (first) {
                                state.c(state.c[0]);
                                continue;
                            }

                            state.c(state.c[1]);
                        }
                    }

                    j.a_5.a();
                } else {
                    // No pending target: stepState's result goes to state.c, where -1 is the value
                    // it returns when nothing happens. Then the active s screen is ticked.
                    state.c(stepState(state.a, state.a_4, deltaTime));

                    if (state.a_5 != null) {
                        int[] result = state.a_5.a_5(deltaTime);

                        // The selection is saved every frame, so returning to this screen restores
                        // it unless a_8 is set.
                        state.c_5[state.a_4] = (byte) state.a_5.d();

                        if (result != null) {
                            // A result with kind 1 jumps straight to result[1]. Kind 0 is a
                            // command, looked up in the (command, target) pairs built from the
                            // screen's soft keys.
                            if (result[0] == 1) {
                                state.c(result[1]);
                            } else if (result[0] == 0) {
                                boolean linked = false;
                                short[] linkTable;

                                if ((linkTable = state.a_7[state.a_4]) != null) {
                                    int pos = 0;
                                    // The loop does not break, so every pair matching the command
                                    // calls state.c, in table order.
                                    while (pos < linkTable.length) {
                                        short command = linkTable[pos++];
                                        short target = linkTable[pos++];
                                        if (command == result[1]) {
                                            state.c(target);
                                            linked = true;
                                        }
                                    }
                                }

                                if (!linked) {
                                    // An unlinked command for which l.b gives 2 leads to
                                    // state.c(-3).
                                    if (l.b(result[1]) == 2) {
                                        state.c(-3);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (pendingAction != -1) {
                pendingAction = currentState.a();
            }
        }
    }

    /**
     * Draws the startup bar, the full bar while pendingAction is not -1, the loading bar while a
     * transition is working, or the per-screen background with the active s screen on top.
     */
    public final void a(Graphics gr) {
        if (ready) {
            drawProgress(gr, stepIndex * 50 / stepCount);
            return;
        }

        if (currentState != null) {
            if (pendingAction != -1) {
                drawProgress(gr, 100);
                return;
            }

            i state = currentState;

            if (state.c_4) {
                int percent;

                if (state.d_3) {
                    percent = 100;
                } else {
                    // Counts the step being worked on. For example, i = 4 and h = 14 give 5 * 100
                    // / 14 = 35. The second phase always shows 100, and a non-negative i.l_2
                    // replaces either value.
                    percent = Math.min(100, (state.i + 1) * 100 / state.h);
                }

                if (i.l_2 != -1) {
                    percent = i.l_2;
                }

                drawLoading(gr, percent);
                return;
            }

            Object[] context = state.a;

            switch (state.a_4) {
                case 20:
                    gr.setColor(0xffffff);
                    gr.fillRect(0, 0, l.d_2(), l.a());
                    // context[7] comes from the screen 20 preload and is drawn centred on a white
                    // background.
                    gr.drawImage((Image) context[7], l.d_2() >> 1, l.a() >> 1, Graphics.HCENTER | Graphics.VCENTER);
                    break;

                case 21: {
                    gr.setColor(0xffffff);

                    gr.fillRect(0, 0, l.d_2(), l.a());

                    // The block of lines is centred vertically. For example, a height of 208 with
                    // 4 lines of 12 gives a top of 80 and lines at 80, 93, 106 and 119, with one
                    // extra pixel between lines.
                    int lineHeight = helpFont.b();

                    for (int ind = 0; ind < ((String[]) context[6]).length; ind++) {
                        helpFont.a(gr,
                                ((String[]) context[6])[ind],
                                l.d_2() >> 1,
                                (l.a() - ((String[]) context[6]).length * lineHeight >> 1) + ind * (lineHeight + 1), Graphics.TOP | Graphics.HCENTER);
                    }
                    break;
                }

                case 23:
                    s.a(gr, 0, 0, l.d_2(), l.a(), 1981423, 65873, 1);

                    // Negative p.a_4 values mark the two extra pages, -1 drawing p.b_3 and -2
                    // drawing p.c_2, with no arrows.
                    if (p.a_4 < 0) {
                        if (p.a_4 == -1) {
                            p.b_3.a(gr, 0, 0);
                        }

                        if (p.a_4 == -2) {
                            p.c_2.a(gr, 0, 0);
                        }
                        break;
                    }

                    if (p.a != null) {
                        int offsetX = 0;

                        // When p.f is above 1, the page is shifted right by the arrow width plus 5
                        // to make room for the arrows.
                        if (p.f > 1) {
                            offsetX = p.b_4.getWidth() + 5;
                        }

                        p.a.a(gr, offsetX, 0);

                        if (p.a_4 > -1 && p.f > 1) {
                            // p.d collects deltaTime in stepState, so dX steps through 0 to 4,
                            // changing every 120 ms, and moves both arrows outward by up to 4
                            // pixels.
                            int dX = (p.d / 120) % 5;

                            gr.drawImage(p.a_6, 5 - dX, l.a() / 2, Graphics.LEFT | Graphics.VCENTER);
                            gr.drawImage(p.b_4, l.d_2() - 5 + dX, l.a() / 2, Graphics.RIGHT | Graphics.VCENTER);
                        }
                    }
                    break;

                case 24:
                case 25:
                case 26:
                case 31:
                case 32:
                    s.a(gr, 0, 0, l.d_2(), l.a(), 1981423, 65873, 1);

                    if (menu.b_3 && menu.a != null) {
                        menu.a.a(gr, 0, 0);
                    }
                    break;

                case 27:
                    o.a(gr);
                    break;

                case 28:
                case 30:
                    fillBackground(gr);

                    if (dialog.a_4 != null) {
                        dialog.a_4.a(gr, 0, 0);
                    }
                    break;

                case 33:
                    t.a(savedObjects, gr);
                    break;

                default:
                    break;
            }

            if (state.a_5 != null) {
                int screenId = state.a_4;
                s screen = state.a_5;

                // Centred screens get a plain white background and others get fillBackground. Both
                // fill the whole display white before the screen draws itself on top.
                if (isCentered(screen)) {
                    gr.setColor(0xffffff);
                    gr.fillRect(0, 0, l.d_2(), l.a());
                } else {
                    fillBackground(gr);
                }

                screen.a(gr);

                // The popup from the key sequence is drawn over screen 0 until its countdown in
                // stepState removes it.
                if (screenId == 0 && context[5] != null) {
                    ((s) context[5]).a(gr);
                }
            }
        }
    }

    /**
     * Ignored during startup and while a transition loads. Otherwise the key goes to the active s
     * screen first, and then to the per-screen handling below.
     */
    public final void a(int key, int type) {
        if (ready) {
            return;
        }

        if (currentState == null) {
            return;
        }

        i state = currentState;

        if (state.c_4) {
            return;
        }

        if (state.a_5 != null) {
            state.a_5.c(key, type);
        }

        if (state.a == null) {
            return;
        }

        Object[] context = state.a;
        int screenId = state.a_4;

        // The key code from l.a_4 is what the Canvas.KEY_NUM comparisons below use, while some
        // checks use the raw key.
        int keyCode = l.a_4(key);

        // The intro screen 65537 ends once, on type 3 with key 1 or on type 0 with key 5. It saves
        // before l.b and the two l.a_7 calls.
        if (screenId == 65537 && !introDone) {
            if ((type == 3 && key == 1)
                    || (type == 0 && keyCode == Canvas.KEY_NUM5)) {
                introDone = true;
                b();

                l.b();
                l.a_7(0, 0);
                l.a_7(5, 0);
            } else {
                ((s) null).c(key, type);
            }
        }

        // A confirm is key 5 with type 0, or type 3 when l.b(key) is 0. Screens 20 and 21 use it.
        boolean confirm = (type == 0 && keyCode == Canvas.KEY_NUM5 ||
                type == 3 && l.b(key) == 0);

        switch (screenId) {
            case 0:
                // Only type 0 keys, and only when l.b_4(16) is non-null. context[0] keeps the last
                // eight key codes as a ring, and context[2][3] counts the writes.
                if (type == 0 && l.b_4(16) != null) {
                    if (context[0] == null) {
                        context[0] = new int[cheatSequence.length];
                    }

                    ((int[]) context[0])[((int[]) context[2])[3] % cheatSequence.length] = keyCode;

                    // Reading slots count+1 to count+8 mod 8 goes from oldest to newest. For
                    // example, after a write at count 7 (slot 7), slots 0 to 7 are compared with
                    // the sequence in order.
                    boolean mismatch = false;

                    for (int ind = 0; ind < cheatSequence.length && !mismatch; ind++) {
                        if (((int[]) context[0])[(((int[]) context[2])[3] + ind + 1) % cheatSequence.length] != cheatSequence[ind]) {
                            mismatch = true;
                        }
                    }

                    // On a match the popup is sized to three quarters of the width and of the
                    // height above l.b_3(), then centred. With a width of 176 that is 132 wide at
                    // x = 22. It stays for 2000 ms through context[2][4], and from then on saving
                    // stops.
                    if (!mismatch) {
                        cheatActive = true;
                        t.a = true;

                        int width = l.d_2() - (l.d_2() >> 2);
                        int height = l.a() - (l.a() >> 2) - l.b_3();

                        int x = l.d_2() - width >> 1;
                        int y = l.a() - height >> 1;

                        ((int[]) context[2])[4] = 2000;
                        context[5] = new s();

                        ((s) context[5]).a(1, 1, 3);
                        ((s) context[5]).a(0, 1, l.a_5(334), (Image[]) null, -1);
                        ((s) context[5]).a(1, 0);
                        ((s) context[5]).a(4);
                        ((s) context[5]).a(x, y, width, height);
                    }

                    ((int[]) context[2])[3]++;
                }
                break;

            case 6:
                break;

            case 20:
            case 21:
                // The countdown becomes 0, so the next stepState call on this screen subtracts
                // deltaTime and returns -2, as long as deltaTime is above 0.
                if (confirm) {
                    timeLeftMs = 0;
                }
                break;

            case 22:
                break;

            case 23: {
                if ((type == 0 || type == 1) && (keyCode == Canvas.KEY_NUM4 || keyCode == Canvas.KEY_NUM6)) {
                    g.a_7 = 0;
                }

                // Keys 4 and 6 with type 0 cycle p.b through p.a_2 with wraparound, but only while
                // a numbered page (p.a_4 at least 0) is shown. For example, with 3 pages key 4 at
                // 0 moves to 2.
                if (p.a != null) {
                    if (p.a_2 != null) {
                        int pressedKey = 0;

                        if (type == 0) {
                            pressedKey = keyCode;
                        }

                        if (p.a_4 >= 0) {
                            if (pressedKey == Canvas.KEY_NUM4) {
                                if (--p.b < 0) {
                                    p.b = p.a_2.length - 1;
                                }
                            } else if (pressedKey == Canvas.KEY_NUM6) {
                                if (++p.b > p.a_2.length - 1) {
                                    p.b = 0;
                                }
                            }
                        }
                    }

                    p.a.c(key, type);
                }
                break;
            }

            case 24:
            case 25:
            case 26:
            case 31:
            case 32:
                // While menu.b_3 is false or menu.c_2 is true, the key goes nowhere beyond the
                // active s screen.
                if (!menu.b_3 || menu.c_2) {
                    return;
                }

                if (menu.a != null) {
                    menu.a.c(key, type);
                }
                break;

            case 27:
                t.b(key, type);
                break;

            case 28:
            case 30:
                if (dialog.a_4 != null) {
                    dialog.a_4.c(key, type);
                }
                break;

            case 29:
                break;

            case 33:
                // Keys reach t only after the preload step of screen 33 has filled savedObjects.
                if (savedObjects != null) {
                    t.b(savedObjects, key, type);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Command 1 calls t.d() and sets flag 0 when startState.a() returns -1, which makes the next
     * stepState reapply music or return 12 on screen 27. It also clears the music id and calls b_3
     * on the active screen unless it is loading. Command 5 sets flag 6, so the next stepState
     * returns 0.
     */
    public final void b(int command) {
        if (ready) {
            return;
        }

        if (currentState == null) {
            return;
        }

        i state = currentState;

        if (command == 1) {
            Object[] context = state.a;

            t.d();

            // context[3] holds the game object, set in initState.
            i start = ((DCWall3D) context[3]).startState;
            if (start != null && start.a() == -1) {
                ((boolean[]) context[1])[0] = true;
            }

            ((int[]) context[2])[1] = -1;

            if (state.a_5 != null && !state.c_4) {
                state.a_5.b_3();
            }
        } else if (command == 5) {
            ((boolean[]) state.a[1])[6] = true;
        }
    }

    /**
     * Five rows of one string each, taken from texts 283 to 287.
     */
    public final String[][] a_3() {
        return new String[][]{{l.a_5(283)}, {l.a_5(284)}, {l.a_5(285)}, {l.a_5(286)}, {l.a_5(287)}};
    }

    public final String a(int value) {
        return "" + value;
    }

    /**
     * A black frame at half the screen width. Its height is 8/208 of the screen height, at least
     * 5, with a fill inset by 2 pixels. On a 176 by 208 screen the frame is 88 by 8 at 44,100, and
     * a full fill is 84 pixels wide.
     */
    private static void drawProgress(Graphics gr, int percent) {
        int x0, y0, sw, sh, w;

        gr.setColor(0xffffff);
        gr.fillRect(0, 0, l.d_2(), l.a());

        sw = l.d_2() * 88 / 176;

        if ((sh = (l.a() << 3) / 208) < 5) {
            sh = 5;
        }

        x0 = l.d_2() - sw >> 1;
        y0 = l.a() - sh >> 1;
        w = (sw - 4) * percent / 100;

        gr.setColor(0);

        gr.drawRect(x0, y0, sw - 1, sh - 1);
        gr.fillRect(x0 + 2, y0 + 2, w, sh - 4);
    }

    /**
     * Called once, from startup step 3. It sets up the context arrays, the t and o setup calls,
     * the dialog, menu and fonts, and then either loads the save record or resets progress and
     * writes a first one.
     */
    private static void initState(Object[] context, DCWall3D game, g bigFont) {
        context[1] = new boolean[8];
        context[2] = new int[5];

        ((int[]) context[2])[1] = -1;

        ((boolean[]) context[1])[5] = false;

        // context[3] lets b(int) reach this instance's startState through the state's context.
        context[3] = game;

        t.h();
        t.c();

        o.a(l.d_2(), l.a());
        o.e();

        // Starts the clock that screen 27 uses for its real-time step.
        startTime = (int) System.currentTimeMillis();

        helpFont = bigFont;

        // Flag 4 records whether l.b_4(5) gives a resource. isVisible uses it for rows 1 and 6 of
        // screen 0.
        boolean hasResource = l.b_4(5) != null;
        ((boolean[]) context[1])[4] = hasResource;

        dialog = l.a_16();
        menu = l.a_15();

        ((boolean[]) context[1])[5] = menu.b_3;

        try {
            hintFont = new g(null, null, Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0, -1);
        } catch (IOException ignored) {
        }

        // Reads fields in exactly the order b() writes them: 12 ints, the firstRun byte, 6 ints, 9
        // flag bytes and a final int, 86 bytes in all. A short record stops at the first
        // IOException and keeps the fields read so far.
        byte[] record = l.a_10("wallrs");

        if (record != null) {
            try {
                ByteArrayInputStream bais = new ByteArrayInputStream(record);
                DataInputStream dis = new DataInputStream(bais);

                t.v = dis.readInt();
                t.w = dis.readInt();
                t.x = dis.readInt();
                t.y = dis.readInt();
                t.z = dis.readInt();
                t.A = dis.readInt();
                t.B = dis.readInt();
                t.E = dis.readInt();
                t.m = dis.readInt();
                t.C = dis.readInt();
                t.D = dis.readInt();
                t.p = dis.readInt();
                firstRun = dis.readByte() == 1;
                t.F = dis.readInt();
                t.l_2 = dis.readInt();
                lives = dis.readInt();
                t.s_2 = dis.readInt();
                t.r = dis.readInt();
                t.q = dis.readInt();
                for (int ind = 0; ind < 9; ind++) {
                    t.a_5[ind] = dis.readByte() == 1;
                }
                t.d = dis.readInt();
            } catch (IOException ignored) {
            }
        } else {
            // With no record, progress is reset and saved at once, so the next start finds a
            // record.
            resetProgress();
            b();
        }

        ((int[]) context[2])[1] = -1;
        ((boolean[]) context[1])[2] = false;

        // Flag 2 is cleared and the music id reset just before this final call.
        o.a();
    }

    /**
     * Runs the per-frame logic of the current screen and returns a target for state.c. -1 means
     * stay, and the other values are -2, -3, 0, 12, 14, 15, 16 or the result of t.a_13.
     */
    private static int stepState(Object[] context, int action, int deltaTime) {
        // j.b_3 is set every frame on every screen except 27.
        if (action != 27) {
            j.b_3 = true;
        }

        // Flag 6, set by command 5, takes priority. It is cleared and 0 is returned before
        // anything else runs this frame.
        if (((boolean[]) context[1])[6]) {
            ((boolean[]) context[1])[6] = false;
            return 0;
        }

        ((boolean[]) context[1])[2] = false;

        // Flag 0, set by command 1, sends screen 27 to 12. On other screens it reapplies the
        // screen's music and then goes on.
        if (((boolean[]) context[1])[0]) {
            ((boolean[]) context[1])[0] = false;

            if (action == 27) {
                return 12;
            }

            applyScreen(context, action);
        }

        switch (action) {
            case 20:
            case 21:
                // Counts down timeLeftMs, which is 3000 at start and 5000 after entering 21. A
                // confirm key sets it to 0, so the next frame passes -2.
                timeLeftMs -= deltaTime;

                if (timeLeftMs < 0) {
                    return -2;
                }
                break;

            case 23: {
                j.b_3 = true;

                int status = 0;

                p.d += deltaTime;

                int result;

                // An empty link list ends the browser at once with result 2.
                if (p.a_5.length == 0) {
                    result = 2;
                } else {
                    s currScreen = null;

                    // p.b selects the page: 0 and up index p.a_2, -1 is p.b_3 and -2 is p.c_2.
                    // When the page shown differs, it becomes p.a and is reset through b_3 instead
                    // of being ticked.
                    if (p.b >= 0) {
                        currScreen = p.a_2[p.b];
                    } else if (p.b == -1) {
                        currScreen = p.b_3;
                    } else if (p.b == -2) {
                        currScreen = p.c_2;
                    }

                    if (p.a != null && p.a == currScreen) {
                        int[] selection;
                        if ((selection = p.a.a_5(deltaTime)) != null) {
                            // Selecting on page -2 returns to the stored page p.c, and on page -1
                            // it ends with status 2. On a numbered page, command p.e follows the
                            // page's link: "nolink" opens page -2, j.a returning true gives status
                            // 1, and anything else opens page -1.
                            if (p.a_4 < 0) {
                                if (p.a_4 == -2) {
                                    p.b = p.c;
                                } else {
                                    status = 2;
                                }
                            } else if (selection[1] == p.e) {
                                if ((p.a_3 = p.a_5[p.a_4]).equals("nolink")) {
                                    p.c = p.a_4;
                                    p.b = -2;
                                } else if (j.a(p.a_3)) {
                                    status = 1;
                                } else {
                                    p.b = -1;
                                }
                            } else {
                                status = 2;
                            }
                        }
                    } else {
                        p.a_4 = p.b;
                        p.a = currScreen;

                        currScreen.b_3();
                    }

                    // Any final status resets the page indexes, calls l.b and drops every page and
                    // arrow reference.
                    if (status != 0) {
                        p.a_4 = 0;
                        p.b = 0;
                        l.b();
                        p.a = null;
                        p.a_2 = null;
                        p.b_3 = null;
                        p.c_2 = null;
                        p.a_6 = null;
                        p.b_4 = null;
                    }

                    result = status;
                }

                // Status 1 sets flag 1, which stops applyScreen from changing music around screen
                // 23. Any final status leaves with -3.
                if (result != 0) {
                    ((boolean[]) context[1])[1] = result == 1;
                    return -3;
                }
                break;
            }

            case 24:
            case 25:
            case 26:
            case 31:
            case 32: {
                int menuResult;
                // A non-zero menu result ends these screens. Flag 5 records whether it was 4, and
                // labelFor then swaps text 335 into row 0 of screen 2.
                if ((menuResult = menu.a_2(deltaTime)) != 0) {
                    ((boolean[]) context[1])[5] = menuResult == 4;

                    if (action == 26) {
                        return -3;
                    }

                    return -2;
                }
                break;
            }

            case 27: {
                // The deltaTime argument is replaced by real elapsed time. Under 25 ms nothing
                // runs and startTime stays put, so the time builds up until a later frame.
                if ((deltaTime = (int) ((lastTime = System.currentTimeMillis()) - startTime)) < 25) {
                    return -1;
                }

                startTime = lastTime;

                elapsedMs += deltaTime;

                // A long pause is capped at 80 ms so one frame runs at most a few ticks. With a
                // remainder of up to 24, that is at most 104 ms, or 4 ticks.
                int step = Math.min(deltaTime, 80);

                t.p += step;

                int result = 0;

                // advance the game in fixed 25 ms ticks
                int ticks = (frameRemainder += step) / 25;

                // For example, 60 ms on a remainder of 0 gives 2 ticks and leaves 10. Then 40 ms
                // makes 50, which gives 2 ticks and leaves 0.
                frameRemainder -= ticks * 25;

                frameCount++;

                if (elapsedMs >= 1000) {
                    elapsedMs = 0;
                    frameCount = 0;
                }

                // Stops at the first tick whose t.a result is non-zero. Any remaining ticks of
                // that frame are dropped, and their time is not returned to frameRemainder.
                for (int tick = 0; tick < ticks && (result = t.a(25)) == 0; tick++) {
                }

                t.G = 0;

                // Result codes 4 to 7 from t.a become targets 12, 14, 15 and 16. Any other result
                // keeps the screen.
                if (result == 4) {
                    return 12;
                }

                if (result == 5) {
                    return 14;
                }

                if (result == 6) {
                    return 15;
                }

                if (result == 7) {
                    return 16;
                }
                break;
            }

            case 28:
            case 30: {
                j.b_3 = true;

                boolean closed = false;

                // The dialog pages in a_5 are created on first use, and f.a_3[3] selects the page
                // shown.
                if (dialog.a_5 == null) {
                    dialog.b();
                }

                // A page change shows that page and returns, with no selection this frame. Page 1
                // gets its title and text from entry f.a_3[2], and its next page is 0 when
                // f.a_3[0] is above 1, otherwise -7.
                if (dialog.a_4 != dialog.a_5[f.a_3[3]]) {
                    dialog.a_4 = dialog.a_5[f.a_3[3]];

                    if (f.a_3[3] == 1) {
                        if (f.a_3[0] > 1) {
                            dialog.b[1] = 0;
                        } else {
                            dialog.b[1] = -7;
                        }

                        dialog.a_4.a(f.a[f.a_3[2]][0], (Image) null);

                        String text = f.a(f.a_3[2], 1);

                        dialog.a_4.a(0, 1, text, (Image[]) null, -1);
                        dialog.a_4.b(l.d_2(), l.a());
                    }

                    dialog.a_4.b_3();
                } else {
                    int[] selection;
                    if ((selection = dialog.a_4.a_5(deltaTime)) != null) {
                        // Command 5 moves to the next page recorded in dialog.b. -7 closes the
                        // dialog, drops its pages and returns -2. A kind 1 selection on page 0
                        // stores the chosen entry and opens page 1.
                        if (selection[0] == 0) {
                            if (selection[1] == 5) {
                                f.a_3[3] = dialog.b[f.a_3[3]];

                                if (f.a_3[3] == -7) {
                                    closed = true;
                                    dialog.a_4 = null;
                                    dialog.a_5 = null;
                                }
                            }
                        } else if (selection[0] == 1 && f.a_3[3] == 0) {
                            f.a_3[2] = selection[1];
                            f.a_3[3] = 1;
                        }
                    }
                }

                if (closed) {
                    return -2;
                }
                break;
            }

            case 33: {
                int result;
                // t.a_13 returning -1 keeps screen 33. Any other value is passed on as the target.
                if ((result = t.a_13(savedObjects, deltaTime)) != -1) {
                    return result;
                }
                break;
            }

            default:
                break;
        }

        // The countdown of the key-sequence popup runs on every screen. When it reaches 0 the
        // popup gets d_3 and is dropped, but only if one exists.
        if (((int[]) context[2])[4] > 0) {
            ((int[]) context[2])[4] -= deltaTime;

            if (((int[]) context[2])[4] <= 0) {
                if (context[5] != null) {
                    ((s) context[5]).d_3();

                    context[5] = null;
                }
            }
        }

        return -1;
    }

    private static void fillBackground(Graphics gr) {
        gr.setColor(0xffffff);
        gr.fillRect(0, 0, l.d_2(), l.a());
    }

    /**
     * Applies an action code with context. Many codes do nothing here. The others set t fields,
     * context flags or the palette, start a game, or save.
     */
    public static final void a(Object[] context, int action) {
        switch (action) {
            case -259:
            case -258:
            case -257:
                return;

            case -256:
                return;

            case 1:
                j.a_5.a_4 = true;
                return;

            // 2, 23 and 24 all set t.j_4 to 2 and copy t.s_2 into t.M. 23 and 24 also set t.c_2
            // true for 23 and false for 24.
            case 2:
            case 23:
            case 24:
                if (action != 2) {
                    t.c_2 = action == 23;
                }
                t.j_4 = 2;
                t.M = t.s_2;
                return;

            case 3:
                b();
                return;

            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                // Codes 6 to 10 all call t.a with the screen size and t.b(). Only 7 and 6 change
                // progress first, and all of them finish with t.I = 1, t.e() and a save.
                t.a(l.d_2(), l.a());
                t.b();

                if (action != 10 && action != 9 && action != 8) {
                    if (action == 7) {
                        // 7 continues: updateLives may take a life, then t.L and t.M are restored
                        // from t.r and t.s_2 and t.l_2 is passed to t.b_5.
                        updateLives(false);

                        t.L = t.r;
                        t.M = t.s_2;

                        t.b_5(t.l_2);
                    } else if (action == 6) {
                        // 6 starts over: lives 4, t.l_2, t.s_2 and t.r back to 0, 0 and 5, t.D
                        // counted up, then t.b_5 with 0.
                        updateLives(true);

                        t.l_2 = 0;
                        lives = 4;
                        t.s_2 = 0;
                        t.r = 5;
                        t.D++;

                        t.b_5(t.l_2);
                    }
                }

                t.I = 1;
                t.e();

                b();
                break;

            // 15 and 16 store 4 and 5 as the code that entering screen 33 from 27 uses as its
            // result.
            case 15:
                ((int[]) context[2])[2] = 4;
                return;

            case 16:
                ((int[]) context[2])[2] = 5;
                return;

            // Flag 2 makes the preload of screen 27 take its short path. stepState clears it on
            // every frame that passes flag 6.
            case 17:
                ((boolean[]) context[1])[2] = true;
                return;

            case 18:
            case 26:
                // Reads option 1 of the current screen (context[4]) to choose the alternate palette
                // (mode 3) or the default (mode 0).
                setPalette(((s) context[4]).b_4(1) != 0);

                // The alternate palette is chosen when option 1 is not 0.
                l.b(65549, 1);
                return;

            case 19:
            case 25:
                return;

            case 20:
            case 27:
                return;

            case 21:
            case 28:
                // t.c_2 follows option 4 of the current screen. It must be an s, as context[4] is
                // cast.
                t.c_2 = ((s) context[4]).b_4(4) == 1;
                return;

            case 22:
                b();
                return;

            case 29:
                return;

            // Flag 7 makes the next transition to screen 3 reset and save progress in its preload.
            case 30:
                ((boolean[]) context[1])[7] = true;
                return;

            case 31:
                return;

            case 32:
                // 32 and 33 force the palette to mode 3 or 0 and drop hintFont, so screen 5 has no
                // hint font when it is built again.
                setPalette(true);
                hintFont = null;
                return;

            case 33:
                setPalette(false);
                hintFont = null;
                return;

            case 34:
                return;

            default:
                break;
        }
    }

    /**
     * Does not save. initState and the preload of screen 3 call b() right after it.
     */
    private static void resetProgress() {
        t.a();

        // Clears slot 0 of each entry for f.a_3[0] levels and f.a_3[1] slots. Other slots of f.a_2
        // are left as they are.
        for (int level = 0; level < f.a_3[0]; level++) {
            for (int slot = 0; slot < f.a_3[1]; slot++) {
                f.a_2[level][0][slot] = 0;
            }
        }

        f.a();

        t.p = 0;
        t.q = -1;

        // firstRun and introDone are reset here too, so the intro and the one-time branch of
        // screens 42 and 65539 come back.
        firstRun = true;
        t.k = -1;
        t.F = 0;
        introDone = false;
        t.a = false;
        t.c_2 = false;
        for (int ind = 0; ind < 9; ind++) {
            t.a_5[ind] = false;
        }

        t.l_2 = 0;
        lives = 0;
        t.s_2 = 0;
        t.r = 5;
        t.m = 0;
    }

    /**
     * An empty ball counter t.r takes one life and refills t.r to 5. isLose then restarts with
     * lives = 4 regardless.
     */
    private static void updateLives(boolean isLose) {
        // For example, t.r of 0 with 3 lives gives 2 lives and t.r of 5.
        if (t.r <= 0) {
            lives--;
            t.r = 5;
        }

        if (isLose) {
            t.l_2 = 0;
            lives = 4;
            t.s_2 = 0;
            t.r = 5;
        }
    }

    /**
     * Screen 0 row 0 takes its text from menu.a_3() and row 10 has none. Screen 2 row 0 uses text
     * 335 while flag 5 is set. Everything else is l.a_5 of the given id.
     */
    private static String labelFor(Object[] context, int screenId, int textId, int row) {
        if (screenId == 2) {
            if (row == 0 && ((boolean[]) context[1])[5]) {
                textId = 335;
            }
        } else if (screenId == 0) {
            if (row == 0) {
                return menu.a_3();
            }

            if (row == 10) {
                return null;
            }
        }

        return l.a_5(textId);
    }

    /**
     * Only steps 1 and 2 do anything. Step 1 runs after a screen is built, and step 2 runs on each
     * entry before the screen's b_3.
     */
    private static void applyMode(int screenId, s screen, int step) {
        if (step != 0) {
            if (step == 1) {
                switch (screenId) {
                    case 5:
                        screen.b(null, hintFont, hintFont, hintFont);
                        break;

                    case 6:
                        return;

                    default:
                        break;
                }
                return;
            }

            if (step == 2) {
                int soundState;
                // soundState is 0 when l.c() is 0, and 1 for any other value.
                if (l.c() == 0) {
                    soundState = 0;
                } else {
                    soundState = 1;
                }

                switch (screenId) {
                    case 3:
                        screen.d(1, soundState);
                        screen.d(4, t.c_2 ? 1 : 0);
                        return;

                    case 8:
                        screen.d(1, soundState);
                        screen.d(4, t.c_2 ? 1 : 0);
                        return;

                    case 65537:
                        screen.a(l.a_5(227));
                        screen.a_4();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * True only for outer 0 with inner 1.
     */
    private static boolean isNestedGroup(int outer, int inner) {
        if (outer == 0) {
            if (inner == 1) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Only the on case acts, clearing the remembered music id so the next applyScreen starts its
     * track again.
     */
    private static void setLoading(Object[] context, boolean on) {
        if (on) {
            l.d();
            l.g();

            ((int[]) context[2])[1] = -1;
        }
    }

    /**
     * The same mode, 3 or 0, goes to both l.a and l.b_6.
     */
    private static void setPalette(boolean alt) {
        int mode;

        if (alt) {
            mode = 3;
        } else {
            mode = 0;
        }

        l.a(mode);
        l.b_6(mode);
    }

    /**
     * While flag 1 is set, screen 23 as the new screen or as context[2][0] keeps the current
     * music. Otherwise the screen picks a music id: 65548 for the menu-like screens, t.a_3() for
     * 27 and -1 for all others.
     */
    private static void applyScreen(Object[] context, int action) {
        if (((boolean[]) context[1])[1] &&
                (action == 23 || ((int[]) context[2])[0] == 23)) {
            return;
        }

        int music;

        switch (action) {
            case 0:
            case 1:
            case 2:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 17:
            case 18:
            case 19:
            case 21:
            case 29:
            case 65536:
            case 65537:
            case 65538:
                music = 65548;
                break;

            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 16:
            case 20:
                music = -1;
                break;

            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 28:
            case 30:
            case 31:
            case 32:
                music = -1;
                break;

            case 27:
                music = t.a_3();
                break;

            case 33:
                music = -1;
                break;

            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 43:
                music = -1;
                break;

            default:
                music = -1;
                break;
        }

        // -1 stops the music. A different id starts it looping, and the same id keeps it playing.
        // context[2][1] keeps the last id and is reset to -1 when loading starts.
        if (music == -1) {
            // context[2][1] is updated even when the same id is kept, so it always holds the value
            // last applied.
            l.d();
        } else if (music != ((int[]) context[2])[1]) {
            l.b(music, -1);
        }

        ((int[]) context[2])[1] = music;
    }

    /**
     * Writes the fields in the same order initState reads them. While cheatActive is true nothing
     * is written and the last stored record stays.
     */
    public static void b()
    {
        if (!cheatActive)
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try
            {
                dos.writeInt(t.v);
                dos.writeInt(t.w);
                dos.writeInt(t.x);
                dos.writeInt(t.y);
                dos.writeInt(t.z);
                dos.writeInt(t.A);
                dos.writeInt(t.B);
                dos.writeInt(t.E);
                dos.writeInt(t.m);
                dos.writeInt(t.C);
                dos.writeInt(t.D);
                dos.writeInt(t.p);
                dos.writeByte(firstRun ? 1 : 0);
                dos.writeInt(t.F);
                dos.writeInt(t.l_2);
                dos.writeInt(lives);
                dos.writeInt(t.s_2);
                dos.writeInt(t.r);
                dos.writeInt(t.q);
                for (int ind = 0; ind < 9; ind++) {
                    dos.writeByte(t.a_5[ind] ? 1 : 0);
                }
                dos.writeInt(t.d);
            }
            catch (IOException ignored) {}
            // Any IOException is swallowed, and whatever bytes were written before it are still
            // stored.
            l.a("wallrs", baos.toByteArray());
        }
    }

    /**
     * True for screen modes 4 and 5. Such screens are sized by the screen and drawn over white.
     */
    private static boolean isCentered(s screen) {
        if (screen.a() != 4 && screen.a() != 5) {
            return false;
        }

        return true;
    }

    /**
     * Per-screen row filter, with any row not listed shown. On screen 0 flag 4 shows exactly one
     * of rows 1 and 6, chosen by flag 3, and rows 4, 7 and 10 are hidden. Screens 3 and 8 show row
     * 1 and hide their other listed rows.
     */
    private static boolean isVisible(Object[] context, int screenId, int row) {
        switch (screenId) {
            case 0:
                if (row == 7) {
                    return false;
                }

                if (row == 6) {
                    if (((boolean[]) context[1])[4] && ((boolean[]) context[1])[3]) {
                        return true;
                    }
                    return false;
                }

                if (row == 1) {
                    if (((boolean[]) context[1])[4] && !((boolean[]) context[1])[3]) {
                        return true;
                    }
                    return false;
                }

                if (row == 0) {
                    if (menu.a_3() != null) {
                        return true;
                    }
                    return false;
                }

                if (row == 10) {
                    return false;
                }

                if (row == 5) {
                    return true;
                }

                if (row == 4) {
                    return false;
                }
                break;

            case 1:
                if (row == 1) {
                    return false;
                }

                if (row == 3) {
                    return false;
                }
                break;

            case 3:
                if (row == 1) {
                    return true;
                }

                if (row == 0) {
                    return false;
                }

                if (row == 2) {
                    return false;
                }

                if (row == 3) {
                    return false;
                }
                break;

            case 8:
                if (row == 1) {
                    return true;
                }

                if (row == 2) {
                    return false;
                }

                if (row == 3) {
                    return false;
                }
                break;

            default:
                break;
        }

        return true;
    }

    /**
     * Adds nothing when the row is hidden. The icon form is used when an icon exists, otherwise
     * the image array, which may be null.
     */
    private static void addEntry(Object[] context, int screenId, s screen, int row, int type, String label, c icon, Image[] images, int target) {
        if (isVisible(context, screenId, row)) {
            if (icon != null) {
                screen.a(row, type, label, icon, target);
                return;
            }
            screen.a(row, type, label, images, target);
        }
    }

    /**
     * Screens 5, 6, 20 and 21 give false. The result is kept in state.b_6 on entry.
     */
    private static boolean isStandardScreen(int screenId) {
        switch (screenId) {
            case 5:
            case 6:
            case 20:
            case 21:
                return false;

            default:
                return true;
        }
    }

    /**
     * A half-width bar whose height is 1/64 of the screen height, at least 8, drawn over the s.a
     * background with the percentage just above. On a 176 by 208 screen that is 88 by 8 at 44,100,
     * and 35% fills (84 * 35) / 100 = 29 pixels.
     */
    private static void drawLoading(Graphics gr, int percent) {
        int w = l.d_2();
        int h = l.a();

        s.a(gr, 0, 0, w, h, 1981423, 65873, 1);

        int sw = w >> 1;
        int sh = Math.max(h >> 6, 8);
        int x0 = w - sw >> 1;
        int y0 = h - sh >> 1;
        int ww = (sw - 4) * percent / 100;

        helpFont.a(gr, "" + percent + "%", w >> 1, y0 - helpFont.b() - 2, Graphics.TOP | Graphics.HCENTER);

        gr.setColor(0xffffff);

        gr.drawRect(x0, y0, sw - 1, sh - 1);
        gr.setColor(0xb13103);
        gr.fillRect(x0 + 2, y0 + 2, ww, sh - 4);
    }

    /**
     * If l.c_3(1) is 14, l.a_7(1, 1) is called and nothing else. Otherwise l.c_3(3) being 14 leads
     * to l.a_7(1, 3).
     */
    public static void c() {
        if (l.c_3(1) == 14)
        {
            l.a_7(1, 1);
            return;
        }

        if (l.c_3(3) == 14)
        {
            l.a_7(1, 3);
        }
    }

}
