/*
 * Walks the real menu through Host with keys and touches: starting and leaving a game, the help
 * page, the two switches and their stored values, row wrapping, the empty Settings value, and
 * exit. The methods run in name order on one shared MIDlet, so each leaves the menu in menu mode
 * for the next. The settings test expects both switches on at its start.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import common.Common;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import unnamed.SoundSettings;

// The exit test runs last: it ends the MIDlet.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

    /**
     * MenuScreen maps these codes through getGameAction, and it also matches -6 and -7 directly.
     */
    private static final int UP = -1, DOWN = -2, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    private static final int PLAY = 0, SOUND = 1, VIBRATION = 2, HELP = 3, EXIT = 4;
    private static Midlet midlet;
    private static MenuScreen menu;
    private static InfoScreen page;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Host.startToMenu();
        menu = (MenuScreen) Host.current();
        // The private help page is read by reflection so its scroll offset can be checked.
        page = (InfoScreen) Host.field(menu, "infoScreen");
    }

    // Marks a row with the up and down keys and selects it with fire.
    private static void select(int row) throws InterruptedException {
        // Four UP presses reach row 0 from any row, since scrollUp stops there. select(HELP) then
        // presses DOWN three times.
        for (int i = 0; i < EXIT; i++) {
            Host.key(UP);
        }
        for (int i = 0; i < row; i++) {
            Host.key(DOWN);
        }
        Host.key(FIRE);
    }

    @Test
    public void aPlayOpensTheGame() throws Exception {
        select(PLAY);
        assertTrue(Host.waitFor(GameScreen.class) instanceof GameScreen);
        Host.key(RIGHT_SOFT);
        assertSame(menu, Host.waitFor(MenuScreen.class));
    }

    @Test
    public void bHelpOpensScrollsAndComesBack() throws Exception {
        select(HELP);
        assertEquals(menu.stateInfo, menu.state);
        // The page scrolls on its own threads, so the test waits rather than checks at once.
        Host.waitUntil(() -> page.scrollOffset > 0);
        int offset = page.scrollOffset;
        assertTrue("the rows scroll by themselves", offset > 0);
        Host.touch(Common.SCREEN_WIDTH / 2, Common.SCREEN_HEIGHT - MenuScreen.barHeight / 2);
        // At least one 20 px PAGE_STEP is expected from one touch.
        assertTrue("a touch on the bottom bar scrolls down", page.scrollOffset >= offset + 20);
        Host.key(RIGHT_SOFT);
        assertEquals(menu.stateMenu, menu.state);

        // In menu mode the left soft key selects the row still marked, Help, and reopens the page.
        Host.key(LEFT_SOFT);
        assertEquals(menu.stateInfo, menu.state);
        // The bottom-right pixel lies in the back button, which is drawn anchored at that corner.
        Host.touch(Common.SCREEN_WIDTH - 1, Common.SCREEN_HEIGHT - 1);
        assertEquals("the back button returns", menu.stateMenu, menu.state);
        assertEquals(menu.menuMode, menu.screenMode);
    }

    @Test
    public void cSoundAndVibrationTurnOverAndAreKept() throws Exception {
        select(SOUND);
        assertFalse(SoundSettings.isSoundEnabled());
        assertEquals("off", Settings.get("SOUND"));
        select(VIBRATION);
        assertFalse(SoundSettings.isVibrationEnabled());
        // A second toggle turns sound back on, while vibration stays off.
        select(SOUND);
        assertTrue(SoundSettings.isSoundEnabled());
        assertFalse("the other switch is left alone", SoundSettings.isVibrationEnabled());
    }

    @Test
    public void dRowsFitTheWidthAndBreakAtBang() {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // The width holds ten monospace characters, so each wrapped row fits at most ten.
        int width = font.stringWidth("0123456789");
        // Before the first '!', splitting at single spaces gives "[", "HELP", "" and "]". They
        // rejoin as "[ HELP  ]", nine characters, so the double space survives. The " " between
        // the bangs trims to "" and gives an empty row.
        String[] rows = Common.Text_Row_Conversion("[ HELP  ] ! ! one two three four five six", font, width);
        assertEquals("[ HELP  ]", rows[0]);
        assertEquals("", rows[1]);
        StringBuffer words = new StringBuffer();
        for (int i = 2; i < rows.length; i++) {
            assertTrue(rows[i], font.stringWidth(rows[i]) <= width);
            words.append(rows[i]).append(' ');
        }
        // Joining the rows gives back the words in order, so none was lost or split.
        assertEquals("one two three four five six ", words.toString());
        assertTrue(rows.length > 3);
    }

    @Test
    public void eSettingsGiveEmptyForAKeyNeverStored() {
        assertEquals("", Settings.get("NEVER_STORED"));
    }

    @Test
    public void zExitEndsTheMidlet() throws Exception {
        select(EXIT);
        // Polls for up to 5 s for the host to drop the MIDlet.
        for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(100);
        }
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
