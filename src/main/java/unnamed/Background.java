package unnamed;

import com.belvelio.essentials.GameScreen;

import common.Common;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Two road tiles, each a screen high, stacked and scrolled down over the road; a tile that leaves
 * the bottom goes back above the other one.
 */
public final class Background
{
    // A tile is drawn at positions[i] + offsets[i]; offsets[i] is how far it has scrolled.
    public int offsets[];
    public int positions[];
    public Image tiles[];
    private int screenHeight;

    public Background(PlayScreen game)
    {
        screenHeight = Common.SCREEN_HEIGHT;
        tiles = new Image[2];
        try
        {
            tiles[0] = tiles[1] = Common.Resizer(Image.createImage("/images/game/road.png"), GameScreen.laneWidth, screenHeight);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public final void paint(Graphics g)
    {
        for(int i = 0; i < tiles.length; i++)
            g.drawImage(tiles[i], GameScreen.laneX, positions[i] + offsets[i], Graphics.LEFT | Graphics.TOP);
    }

    public final void update()
    {
        for(int i = 0; i < tiles.length; i++)
        {
            offsets[i] += PlayScreen.densityLevel + PlayScreen.stageIndex;
            if(positions[i] + offsets[i] >= screenHeight)
                offsets[i] -= tiles.length * tiles[i].getHeight();
        }
    }
}
