/*
 * Starts the program through Host, waits for the splash canvas and then the menu, and fails if
 * anything written to System.err meanwhile mentions Exception.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class StartTest {

    @Test
    public void theSplashGivesWayToTheMenuWithNoExceptionPrinted() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(printed, true));
        try {
            Host.start();
            assertTrue(Host.waitFor(SplashCanvas.class) instanceof SplashCanvas);
            assertTrue(Host.waitFor(MenuScreen.class) instanceof MenuScreen);
        } finally {
            // Restored in finally so a failed wait does not leave System.err pointing at the
            // buffer.
            System.setErr(err);
        }
        // Java may also tell here that it made its preferences folder, which is no fault.
        assertFalse(printed.toString(), printed.toString().contains("Exception"));
    }
}
