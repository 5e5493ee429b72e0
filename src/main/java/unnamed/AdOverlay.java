/*
 * Shows a full-screen ad page with a click button in the bottom-left corner and a skip button in
 * the bottom-right. Key presses and taps either open the ad or set GameScreen.pendingAction to 1.
 * loadImages must run before paint or onPointerPressed, because both read the scaled button
 * images. paint and openAd test midlet.vservAdBanner.adLoaded and Midlet.adImgV in the same way to
 * choose what to show or open.
 */
package unnamed;

import com.belvelio.essentials.GameScreen;
import com.belvelio.essentials.MenuScreen;
import com.belvelio.essentials.Midlet;

import common.Common;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AdOverlay
{

    public AdOverlay(Midlet midlet, GameScreen canvas)
    {
        screenHeight = Common.SCREEN_HEIGHT;
        screenWidth = Common.SCREEN_WIDTH;
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.midlet = midlet;
        this.canvas = canvas;
    }

    /**
     * Scales both buttons to a quarter of the screen width and an eighth of its height, for
     * example 60x40 on a 240x320 screen. If loading or scaling throws, the fields keep their
     * previous values.
     */
    public final void loadImages()
    {
        try
        {
            clickImage = Common.Resizer(Image.createImage("/images/InAppAd/click.png"), (int)(0.25D * screenWidth), (int)(0.125D * screenHeight));
            skipImage = Common.Resizer(Image.createImage("/images/InAppAd/skip.png"), (int)(0.25D * screenWidth), (int)(0.125D * screenHeight));
        }
        catch(Exception ex)
        {
            return;
        }
    }

    public final void paint(Graphics g)
    {
        // The sizes are read again on every frame, so the layout follows any change to Common's
        // screen size.
        screenHeight = Common.SCREEN_HEIGHT;
        screenWidth = Common.SCREEN_WIDTH;
        g.setColor(0, 0, 0);
        g.drawRect(0, 0, screenWidth, screenHeight);
        // The placeholder is drawn only when neither a banner nor Midlet.adImgV is available.
        if(!midlet.vservAdBanner.adLoaded && Midlet.adImgV == null)
            g.drawImage(MenuScreen.placeholderImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        else
            g.drawImage(Midlet.adImgV, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        // The two buttons are pinned to the bottom corners.
        g.drawImage(clickImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
        g.drawImage(skipImage, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
    }

    public final void onKeyPressed(int key)
    {
        switch(key)
        {
        // Key code -6 opens the ad. Key code -7 only sets the pending action, as a tap on the skip
        // image does.
        case -6:
            openAd();
            break;

        case -7:
            GameScreen.pendingAction = 1;
            break;
        }
    }

    // A tap on the skip image in the bottom-right corner closes the ad; any other tap opens it
    public final void onPointerPressed(int x, int y)
    {
        // On a 240x320 screen the skip image is 60x40, so only taps with x > 180 and y > 280 count
        // as skip.
        if(x > screenWidth - skipImage.getWidth() && y > screenHeight - skipImage.getHeight())
            GameScreen.pendingAction = 1;
        else
            openAd();
    }

    private void openAd()
    {
        if(!midlet.vservAdBanner.adLoaded && Midlet.adImgV == null)
        {
            try
            {
                midlet.platformRequest("http://www.developer.example");
            }
            catch(ConnectionNotFoundException ex)
            {
                ex.printStackTrace();
            }
        } else
        {
            midlet.vservAdBanner.show();
        }
        // This runs after either branch, even when platformRequest throws, so opening the ad ends
        // with the same pending action as skipping.
        GameScreen.pendingAction = 1;
    }

    private Image clickImage;
    private Image skipImage;
    private int screenHeight;
    private int screenWidth;
    private Midlet midlet;
    private GameScreen canvas;
}
