package com.belvelio.essentials;

import common.Common;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdOverlay;
import unnamed.GameState;
import unnamed.PlayScreen;

/**
 * The game's canvas: it draws the PlayScreen, steers the bike, and after every AD_INTERVAL ended
 * games shows the AdOverlay before the menu.
 */
public final class GameScreen extends Canvas {

    public Midlet host;
    public Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    // The four-lane road: the middle half of the screen, between the lives and the score.
    public static int laneX, laneWidth;
    // 1 playing, 3 game over; 0 before a game and after leaving one.
    public static int playState;
    // The AdOverlay sets 1 to close itself.
    public static int pendingAction;
    // Games ended since the last billboard or overlay.
    public static int adCounter;
    private static final int AD_INTERVAL = 2;
    private PlayScreen playScreen;
    private AdOverlay adOverlay;
    private boolean gameCounted, adShown;
    private int swipeX;

    public GameScreen(Midlet host) {
        setFullScreenMode(true);
        this.host = host;
        laneX = Common.SCREEN_WIDTH / 4;
        laneWidth = Common.SCREEN_WIDTH / 2;
        playScreen = new PlayScreen(this);
        adOverlay = new AdOverlay(host, this);
        adOverlay.loadImages();
    }

    // The x that centres a sprite of this width in a lane, 0 to 3.
    public static int laneSpriteX(int lane, int spriteWidth) {
        return laneX + lane * (laneWidth / 4) + (laneWidth / 4 - spriteWidth) / 2;
    }

    public void prepare() {
        playScreen.reset();
        playState = 1;
        GameState.state = 1;
        gameCounted = false;
        host.objsound.playSound(2);
    }

    public void update() {
        if (playState == 3 && !gameCounted) {
            gameCounted = true;
            adCounter++;
            adShown = adCounter >= AD_INTERVAL;
        }
        if (pendingAction == 1) {
            pendingAction = 0;
            adCounter = 0;
            adShown = false;
            leave();
        }
        if (isShown()) {
            repaint();
        }
    }

    // The roadside is green, so both the white score and the dark turbo label show on it.
    protected void paint(Graphics g) {
        g.setColor(34, 139, 34);
        g.fillRect(0, 0, Common.SCREEN_WIDTH, Common.SCREEN_HEIGHT);
        if (adShown) {
            adOverlay.paint(g);
            return;
        }
        playScreen.paint(g);
        if (playState == 3) {
            g.setColor(255, 0, 0);
            g.drawString("GAME OVER", Common.SCREEN_WIDTH / 2, Common.SCREEN_HEIGHT / 2, Graphics.HCENTER | Graphics.BASELINE);
        }
    }

    protected void keyPressed(int keyCode) {
        if (adShown) {
            adOverlay.onKeyPressed(keyCode);
        } else if (playState == 3 || keyCode == -7) {
            leave();
        } else if (getGameAction(keyCode) == LEFT) {
            steer(-1);
        } else if (getGameAction(keyCode) == RIGHT) {
            steer(1);
        }
    }

    protected void pointerPressed(int x, int y) {
        if (adShown) {
            adOverlay.onPointerPressed(x, y);
        } else if (playState == 3) {
            leave();
        }
        swipeX = x;
    }

    // A horizontal swipe of a lane's width or more moves the bike one lane that way.
    protected void pointerReleased(int x, int y) {
        if (playState == 1 && Math.abs(x - swipeX) >= laneWidth / 4) {
            steer(x > swipeX ? 1 : -1);
        }
    }

    private void steer(int direction) {
        playScreen.player.direction = direction;
        playScreen.onPress();
        playScreen.onRelease();
    }

    private void leave() {
        playState = 0;
        host.showMenu();
    }
}
