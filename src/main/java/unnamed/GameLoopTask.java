/*
 * Runs one frame per timer tick: it forces a repaint of the splash canvas, updates the menu and
 * game screens, and counts ticks to trigger periodic ad requests and billboards. Both intervals
 * are derived from Midlet.AppTimerSpeed, and the billboard interval grows after the first
 * billboard.
 */
package unnamed;

import com.belvelio.essentials.GameScreen;
import com.belvelio.essentials.MenuScreen;
import com.belvelio.essentials.Midlet;
import com.belvelio.essentials.SplashCanvas;

import common.Common;

import java.util.TimerTask;

public final class GameLoopTask extends TimerTask
{

    public GameLoopTask(Midlet midlet, SplashCanvas canvas, MenuScreen menuScreen, GameScreen gameScreen)
    {
        vadCounter = 5;
        adCounter = 0;
        this.canvas = canvas;
        this.menuScreen = menuScreen;
        this.gameScreen = gameScreen;
        this.midlet = midlet;
        // With AppTimerSpeed 100 this is 120 ticks. Because vadCounter starts at 5, the first
        // VadRequest comes after 115 ticks and then every 120.
        vadIntervalTicks = 12000 / Midlet.AppTimerSpeed;
        adIntervalTicks = 90000 / Midlet.AppTimerSpeed;
    }

    public final void run()
    {
        canvas.repaint();
        // serviceRepaints blocks until the pending paint has finished, so the screens update only
        // after the previous frame is drawn.
        canvas.serviceRepaints();
        menuScreen.update();
        gameScreen.update();
        vadCounter++;
        if(vadIntervalTicks == vadCounter)
        {
            vadCounter = 0;
            midlet.VadRequest();
        }
        // Ad ticks are counted only while Midlet.adsEnabled is set.
        if(Midlet.adsEnabled)
        {
            adCounter++;
            if(adCounter >= adIntervalTicks && Midlet.AD_STATE == Midlet.First_AD)
            {
                adCounter = 0;
                if(Common.toDo_OVI())
                    showBillboard();
            }
            if(adCounter >= adIntervalTicks && Midlet.AD_STATE == Midlet.Second_AD)
            {
                adCounter = 0;
                if(Common.toDo_OVI())
                    showBillboard();
            }
        }
    }

    // After the first billboard, further ones come at a longer interval
    private void showBillboard()
    {
        midlet.showMidBillboard();
        Midlet.AD_STATE = Midlet.Second_AD;
        adIntervalTicks = 180000 / Midlet.AppTimerSpeed;
    }

    private SplashCanvas canvas;
    private MenuScreen menuScreen;
    private GameScreen gameScreen;
    private int vadCounter;
    private int vadIntervalTicks;
    private Midlet midlet;
    private int adCounter;
    private int adIntervalTicks;
}
