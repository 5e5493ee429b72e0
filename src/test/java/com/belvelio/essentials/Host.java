package com.belvelio.essentials;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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

    // Waits up to 10 s for something the program does on its own threads.
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
    }

    public static void key(int keyCode) throws InterruptedException {
        DisplayAccess display = display();
        display.keyPressed(keyCode);
        display.keyReleased(keyCode);
        settle(display);
    }

    public static void touch(int x, int y) throws InterruptedException {
        DisplayAccess display = display();
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        settle(display);
    }

    // Waits until the host has handled the events posted so far, or the MIDlet has ended, and a
    // frame more: the host's event thread sometimes stalls for a second or two.
    private static void settle(DisplayAccess display) throws InterruptedException {
        CountDownLatch handled = new CountDownLatch(1);
        display.getDisplay().callSerially(handled::countDown);
        for (int i = 0; i < 100 && display() == display && !handled.await(100, TimeUnit.MILLISECONDS); i++) {
        }
        Thread.sleep(100);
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
