/*
 * MIDlet entry point that links the splash, menu and game canvases, a shared timer loop, sound and
 * Vserv ad requests. startApp only requests a start interstitial. constructorMainApp builds the
 * screens, sound and timer, and startMainApp shows the splash and starts the ad setup. Screen
 * switches record CURRENT_SCREEN, so showMidBillboard can store which canvas resumeMainApp later
 * puts back after a mid interstitial. Ad callbacks keep the latest image or text ad in fields that
 * other classes can read.
 */
package com.belvelio.essentials;

import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.GameLoopTask;
import unnamed.SoundPlayer;
import unnamed.VservAd;
import unnamed.VservAdListener;
import unnamed.VservAppInit;
import unnamed.VservHost;
import unnamed.VservInterstitial;

public class Midlet extends MIDlet implements VservHost, VservAdListener {

    public static final int First_AD = 1, Second_AD = 2;
    public static int AD_STATE = First_AD;
    private Timer timer;
    private SplashCanvas splashScreen;
    private MenuScreen menuScreen;
    private GameScreen gameScreen;
    /**
     * Timer period in milliseconds. The value 50 gives 20 loop ticks per second, and SplashCanvas
     * uses it to turn its length into paint counts.
     */
    public static int AppTimerSpeed = 50;
    public Displayable vservDisplayableMidWrapper;
    public VservAd vservAdBanner;
    private String appId = "YOUR_APP_ID";
    private String zoneId = "YOUR_ZONE_ID";
    /**
     * Static so screens can draw the latest image ad without a reference to the MIDlet.
     */
    public static Image adImgV;
    public String strAdVser; //text ad from vservAd
    public SoundPlayer objsound;
    public static boolean adsEnabled = true;
    public static final int LOADING_SCREEN = 0;
    public static final int MENU_SCREEN = 1;
    public static final int GAME_SCREEN = 2;
    public static int CURRENT_SCREEN = LOADING_SCREEN;

    /**
     * Only the start interstitial is requested here. No screens, sound or timer exist yet.
     */
    public void startApp() {
        Hashtable vservParams = new Hashtable();
        vservParams.put("zoneId", zoneId);
        vservParams.put("showAt", "start");// values:: start & mid & end  
        vservParams.put("viewMandatory", "false"); // values:: true & false
        vservParams.put("proceedTime", "30");
        new VservInterstitial(this, vservParams);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void showMenu() {
        CURRENT_SCREEN = MENU_SCREEN;
        // objsound is created in constructorMainApp, so this needs that method to have run first.
        objsound.stopAll();
        menuScreen.prepare();
        Display.getDisplay(this).setCurrent(menuScreen);
    }

    public void startGame() {
        CURRENT_SCREEN = GAME_SCREEN;
        gameScreen.prepare();
        Display.getDisplay(this).setCurrent(gameScreen);
    }

    /**
     * Shows the canvas that showMidBillboard saved, so it relies on showMidBillboard having run.
     */
    public void resumeMainApp() {
        Display.getDisplay(this).setCurrent(vservDisplayableMidWrapper);
    }

    /**
     * Only the types "image" and "text" are kept, and each new ad replaces the last one of the
     * same type. Any other type is ignored.
     */
    public void vservAdReceived(Object adobject) { //var adobject can be any reference/object/data type
        if (((VservAd) adobject).getAdType().equals("image")) {
            adImgV = (Image) ((VservAd) adobject).getAdContent();
        } else if (((VservAd) adobject).getAdType().equals("text")) {
            strAdVser = (String) ((VservAd) adobject).getAdContent(); //covvert adobject to String var  
        }
    }

    /**
     * A failed request leaves the last received ad in place.
     */
    public void vservAdFailed(Object adError) {
    }

    public void VadRequest() {//should be called where vservAd banner is to be initialised. This would request an ad if available
        vservAdBanner = new VservAd(this); //requesting the banner ad 
        vservAdBanner.requestAd();
    }

    public void constructorMainApp() {

        splashScreen = new SplashCanvas(this);
        menuScreen = new MenuScreen(this);
        gameScreen = new GameScreen(this);
        objsound = new SoundPlayer(this);

        // The timer and loop task are created only on the first call. The task keeps the screen
        // objects built during that call.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(
                    new GameLoopTask(this, splashScreen, menuScreen, gameScreen), 10, AppTimerSpeed);
        }

    }

    public void startMainApp() {

        CURRENT_SCREEN = LOADING_SCREEN;
        AD_STATE = First_AD;
        Display.getDisplay(this).setCurrent(splashScreen);
        Hashtable vservParams = new Hashtable();
        vservParams.put("appId", appId);
        new VservAppInit(this, vservParams);

        vservAdBanner = new VservAd(this);
        vservAdBanner.requestAd();
    }


    public void showMidBillboard() {
    	
    	// Resets the game's ad counter each time a mid billboard is shown.
    	GameScreen.adCounter = 0;
        // Saves the canvas to go back to. Any other CURRENT_SCREEN value keeps the previous one.
        if (CURRENT_SCREEN == MENU_SCREEN) {
            vservDisplayableMidWrapper = menuScreen;
        } else if (CURRENT_SCREEN == GAME_SCREEN) {
            vservDisplayableMidWrapper = gameScreen;
        }else if (CURRENT_SCREEN == LOADING_SCREEN) {
            vservDisplayableMidWrapper = splashScreen;
        }
        Hashtable vservParams = new Hashtable();
        vservParams.put("zoneId", zoneId);
        vservParams.put("showAt", "mid");// values:: start & mid & end  
        vservParams.put("viewMandatory", "false"); // values:: true & false
        vservParams.put("proceedTime", "15");
        new VservInterstitial(this, vservParams);
    }

    public void exitApp() {
        // destroyApp has an empty body, so this call only runs that hook. The end interstitial is
        // then requested.
        destroyApp(true);
        Hashtable vservParams = new Hashtable();


        vservParams.put("zoneId", zoneId);
        vservParams.put("showAt", "end");// values:: start & mid & end  
        vservParams.put("viewMandatory", "false"); // values:: true & false
        vservParams.put("proceedTime", "30");

        new VservInterstitial(this, vservParams);
    }
}
