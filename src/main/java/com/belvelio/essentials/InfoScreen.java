/*
 * Draws a scrolling info page of three wrapped text blocks and passes key and touch input back to
 * the owning MenuScreen. Each drawPage call wraps the text again for the current screen size. It
 * draws the blocks from near the bottom edge, shifted up by scrollOffset. While the menu is in its
 * info state, each call raises scrollOffset by one, so the text creeps upward one pixel per frame.
 * Input handlers either scroll through the menu or set the menu back to its main mode.
 */
package com.belvelio.essentials;

import common.Common;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class InfoScreen {

    private MenuScreen menu;
    private int screenHeight = Common.SCREEN_HEIGHT, screenWidth = Common.SCREEN_WIDTH;
    private int rowIndex, cursorY, helpRowIndex, helpStartY, disclaimerRowIndex, textBottomY;
    /**
     * Pixels the text has scrolled up. It grows by one per frame in the info state and wraps to 0
     * once the last line rises above y = 50.
     */
    int scrollOffset = 0;
    private String aboutText = "[ABOUT U S] ! ! Holi Ha i ! Crazy Biker I n ! Town ! Version 2.0. 0 ! B y ! Acme Games",
            helpText = "[ HELP  ] ! ! 1. Launch application by clicking the app ico n. ! 2. Click ok or touch to begi n. ! 3. Click right-left buttons, or swipe on screen to to take turn s. ! 4. Collect coins to make high score and nos to increase speed.",
            disclaimerText = "[ DISCLAIMER  ] ! This is app is just for fun and ententainmen t. !We take no responsibility of the data within.";
    private String[] aboutRows, helpRows, disclaimerRows;
    private Font font;

    public InfoScreen(MenuScreen menu) {
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.menu = menu;
    }

    public final void drawPage(Graphics graphics) {

        screenHeight = Common.SCREEN_HEIGHT;
        screenWidth = Common.SCREEN_WIDTH;
      // Eight percent of the width on each side. For example, width 240 gives 19, so the help and
      // disclaimer blocks wrap to 202 px while the about block uses the full width.
      int sideMargin = (int) (screenWidth * 0.08);
        aboutRows = Common.Text_Row_Conversion(aboutText, font, screenWidth);
        helpRows = Common.Text_Row_Conversion(helpText, font, screenWidth - (sideMargin * 2));
        disclaimerRows = Common.Text_Row_Conversion(disclaimerText, font, screenWidth - (sideMargin * 2));
        // The first line starts 50 px above the bottom, so the page begins low on the screen and
        // scrolls up from there.
        cursorY = screenHeight - 50;
        rowIndex = 0;

        graphics.setColor(25, 25, 25);
        // The clip leaves out the top and bottom bars of height barHeight, so scrolling text never
        // paints over them.
        graphics.setClip(0, MenuScreen.barHeight, screenWidth , (screenHeight - 2 * MenuScreen.barHeight));

        while (rowIndex < aboutRows.length) {

            graphics.drawString(aboutRows[rowIndex], (screenWidth / 2), cursorY - scrollOffset, Graphics.HCENTER | Graphics.TOP);
            cursorY += font.getHeight();
            rowIndex++;
        }
        // rowIndex now equals aboutRows.length, so the gap before the help block is that count
        // squared in pixels. For example, 6 about rows add a 36 px gap.
        helpStartY = cursorY + aboutRows.length * rowIndex;
        helpRowIndex = 0;

        while (helpRowIndex < helpRows.length) {
            // Only the heading row is centred. The other rows sit left-aligned at x = 2, not at
            // sideMargin.
            if (helpRowIndex == 0) {
                graphics.drawString(helpRows[helpRowIndex], (screenWidth / 2), helpStartY - scrollOffset, Graphics.HCENTER | Graphics.TOP);
            } else {
                graphics.drawString(helpRows[helpRowIndex], 2, helpStartY - scrollOffset, Graphics.LEFT | Graphics.TOP);
            }
            helpStartY += font.getHeight();
            helpRowIndex++;
        }

        // The gap before the disclaimer follows the same squared-count rule, using the help row
        // count.
        textBottomY = helpStartY + helpRows.length * helpRowIndex;
        disclaimerRowIndex = 0;

        while (disclaimerRowIndex < disclaimerRows.length) {

            if (disclaimerRowIndex == 0) {
                graphics.drawString(disclaimerRows[disclaimerRowIndex], (screenWidth / 2), textBottomY - scrollOffset, Graphics.HCENTER | Graphics.TOP);
            } else {
                graphics.drawString(disclaimerRows[disclaimerRowIndex], 2, textBottomY - scrollOffset, Graphics.LEFT | Graphics.TOP);
            }
            textBottomY += font.getHeight();
            disclaimerRowIndex++;
        }

        // Scrolling advances only while the menu shows this page, so drawing it from another state
        // leaves the offset unchanged.
        if (menu.state == menu.stateInfo) {

            scrollOffset++;
        }
        // textBottomY is the bottom of the last disclaimer line before scrolling. Once that line,
        // after the offset, is above y = 50, the page restarts from the bottom.
        if (textBottomY - scrollOffset < 50) {

            scrollOffset = 0;
            cursorY = screenHeight - 50;
        }
        // The full clip is restored so drawOverlay can paint over the bar areas.
        graphics.setClip(0, 0, screenWidth, screenHeight);
        menu.drawOverlay(graphics);
    }


    /**
     * Key codes are negative device codes. Only -5, fire, and -7 have an effect. The other listed
     * codes and any unlisted code do nothing.
     */
    public final void handleKey(int keyCode) {

        switch (keyCode) {

            case -1:
                break;
            case -2:
                break;
            case -3:
                break;
            case -4:
                break;
            case -5: //fire
                menu.scrollUp();
              menu.scrollDown();
                break;
            case -7:
                returnToMenu();
                break;
        }
    }

    public final void handlePointer(int x, int y) {
        
        // The back button area is checked first, so a touch in the bottom-right corner returns to
        // the menu even inside the bottom bar. Sizes come from the values drawPage last read.
        if( x > screenWidth - MenuScreen.backButtonImage.getWidth() && y > screenHeight - MenuScreen.backButtonImage.getHeight()){
            
            returnToMenu();
        }else if(y < MenuScreen.barHeight && MenuScreen.scrollEnabled[0] ){
            
            menu.scrollUp();
        }else if(y >= screenHeight - MenuScreen.barHeight && MenuScreen.scrollEnabled[1]){
           
            menu.scrollDown();
        }
    }
    
    /**
     * Both the state and the screen mode are set to the menu's main values.
     */
    private void returnToMenu(){
        
        menu.state = menu.stateMenu;
        menu.screenMode = menu.menuMode;
    }
}
