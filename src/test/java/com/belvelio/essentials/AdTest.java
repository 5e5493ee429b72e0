/*
 * Drives the running MIDlet to check when the ad overlay opens and what closes it, counted by
 * GameScreen.adCounter. startGame presets the count and starts a game. endGame sets playState to 3
 * and waits until GameScreen.update has counted that game. Each test ends back on the menu so the
 * next can start a game from it.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import common.Common;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.Test;

public class AdTest {

    private static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;
    private static Midlet midlet;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Host.startToMenu();
    }

    // Starts a game from the menu, where Play is marked, with this many games already ended.
    private static void startGame(int gamesEnded) throws Exception {
        // A preset of 1 means the next ended game reaches AD_INTERVAL 2 and opens the overlay.
        GameScreen.adCounter = gamesEnded;
        Host.key(LEFT_SOFT);
        Host.waitFor(GameScreen.class);
    }

    private static void endGame() throws InterruptedException {
        int gamesEnded = GameScreen.adCounter;
        GameScreen.playState = 3;
        // The count is raised on GameScreen's update, not on this thread, so the test polls until
        // it moves.
        Host.waitUntil(() -> GameScreen.adCounter > gamesEnded);
    }

    @Test
    public void bannerAndBillboardLeaveTheScreenThatWasShown() throws Exception {
        Displayable menu = Host.current();
        midlet.VadRequest();
        assertFalse(midlet.vservAdBanner.adLoaded);
        assertNull(Midlet.adImgV);
        // With the count already at the interval, the billboard on the menu is expected to reset
        // it to 0 and leave the menu shown.
        GameScreen.adCounter = 2;
        midlet.showMidBillboard();
        Thread.sleep(200);
        assertSame(menu, Host.current());
        assertEquals(0, GameScreen.adCounter);

        startGame(0);
        Displayable game = Host.current();
        midlet.showMidBillboard();
        Thread.sleep(200);
        assertSame(game, Host.current());
        Host.key(RIGHT_SOFT);
        assertSame(menu, Host.waitFor(MenuScreen.class));
    }

    @Test
    public void theOverlayOpensAtItsCountAndSkipClosesIt() throws Exception {
        startGame(0);
        endGame();
        // One game is below AD_INTERVAL, so adShown stays false and right soft goes through
        // keyPressed's game-over branch straight to the menu.
        assertEquals(1, GameScreen.adCounter);
        Host.key(RIGHT_SOFT);
        assertTrue("no overlay yet: the key leaves", Host.waitFor(MenuScreen.class) instanceof MenuScreen);
        assertEquals(1, GameScreen.adCounter);

        // 1 + 1 reaches the interval, so this game over shows the overlay. The corner touch goes
        // to the overlay, whose close sets pendingAction and makes update reset the count to 0.
        startGame(1);
        endGame();
        Host.touch(Common.SCREEN_WIDTH - 1, Common.SCREEN_HEIGHT - 1);
        assertTrue(Host.waitFor(MenuScreen.class) instanceof MenuScreen);
        assertEquals("the overlay closed", 0, GameScreen.adCounter);
    }

    @Test
    public void clickClosesTheOverlayAfterThePlatformRequest() throws Exception {
        // System.out is captured to see the text the platform request prints.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            startGame(1);
            endGame();
            Host.key(LEFT_SOFT);
            assertTrue(Host.waitFor(MenuScreen.class) instanceof MenuScreen);
            assertEquals("the overlay closed", 0, GameScreen.adCounter);
            // Gives the request time to print before System.out is restored.
            Thread.sleep(200);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().indexOf("http://www.developer.example") >= 0);
    }
}
