package com.belvelio.essentials;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real Midlet in MicroEmulator's headless host and drives it as a player would.
 * Each test class runs in a JVM of its own.
 */
public final class Host {

    public static Midlet start() throws Exception {
        Headless.main(new String[] {"--appclassloader", "system", Midlet.class.getName()});
        return (Midlet) MIDletBridge.getCurrentMIDlet();
    }

    // Starts the Midlet and waits out the splash.
    public static Midlet startToMenu() throws Exception {
        Midlet midlet = start();
        waitFor(MenuScreen.class);
        return midlet;
    }

    public static Displayable current() {
        return display().getCurrent();
    }

    // Waits up to 20 s for a screen of this type to be shown.
    public static Displayable waitFor(Class type) throws InterruptedException {
        for (int i = 0; i < 200 && !type.isInstance(current()); i++) {
            Thread.sleep(100);
        }
        return current();
    }

    public static void key(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        Thread.sleep(150);
    }

    public static void touch(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        Thread.sleep(150);
    }

    // A private field of the program's, read as the running program holds it.
    public static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }
}
