package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvelio.essentials.GameScreen;
import com.belvelio.essentials.Host;
import com.belvelio.essentials.MenuScreen;
import com.belvelio.essentials.Settings;

import common.Common;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The whole game runs first, while no high score is stored.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

    /**
     * Key codes sent through Host.key: left starts play from the menu and also leaves a finished
     * game, right returns to the menu.
     */
    private static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;
    private static PlayScreen play;

    @BeforeClass
    public static void start() throws Exception {
        Host.startToMenu();
    }

    // Play is the marked row of the menu.
    private static void startGame() throws Exception {
        // adCounter is static, so it is zeroed before each start rather than carried over from
        // earlier games.
        GameScreen.adCounter = 0;
        Host.key(LEFT_SOFT);
        play = (PlayScreen) Host.field(Host.waitFor(GameScreen.class), "playScreen");
    }

    // Stops everything on the road, so that only what a test puts on the bike touches it.
    private static void freeze() throws Exception {
        PlayScreen.densityLevel = 0;
        Thread.sleep(100);
    }

    // Lets a few more frames be painted while what a test put on the bike stays there.
    private static void paintMore() throws InterruptedException {
        Thread.sleep(200);
    }

    @After
    public void backToMenu() throws Exception {
        Host.key(RIGHT_SOFT);
        Host.waitFor(MenuScreen.class);
    }

    @Test
    public void aGameScoresLosesItsLivesEndsAndKeepsTheHighScore() throws Exception {
        startGame();
        // With lives coming back from life pickups, a game can last several minutes.
        for (int i = 0; i < 60 && GameScreen.playState == 1; i++) {
            Host.waitUntil(() -> GameScreen.playState != 1);
        }
        assertEquals(3, GameScreen.playState);
        int score = PlayScreen.score;
        // A new game starts at score 1, as the last assert shows, so anything above 1 means a
        // point was earned.
        assertTrue("a pickup was scored", score > 1);
        assertEquals(String.valueOf(score), Settings.get("HIGH_SCORE"));

        Host.key(LEFT_SOFT);
        Host.waitFor(MenuScreen.class);
        startGame();
        // The second game must read back the stored high score while its own score starts again at
        // 1.
        assertEquals(new Integer(score), Host.field(play, "highScore"));
        assertEquals(1, PlayScreen.score);
    }

    @Test
    public void bTheSixthHitNotTheFifthEndsTheGame() throws Exception {
        startGame();
        freeze();
        Enemy enemy = ((Enemy[]) Host.field(play, "enemies"))[0];
        for (int hit = 1; hit <= 6; hit++) {
            // Checked before each hit, so the game must still run after the fifth and only end
            // after the sixth.
            assertEquals("before hit " + hit, 1, GameScreen.playState);
            enemy.reset(1, 1000);
            enemy.x = play.player.sprite.getX();
            enemy.position = play.player.sprite.getY();
            Host.waitUntil(() -> enemy.active);
            paintMore();
        }
        assertEquals(3, GameScreen.playState);
    }

    @Test
    public void cTheTurboEndsAfterItsTimeWithTheBarEmpty() throws Exception {
        startGame();
        freeze();
        Obstacle nitrous = ((Obstacle[]) Host.field(play, "obstacles"))[0];
        nitrous.x = play.player.sprite.getX();
        nitrous.position = play.player.sprite.getY();
        // Reaching stage 1 means the turbo began; state 2 and a bar between 0 and half of turboMax
        // are expected while it lasts.
        Host.waitUntil(() -> PlayScreen.stageIndex == 1);
        assertEquals(2, GameState.state);
        assertTrue(PlayScreen.turboBar > 0 && PlayScreen.turboBar <= GameTimerTask.turboMax / 2);
        Host.waitUntil(() -> GameState.state == 1);
        assertEquals(1, GameState.state);
        assertEquals(0, PlayScreen.stageIndex);
        assertEquals(0, PlayScreen.turboBar);
    }

    @Test
    public void dAPickupThatCameBackIsCollectedAgain() throws Exception {
        startGame();
        freeze();
        Pickup pickup = ((Pickup[]) Host.field(play, "pointPickups"))[0];
        int score = PlayScreen.score;
        for (int round = 1; round <= 2; round++) {
            pickup.x = play.player.sprite.getX();
            pickup.position = play.player.sprite.getY();
            Host.waitUntil(() -> pickup.collected);
            paintMore();
            // Score must rise by exactly one per round: with a start of 10, round 1 expects 11 and
            // round 2 expects 12.
            assertEquals("counted once in round " + round, score + round, PlayScreen.score);
            assertTrue(pickup.collected);
            // Past the bottom it comes back above the screen.
            pickup.position = Common.SCREEN_HEIGHT + 1;
            Host.waitUntil(() -> !pickup.collected);
            assertFalse(pickup.collected);
            assertTrue(pickup.position < 0);
        }
    }

    @Test
    public void dALifePickupGivesBackALostLife() throws Exception {
        startGame();
        freeze();
        boolean[] lives = (boolean[]) Host.field(play, "lifeFlags");
        Enemy enemy = ((Enemy[]) Host.field(play, "enemies"))[0];
        enemy.x = play.player.sprite.getX();
        enemy.position = play.player.sprite.getY();
        // The hit clears lives[4], which the life pickup must set again.
        Host.waitUntil(() -> !lives[4]);
        Pickup life = ((Pickup[]) Host.field(play, "lifePickups"))[0];
        life.x = play.player.sprite.getX();
        life.position = play.player.sprite.getY();
        Host.waitUntil(() -> life.collected);
        paintMore();
        assertTrue(lives[4]);
    }

    @Test
    public void eAfterAResetNoTwoEnemiesShareALane() throws Exception {
        startGame();
        Enemy[] enemies = (Enemy[]) Host.field(play, "enemies");
        for (int game = 0; game < 10; game++) {
            play.reset();
            // One slot per lane index 0 to 3; a second enemy on the same index fails the assert.
            boolean[] taken = new boolean[4];
            for (int i = 0; i < enemies.length; i++) {
                assertFalse(taken[enemies[i].index]);
                taken[enemies[i].index] = true;
            }
        }
    }

    @Test
    public void fAScoreKeptAtAHundredRaisesTheDensityOnce() throws Exception {
        startGame();
        freeze();
        PlayScreen.score = 100;
        // Four spawn intervals.
        Thread.sleep(2000);
        // Exactly 1, not more, so holding score at 100 over several spawns raises the level only
        // once.
        assertEquals(1, PlayScreen.densityLevel);
    }
}
