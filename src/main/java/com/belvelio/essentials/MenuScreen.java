/*
 * Draws the five-row menu, or hands the whole frame to InfoScreen on the help page, and turns keys
 * and touches into moves of the marked row or into actions. The state and screenMode pair picks
 * between menu and page. Keys and touches in info mode go to InfoScreen. In menu mode the top and
 * bottom bars step the mark and a touch on a row selects it. The Sound and Vibration labels are
 * rebuilt on every paint, so a toggle shows at once.
 */
package com.belvelio.essentials;

import common.Common;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.SoundSettings;

/**
 * Main menu: Play, Sound, Vibration, Help and Exit between a top and a bottom bar. Help opens the
 * InfoScreen page inside this canvas.
 */
public final class MenuScreen extends Canvas {

    /**
     * barHeight is a tenth of the screen height, set in the constructor; the bars, arrows and back
     * button are all sized from it.
     */
    public static int barHeight, hudY = 2;
    // 0: the up arrow in the top bar is live, 1: the down arrow in the bottom bar.
    public static boolean[] scrollEnabled = new boolean[2];
    public static Image backButtonImage, placeholderImage;
    /**
     * These indices give both the order of the labels in paint and the value of selected that
     * select acts on.
     */
    private static final int PLAY = 0, SOUND = 1, VIBRATION = 2, HELP = 3, EXIT = 4, ROWS = 5;
    // A scroll step on the info page, in pixels.
    private static final int PAGE_STEP = 20;
    /**
     * select sets state and screenMode together when Help opens, and prepare resets both.
     */
    final int stateMenu = 0, stateInfo = 1, menuMode = 0, infoMode = 1;
    int state, screenMode;
    private int selected;
    private Midlet host;
    private InfoScreen infoScreen;
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    public MenuScreen(Midlet host) {
        setFullScreenMode(true);
        this.host = host;
        barHeight = Common.SCREEN_HEIGHT / 10;
        infoScreen = new InfoScreen(this);
        try {
            // The back button is two bars wide and one bar high, drawn over the bottom bar's right
            // end on the info page. If loading fails the trace is printed and construction goes
            // on.
            backButtonImage = Common.Resizer(Image.createImage("/images/menu/back.png"), 2 * barHeight, barHeight);
            placeholderImage = Common.Resizer(Image.createImage("/images/InAppAd/placeholder.png"), Common.SCREEN_WIDTH / 2, Common.SCREEN_HEIGHT / 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the mode is reset; the marked row is kept from the last visit.
     */
    public void prepare() {
        state = stateMenu;
        screenMode = menuMode;
    }

    public void update() {
        if (isShown()) {
            repaint();
        }
    }

    protected void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, Common.SCREEN_WIDTH, Common.SCREEN_HEIGHT);
        // The early return skips the menu rows and the bars this method would draw.
        if (state == stateInfo) {
            infoScreen.drawPage(g);
            return;
        }
        String[] labels = {"Play", "Sound " + onOff(SoundSettings.isSoundEnabled()),
            "Vibration " + onOff(SoundSettings.isVibrationEnabled()), "Help", "Exit"};
        g.setFont(font);
        for (int i = 0; i < ROWS; i++) {
            // With a font 16 px high, rows are 22 px. Five rows take 110 px, so on a 320 px screen
            // rowTop is 105 and row 2 starts at 149.
            int y = rowTop() + i * rowHeight();
            if (i == selected) {
                g.setColor(0, 51, 102);
                g.fillRect(0, y, Common.SCREEN_WIDTH, rowHeight());
                g.setColor(255, 255, 255);
            } else {
                g.setColor(25, 25, 25);
            }
            // 3 px down is half of the 6 px padding in rowHeight, so the label sits centred in its
            // row.
            g.drawString(labels[i], Common.SCREEN_WIDTH / 2, y + 3, Graphics.HCENTER | Graphics.TOP);
        }
        drawOverlay(g);
    }

    /**
     * The top and bottom bars with their arrows, and on the info page the back button.
     */
    public void drawOverlay(Graphics g) {
        // arrow is a third of the bar. With a 32 px bar it is 10, so the up triangle's base is at
        // y 22 and its tip at y 10.
        int width = Common.SCREEN_WIDTH, height = Common.SCREEN_HEIGHT, middle = width / 2, arrow = barHeight / 3;
        boolean page = state == stateInfo;
        // On the page both arrows stay lit. In the menu the up arrow hides on the first row and
        // the down arrow on the last, matching where scrollUp and scrollDown stop.
        scrollEnabled[0] = page || selected > 0;
        scrollEnabled[1] = page || selected < ROWS - 1;
        g.setColor(0, 51, 102);
        g.fillRect(0, 0, width, barHeight);
        g.fillRect(0, height - barHeight, width, barHeight);
        g.setColor(255, 255, 255);
        if (scrollEnabled[0]) {
            g.fillTriangle(middle - arrow, barHeight - arrow, middle + arrow, barHeight - arrow, middle, arrow);
        }
        if (scrollEnabled[1]) {
            g.fillTriangle(middle - arrow, height - barHeight + arrow, middle + arrow, height - barHeight + arrow, middle, height - arrow);
        }
        if (page) {
            g.drawImage(backButtonImage, width, height, Graphics.RIGHT | Graphics.BOTTOM);
        }
    }

    public void scrollUp() {
        if (state == stateInfo) {
            // The page offset stops at 0 going up; scrollDown adds PAGE_STEP with no limit here.
            infoScreen.scrollOffset = Math.max(0, infoScreen.scrollOffset - PAGE_STEP);
        } else if (selected > 0) {
            selected--;
        }
    }

    public void scrollDown() {
        if (state == stateInfo) {
            infoScreen.scrollOffset += PAGE_STEP;
        } else if (selected < ROWS - 1) {
            selected++;
        }
    }

    protected void keyPressed(int keyCode) {
        if (screenMode == infoMode) {
            infoScreen.handleKey(keyCode);
        } else if (getGameAction(keyCode) == UP) {
            scrollUp();
        } else if (getGameAction(keyCode) == DOWN) {
            scrollDown();
        } else if (keyCode == -6 || getGameAction(keyCode) == FIRE) {
            select();
        }
    }

    protected void pointerPressed(int x, int y) {
        if (screenMode == infoMode) {
            infoScreen.handlePointer(x, y);
        } else if (y < barHeight) {
            scrollUp();
        } else if (y >= Common.SCREEN_HEIGHT - barHeight) {
            scrollDown();
        } else if (y >= rowTop() && y < rowTop() + ROWS * rowHeight()) {
            // With rowTop 105 and 22 px rows, y 160 gives 55 / 22 = 2, Vibration. Touches between
            // the bars but outside the rows do nothing.
            selected = (y - rowTop()) / rowHeight();
            select();
        }
    }

    private void select() {
        // The click sound plays for every row, before the row's action.
        host.objsound.playSound(1);
        if (selected == PLAY) {
            host.startGame();
        } else if (selected == SOUND) {
            SoundSettings.toggleSound();
        } else if (selected == VIBRATION) {
            SoundSettings.toggleVibration();
        } else if (selected == HELP) {
            state = stateInfo;
            screenMode = infoMode;
        } else if (selected == EXIT) {
            host.exitApp();
        }
    }

    private int rowHeight() {
        return font.getHeight() + 6;
    }

    private int rowTop() {
        return (Common.SCREEN_HEIGHT - ROWS * rowHeight()) / 2;
    }

    private static String onOff(boolean on) {
        return on ? "On" : "Off";
    }
}
