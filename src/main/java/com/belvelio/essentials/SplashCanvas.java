/*
 * Full-screen canvas that measures the display into Common's shared size fields, loads and scales
 * the splash art, and then hands control to the menu. Each paint call counts one frame. It first
 * shows a centred logo with captions, then the full splash image, and finally calls showMenu.
 * Timing counts paint calls, not clock time, and the counts come from Midlet.AppTimerSpeed.
 */
package com.belvelio.essentials;

import common.Common;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {

    private Midlet midlet;
    private Image splashImage, logoImage;
    /**
     * splashFrames is multiplied by the ticks per second. With 8 and a 50 ms timer, the splash
     * lasts 160 paint calls.
     */
    private int screenWidth, screenHeight, minDimension, splashFrames = 8, frameCounter = 0;
    private String developerUrl = "www.acmegames.example";
    private boolean ready;
    public static Image orientationImage;

    protected final void sizeChanged(int width, int height) {
    }

    public SplashCanvas(Midlet midlet) {

        // Full-screen mode is set before the size is read, so the stored width and height cover
        // the whole display.
        this.setFullScreenMode(true);
        screenWidth = Common.SCREEN_WIDTH = getWidth();
        screenHeight = Common.SCREEN_HEIGHT = getHeight();
        this.midlet = midlet;
        ready = true;
        screenWidth = Common.SCREEN_WIDTH = getWidth();
        screenHeight = Common.SCREEN_HEIGHT = getHeight();

        // minDimension is the shorter side, so the logo fits in both orientations.
        if (screenWidth < screenHeight) {

            minDimension = screenWidth;
        } else {

            minDimension = screenHeight;
        }

        try {

                    this.splashImage = Common.Resizer(Image.createImage("/images/loading/splash_page.png"), screenWidth, screenHeight);
                    // The logo is a square 5/12 of the shorter side. For example, 240x320 gives
                    // 100x100.
                    this.logoImage = Common.Resizer(Image.createImage("/images/loading/logo.png"), (int) ((5.0 / 12.0) * minDimension), (int) ((5.0 / 12.0) * minDimension));
        } catch (Exception exception) {

            System.out.println("SPLASH SCREEN RESOURCE ERROR");
        }
        
        try {
            // Width and height are swapped, so this image is scaled to fit the rotated screen.
            orientationImage = Common.Resizer(Image.createImage("/images/loading/orientation.png"),screenHeight,screenWidth);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public final void paint(Graphics graphics) {

        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
         // When ready is false, only the orientation image is drawn and no frames are counted.
         if (!ready) {
            graphics.drawImage(orientationImage, 0, 0, Graphics.LEFT | Graphics.TOP);
            return;
        }

        // With AppTimerSpeed 50, the limit is (20 × 8) / 2 = 80, so calls 0 to 79 show the logo
        // and later calls show the splash.
        if (frameCounter < ((1000 / Midlet.AppTimerSpeed) * splashFrames) / 2) {

            graphics.setColor(25, 25, 25);
            // The captions sit 5 px above and 5 px below the logo, measured from its scaled
            // height.
            graphics.drawString("Developed By", (screenWidth / 2), (screenHeight / 2) - (logoImage.getHeight() / 2) - 5, Graphics.HCENTER | Graphics.BOTTOM);
            graphics.drawImage(logoImage, (screenWidth / 2), (screenHeight / 2), Graphics.HCENTER | Graphics.VCENTER);
            graphics.drawString(developerUrl, (screenWidth / 2), (screenHeight / 2) + (logoImage.getHeight() / 2) + 5, Graphics.HCENTER | Graphics.TOP);
        } else {

            graphics.drawImage(splashImage, (screenWidth / 2), (screenHeight / 2), Graphics.HCENTER | Graphics.VCENTER);
        }

        // The counter stops at 160. From then on, every paint calls showMenu.
        if (frameCounter < (((1000 / Midlet.AppTimerSpeed) * splashFrames))) {

            frameCounter++;
        } else {

            midlet.showMenu();
        }
    }
}
