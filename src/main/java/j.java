/*
 * Runs the MIDlet's life cycle and a single game-loop thread. The Canvas only queues key presses,
 * soft-key commands and a return-to-view notification in e; each frame the loop drains that queue
 * under the lock on this, adds key repeats for the held key l.f, then calls the update hook a_2
 * with the elapsed milliseconds, and repaints. paint takes the same lock, so drawing never
 * overlaps an update.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet base: a full-screen Canvas and a frame loop that hand the MIDlet's life to the
 * game's hooks. Keys and notifications are queued and handed on in the loop's thread.
 */
public abstract class j extends MIDlet implements Runnable {
    static j a_5;
    static boolean b_3;
    boolean a_4;
    private Canvas a_6;
    private Thread b_2;
    private long c;
    private boolean d;
    private final Vector e = new Vector();

    public j() {
        a_5 = this;
    }

    public abstract void a_2(int elapsedMs);

    public abstract void a(Graphics gr);

    public abstract void a(int key, int type);

    public abstract void b(int command);

    public abstract String[][] a_3();

    public abstract String a(int value);

    protected void startApp() {
        if (a_6 == null) {
            a_6 = new Canvas() {
                protected void paint(Graphics gr) {
                    // Nothing is drawn before the loop thread exists.
                    synchronized (j.this) {
                        if (b_2 != null) {
                            j.this.a(gr);
                        }
                    }
                }

                protected void keyPressed(int keyCode) {
                    // Key codes -6 and -7 pick side 0 or 1 of l.e; when that side holds a command,
                    // it is queued as type 3 and never tracked as a held key.
                    int side = keyCode == -6 ? 0 : keyCode == -7 ? 1 : -1;
                    if (side != -1 && l.e[side] != 0) {
                        c(l.e[side], 3);
                        return;
                    }
                    l.f = keyCode;
                    // The first repeat comes 300 ms after the press; later ones every 100 ms.
                    l.g_2 = System.currentTimeMillis() + 300;
                    c(keyCode, 0);
                }

                protected void keyReleased(int keyCode) {
                    if (l.f == keyCode) {
                        l.f = 0;
                    }
                }

                protected void hideNotify() {
                    d = true;
                }

                protected void showNotify() {
                    if (d) {
                        d = false;
                        // Returning from hidden is queued as notification 1, handled on the loop
                        // thread.
                        c(1, -1);
                    }
                }
            };
            a_6.setFullScreenMode(true);
            l.h = a_6;
        }
        Display.getDisplay(this).setCurrent(a_6);
        // The thread is started only once; a later startApp after a pause only queues the
        // notification.
        if (b_2 == null) {
            b_2 = new Thread(this);
            b_2.start();
        } else if (d) {
            d = false;
            c(1, -1);
        }
    }

    protected void pauseApp() {
        d = true;
        DCWall3D.b();
    }

    protected void destroyApp(boolean unconditional) {
        a_4 = true;
        DCWall3D.b();
    }

    /** Restarts the frame clock, so that a long load is not passed on as elapsed time. */
    void a() {
        c = System.currentTimeMillis();
    }

    /** Queues a key (type 0 press, 1 repeat, 3 command) or, with type -1, a notification. */
    void c(int key, int type) {
        e.addElement(new int[]{key, type});
    }

    static boolean a(String url) {
        try {
            a_5.platformRequest(url);
            return true;
        } catch (Exception refused) {
            return false;
        }
    }

    public void run() {
        a();
        while (!a_4) {
            long now = System.currentTimeMillis();
            // Time since the last frame, or since a() restarted the clock.
            int elapsed = (int) (now - c);
            c = now;
            synchronized (this) {
                while (e.size() > 0) {
                    int[] event = (int[]) e.elementAt(0);
                    e.removeElementAt(0);
                    // Notifications call DCWall3D.c before the hook b.
                    if (event[1] == -1) {
                        DCWall3D.c();
                        b(event[0]);
                    } else {
                        a(event[0], event[1]);
                    }
                }
                if (l.f != 0 && now >= l.g_2) {
                    l.g_2 = now + 100;
                    a(l.f, 1);
                }
                // Cleared each frame; the update hook sets it to ask for the slower frame.
                b_3 = false;
                a_2(elapsed);
            }
            // Outside the lock, since serviceRepaints waits for paint, which needs it.
            a_6.repaint();
            a_6.serviceRepaints();
            // menus need fewer frames than the game
            long rest = (b_3 ? 50 : 20) - (System.currentTimeMillis() - now);
            try {
                Thread.sleep(rest > 0 ? rest : 1);
            } catch (InterruptedException ignored) {
            }
        }
        DCWall3D.b();
        notifyDestroyed();
    }
}
