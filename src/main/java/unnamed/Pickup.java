package unnamed;

import com.belvelio.essentials.GameScreen;

import common.Common;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * One pickup coming down a lane. Every instance shares PlayScreen's points sprite; a collected
 * pickup is not drawn until it comes back above the screen.
 */
public final class Pickup
{
    public Sprite sprite;
    public boolean collected;
    int x;
    int position;
    private int screenHeight;
    private static Random random = new Random();

    public Pickup(PlayScreen game)
    {
        screenHeight = Common.SCREEN_HEIGHT;
        sprite = PlayScreen.pointsSprite;
    }

    // Lanes 1 to 4, no two the same.
    public static int[] xPositions(int lanes[])
    {
        return Enemy.pickDistinctIndices(lanes);
    }

    // Distances above the screen to start from, from one sprite height to one and a half screens.
    public int[] yPositions(int offsets[])
    {
        for(int i = 0; i < offsets.length; i++)
            offsets[i] = sprite.getHeight() + random.nextInt(screenHeight + screenHeight / 2 - sprite.getHeight());

        return offsets;
    }

    public final void place(int lane, int offset)
    {
        collected = false;
        x = GameScreen.laneSpriteX(lane - 1, sprite.getWidth());
        position = -offset;
    }

    // Moves the shared sprite here even when collected, so PlayScreen's hit test is this pickup's.
    public final void paint(Graphics g)
    {
        sprite.setPosition(x, position);
        if(!collected)
            sprite.paint(g);
    }

    public final void update()
    {
        position += PlayScreen.densityLevel + PlayScreen.stageIndex;
        if(position > screenHeight)
            place(xPositions(new int[4])[0], yPositions(new int[1])[0]);
    }
}
