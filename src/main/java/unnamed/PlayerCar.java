package unnamed;

import com.belvelio.essentials.GameScreen;

import common.Common;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The player's bike at the bottom of the road. Each press moves it one lane in direction (-1
 * left, 1 right), never off the road; after a game over it rolls off the bottom of the screen.
 */
public final class PlayerCar
{
    public Sprite sprite;
    public int direction;
    private int lane;
    private int screenHeight;

    public PlayerCar(PlayScreen game)
    {
        screenHeight = Common.SCREEN_HEIGHT;
        int width = GameScreen.laneWidth / 4 - 4;
        try
        {
            sprite = new Sprite(Common.Resizer(Image.createImage("/images/game/bike.png"), width, 2 * width));
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public final void reset()
    {
        lane = 1;
        sprite.setPosition(GameScreen.laneSpriteX(lane, sprite.getWidth()), screenHeight - sprite.getHeight() - 4);
    }

    public final void paint(Graphics g)
    {
        sprite.paint(g);
    }

    public final void onPress()
    {
        lane = Math.max(0, Math.min(3, lane + direction));
        sprite.setPosition(GameScreen.laneSpriteX(lane, sprite.getWidth()), sprite.getY());
    }

    public final void onRelease()
    {
        direction = 0;
    }

    final void update()
    {
        if(sprite.getY() < screenHeight)
            sprite.move(0, 1);
    }
}
