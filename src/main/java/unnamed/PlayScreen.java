/*
 * Runs the play screen. It scales the HUD sprites and owns one player car, four enemies, four each
 * of point, nitrous and life pickups, and one obstacle, all drawn over a scrolling background.
 * reset must run before play, since it places every entity, starts the Timer with a GameTimerTask
 * and restores score, high score and lives. Collisions are tested inside paint, so scoring, lives
 * and game over advance only as frames are drawn. update moves the entities and updateAnimations
 * steps their sprite frames. Lives, score, high score and turbo values are static, so every
 * instance shares them.
 */
package unnamed;

import com.belvelio.essentials.GameScreen;
import com.belvelio.essentials.MenuScreen;
import com.belvelio.essentials.Settings;

import common.Common;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class PlayScreen
{

    public PlayScreen(GameScreen canvas)
    {
        screenHeight = Common.SCREEN_HEIGHT;
        screenWidth = Common.SCREEN_WIDTH;
        logoFrames = (new int[] {
            0, 1, 2, 3
        });
        timerPeriod = 10;
        this.canvas = canvas;
        // minSize is the shorter screen side, and every sprite is scaled from it so sprites keep
        // their proportions in either orientation.
        if(screenWidth < screenHeight)
            minSize = screenWidth;
        else
            minSize = screenHeight;
        logoSprite = createLogoSprite();
        logoSprite.setFrameSequence(logoFrames);
        pointsSprite = createPointsSprite();
        nitrousSprite = createNitrousSprite();
        lifeSprite = createLifeSprite();
        lifeSprite.setFrameSequence(lifeFrames);
        background = new Background(this);
        player = new PlayerCar(this);
        enemies = new Enemy[4];
        for(int i = 0; i < 4; i++)
            enemies[i] = new Enemy(this);

        pointPickups = new Pickup[4];
        nitrousPickups = new Pickup[4];
        lifePickups = new Pickup[4];
        for(int i = 0; i < 4; i++)
        {
            pointPickups[i] = new Pickup(this);
            nitrousPickups[i] = new Pickup(this);
            lifePickups[i] = new Pickup(this);
        }

        obstacles = new Obstacle[1];
        for(int j = 0; j < 1; j++)
            obstacles[j] = new Obstacle(this);

    }

    public final void reset()
    {
        // densityLevel is 1 on screens up to 320 pixels tall and 2 on taller ones.
        if(screenHeight <= 320)
            densityLevel = 1;
        else
            densityLevel = 2;
        stageIndex = 0;
        background.offsets = new int[2];
        background.positions = new int[2];
        // Background tiles are stacked upward: tile 0 starts at y 0 and tile 1 sits directly above
        // it. For example, the positions are 0 and -320 when tile 0 is 320 pixels tall.
        int nextY = 0;
        for(int i = 0; i < 2; i++)
        {
            background.positions[i] = nextY;
            nextY -= background.tiles[i].getHeight();
            background.offsets[i] = 0;
        }

        player.reset();
        int xEnemies[] = new int[4];
        int enemyY[] = new int[4];
        // The helpers return the arrays to use, and index j of each gives the x and y for entity
        // j. The y helper is called through the first instance, but its result places all four.
        xEnemies = Enemy.pickDistinctIndices(xEnemies);
        enemyY = enemies[0].pickDistinctPositions(enemyY);
        for(int j = 0; j < 4; j++)
            enemies[j].reset(xEnemies[j], enemyY[j]);

        int xPoint[] = new int[4];
        int yPoint[] = new int[4];
        xPoint = Pickup.xPositions(xPoint);
        yPoint = pointPickups[0].yPositions(yPoint);
        for(int k = 0; k < 4; k++)
            pointPickups[k].place(xPoint[k], yPoint[k]);

        int xNitrous[] = new int[4];
        int yNitrous[] = new int[4];
        xNitrous = Pickup.xPositions(xNitrous);
        yNitrous = nitrousPickups[0].yPositions(yNitrous);
        for(int i = 0; i < 4; i++)
            nitrousPickups[i].place(xNitrous[i], yNitrous[i]);

        int xLives[] = new int[4];
        int yLives[] = new int[4];
        xLives = Pickup.xPositions(xLives);
        yLives = lifePickups[0].yPositions(yLives);
        for(int i = 0; i < 4; i++)
            lifePickups[i].place(xLives[i], yLives[i]);

        int xObstacle[] = new int[1];
        int yObstacle[] = new int[1];
        xObstacle = Obstacle.pickDistinctIndices(xObstacle);
        yObstacle = obstacles[0].pickDistinctPositions(yObstacle);
        for(int i = 0; i < 1; i++)
            obstacles[0].reset(xObstacle[0], yObstacle[0]);

        // The timer is created only on the first reset, so later resets reuse the running
        // GameTimerTask instead of scheduling another. It first fires after 100 ms and then every
        // timerPeriod (10) ms.
        if(timer == null)
        {
            timer = new Timer();
            timer.schedule(new GameTimerTask(this), 100L, timerPeriod);
        }
        turboBar = 0;
        // The score starts at 1, not 0, and in this class only pickups raise it.
        score = 1;
        pointsCollected = 0;
        highScoreString = Settings.get("HIGH_SCORE");
        // An empty stored value means there is no high score yet. A value that fails to parse is
        // printed, and the previous static highScore is kept.
        if(highScoreString.length() == 0)
            highScore = 0;
        else
            try
            {
                highScore = Integer.parseInt(highScoreString);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        // All five lives are restored, including after a game over has cleared every flag.
        for(int i = 0; i < lifeFlags.length; i++)
            lifeFlags[i] = true;

    }

    private Sprite createLogoSprite()
    {
        try
        {
            // The logo strip holds four square frames side by side. With minSize 240, each frame
            // is 48x48 and the scaled image is 192x48.
            int width = (int)(0.2D * minSize);
            int height = width;
            width <<= 2;
            Image image = Common.Resizer(Image.createImage("/images/game/lol_sprite.png"), width, height);
            return new Sprite(image, width / 4, height);
        }
        catch(Exception e)
        {
            return null;
        }
    }

    private Sprite createPointsSprite()
    {
        try
        {
            // Width and height are one fifteenth of minSize. The width is rounded down to a
            // multiple of 8 and then widened to eight frames. For example, minSize 200 gives 13,
            // which rounds to 8, so the frames are 8x13 in a 64x13 image. minSize 100 gives 6,
            // which rounds to 0.
            int width = (int)(0.066666666666666666D * minSize);
            int height = (int)(0.066666666666666666D * minSize);
            if(width % 8 != 0)
                width -= width % 8;
            width <<= 3;
            Image image = Common.Resizer(Image.createImage("/images/game/points.png"), width, height);
            return new Sprite(image, width / 8, height);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private Sprite createNitrousSprite()
    {
        try
        {
            // Sized exactly like the points sprite.
            int width = (int)(0.066666666666666666D * minSize);
            int height = (int)(0.066666666666666666D * minSize);
            if(width % 8 != 0)
                width -= width % 8;
            width <<= 3;
            Image image = Common.Resizer(Image.createImage("/images/game/nitrous.png"), width, height);
            return new Sprite(image, width / 8, height);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private Sprite createLifeSprite()
    {
        try
        {
            // Sized exactly like the points sprite, so all three pickup icons match.
            int width = (int)(0.066666666666666666D * minSize);
            int height = (int)(0.066666666666666666D * minSize);
            if(width % 8 != 0)
                width -= width % 8;
            width <<= 3;
            Image image = Common.Resizer(Image.createImage("/images/game/life.png"), width, height);
            return new Sprite(image, width / 8, height);
        }
        catch(Exception e)
        {
            return null;
        }
    }

    public final void paint(Graphics g)
    {
        g.setFont(canvas.font);
        // Items are drawn in this order, each covering the ones before: lane fill, HUD text,
        // background, logo, lane edge, pickups, obstacle, enemies, player, lives and turbo bar.
        String scoreLabel = "SCORE";
        String scoreText = "" + score;
        String highLabel = "HIGH";
        String highScoreText = "" + highScore;
        g.setColor(25, 25, 25);
        g.fillRect(GameScreen.laneX, 0, GameScreen.laneWidth, screenHeight);
        g.setColor(255, 255, 255);
        // With HCENTER anchoring, x = screenWidth - width/2 puts a label's right edge on the
        // screen edge. The numbers use x = screenWidth - width instead, so they end half their
        // width left of the edge.
        g.drawString(scoreLabel, screenWidth - canvas.font.stringWidth(scoreLabel) / 2, MenuScreen.hudY, Graphics.TOP | Graphics.HCENTER);
        g.drawString(scoreText, screenWidth - canvas.font.stringWidth(scoreText), MenuScreen.hudY + canvas.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        // HUD rows, counted in font heights below hudY, are 0 "SCORE", 1 score, 3 "HIGH", 4
        // "SCORE" and 5 high score, leaving row 2 empty.
        g.drawString(highLabel, screenWidth - canvas.font.stringWidth(highLabel) / 2, MenuScreen.hudY + 3 * canvas.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString(scoreLabel, screenWidth - canvas.font.stringWidth(scoreLabel) / 2, MenuScreen.hudY + 4 * canvas.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        g.drawString(highScoreText, screenWidth - canvas.font.stringWidth(highScoreText), MenuScreen.hudY + 5 * canvas.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        background.paint(g);
        logoSprite.setPosition(screenWidth - logoSprite.getWidth(), screenHeight - MenuScreen.hudY - logoSprite.getHeight());
        logoSprite.paint(g);
        g.setColor(255, 69, 0);
        // A 4-pixel orange-red line is centred on laneX.
        g.fillRect(GameScreen.laneX - 2, 0, 4, screenHeight);
        // Hits are tested on the sprites' rectangles: MicroEmulator 2.0.4's pixel-level test reads
        // any frame after the first from outside its image and throws.
        for(int j = 0; j < 4; j++)
        {
            pointPickups[j].paint(g);
            // The collected flag makes each pickup count once, even though its sprite overlaps the
            // player over several frames. Each pickup type adds one to score and pointsCollected.
            if(pointPickups[j].sprite.collidesWith(player.sprite, false) && !pointPickups[j].collected)
            {
                pointPickups[j].collected = true;
                score++;
                pointsCollected++;
                canvas.host.objsound.playSound(4);
            }
            nitrousPickups[j].paint(g);
            if(nitrousPickups[j].sprite.collidesWith(player.sprite, false) && !nitrousPickups[j].collected)
            {
                nitrousPickups[j].collected = true;
                score++;
                pointsCollected++;
                canvas.host.objsound.playSound(4);
            }
            lifePickups[j].paint(g);
            if(lifePickups[j].sprite.collidesWith(player.sprite, false) && !lifePickups[j].collected)
            {
                lifePickups[j].collected = true;
                // Gives back the first lost life, as lives are lost from the end.
                for(int k = 0; k < lifeFlags.length; k++)
                    if(!lifeFlags[k])
                    {
                        lifeFlags[k] = true;
                        break;
                    }

                score++;
                pointsCollected++;
                canvas.host.objsound.playSound(4);
            }
        }

        for(int i = 0; i < 1; i++)
        {
            obstacles[i].sprite.setPosition(obstacles[i].x, obstacles[i].position);
            obstacles[i].sprite.paint(g);
            if(obstacles[i].sprite.collidesWith(player.sprite, false) && !obstacles[i].active)
            {
                // An obstacle hit moves the obstacle to the bottom edge, sets GameState.state to 2
                // and restarts turbo at half of GameTimerTask.turboMax. The active flag keeps a
                // continued overlap from triggering again.
                obstacles[i].position = screenHeight;
                obstacles[i].active = true;
                GameState.state = 2;
                turboTimer = 0;
                turboBar = GameTimerTask.turboMax / 2;
            }
        }

        for(int i = 0; i < 4; i++)
        {
            // Each enemy shows the frame whose index equals its type.
            enemies[i].sprite.setFrame(enemies[i].type);
            enemies[i].sprite.setPosition(enemies[i].x, enemies[i].position);
            enemies[i].sprite.paint(g);
            if(player.sprite.collidesWith(enemies[i].sprite, false) && !enemies[i].active)
            {
                // The enemy is marked active before the life is taken, so one overlapping enemy
                // costs at most one life while it stays active.
                enemies[i].active = true;
                loseLife();
            }
        }

        player.paint(g);
        drawLives(g);
        g.setColor(25, 25, 25);
        g.drawString("Turbo:", 2, MenuScreen.hudY + 2 + lifeSprite.getHeight(), Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 0, 0);
        // The bar is turboBar pixels wide and 7 pixels tall, and it starts just after the "Turbo:"
        // label.
        g.fillRect(canvas.font.stringWidth("Turbo:"), MenuScreen.hudY + canvas.font.getHeight() / 2 + lifeSprite.getHeight(), turboBar, 7);
    }

    /**
     * Draws one icon per true flag from the left, stopping at the first false one. For example,
     * flags T,T,T,F,F show three icons at x = 0, w and 2w, where w is the life sprite width.
     */
    private static void drawLives(Graphics g)
    {
        int x = 0;
        int y = MenuScreen.hudY + 2;
        for(int i = 0; i < lifeFlags.length; i++)
        {
            if(!lifeFlags[i])
                break;
            lifeSprite.setPosition(x, y);
            lifeSprite.paint(g);
            x += lifeSprite.getWidth();
        }

    }

    public final void onPress()
    {
        player.onPress();
    }

    public final void onRelease()
    {
        player.onRelease();
    }

    /**
     * Enemy frames are not stepped here, because paint sets each enemy's frame from its type.
     */
    final void updateAnimations()
    {
        logoSprite.nextFrame();
        lifeSprite.nextFrame();
        for(int i = 0; i < 4; i++)
        {
            pointPickups[i].sprite.nextFrame();
            nitrousPickups[i].sprite.nextFrame();
            lifePickups[i].sprite.nextFrame();
        }

        for(int j = 0; j < 1; j++)
            obstacles[j].sprite.nextFrame();

    }

    /**
     * Only moves the entities and scrolls the background; it draws nothing and tests no
     * collisions.
     */
    final void update()
    {
        for(int i = 0; i < 4; i++)
            enemies[i].update();

        for(int j = 0; j < 4; j++)
        {
            pointPickups[j].update();
            nitrousPickups[j].update();
            lifePickups[j].update();
        }

        for(int k = 0; k < 1; k++)
            obstacles[k].update();

        background.update();
    }

    // Removes the last remaining life; with none left the game ends and the high score is saved
    private void loseLife()
    {
        // Lives are lost only in play state 1, so hits after a game over, which sets state 3, are
        // ignored.
        if(GameScreen.playState != 1)
            return;
        canvas.host.objsound.vibrate(1000);
        // The game ends only when lifeFlags[0] is already false, so with five flags the sixth hit
        // ends it. Hits one to five clear flags 4 down to 0.
        if(lifeFlags[0])
        {
            for(int i = lifeFlags.length - 1; i >= 0; i--)
            {
                if(lifeFlags[i])
                {
                    lifeFlags[i] = false;
                    break;
                }
            }

            canvas.host.objsound.playSound(5);
            canvas.host.objsound.vibrate(200);
        } else
        {
            GameScreen.playState = 3;
            canvas.host.objsound.stopAll();
            canvas.host.objsound.playSound(3);
            canvas.host.objsound.vibrate(1000);
            // The new high score is stored as a decimal string, which reset reads back.
            if(score > highScore)
            {
                highScore = score;
                Settings.put("HIGH_SCORE", "" + highScore);
            }
        }
    }

    GameScreen canvas;
    public Background background;
    public PlayerCar player;
    private int minSize;
    static int score;
    private Timer timer;
    private int screenHeight;
    private int screenWidth;
    private int logoFrames[];
    int timerPeriod;
    private Sprite logoSprite;
    public static Sprite pointsSprite;
    public static int densityLevel;
    public static Sprite nitrousSprite;
    public static int stageIndex = 0;
    private static int pointsCollected;
    private static Sprite lifeSprite;
    private Enemy enemies[];
    private static int highScore;
    private static String highScoreString;
    private Pickup pointPickups[];
    private Pickup nitrousPickups[];
    private Pickup lifePickups[];
    private Obstacle obstacles[];
    /**
     * turboBar is both the turbo amount and the bar's width in pixels.
     */
    static int turboBar = 0;
    static int turboTimer = 0;
    /**
     * There is one flag per life. Index 0 holds the last life left, since lives are removed from
     * the highest true index.
     */
    private static boolean lifeFlags[] = {
        true, true, true, true, true
    };
    private static int lifeFrames[] = {
        0, 1, 2, 3, 4, 5, 6, 7
    };

}
