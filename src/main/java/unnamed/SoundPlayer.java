/*
 * Loads five sound players from bundled resources when constructed, realizing and prefetching each
 * to cut the delay of later starts, and it plays, stops or vibrates on request. playSound maps
 * code 1 to the select sound, 2 to the looping music, 3 to game over, 4 to the point sound and 5
 * to the bang sound; any other code does nothing. SoundSettings is checked on every call, so
 * turning sound or vibration off takes effect on the next call without rebuilding the players.
 */
package unnamed;

import com.belvelio.essentials.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayer
{

    /**
     * Each step has its own try block, so a failed realize or prefetch is only printed and the
     * next sound is still loaded. If createPlayer fails, the field stays null and that sound is
     * skipped.
     */
    public SoundPlayer(Midlet midlet)
    {
        this.midlet = midlet;
        try
        {
            // WAV resources are opened as audio/x-wav and the music as audio/midi.
            selectSound = Manager.createPlayer(getClass().getResourceAsStream("/sound/select.wav"), "audio/x-wav");
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            if(selectSound != null)
                selectSound.realize();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            // prefetch also realizes an unrealized player, so it still runs after a failed
            // realize.
            if(selectSound != null)
                selectSound.prefetch();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            musicSound = Manager.createPlayer(getClass().getResourceAsStream("/sound/player.mid"), "audio/midi");
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            if(musicSound != null)
                musicSound.realize();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            if(musicSound != null)
                musicSound.prefetch();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
        // A loop count of -1 makes the music repeat without end once started. It is set here,
        // before any start, because MMAPI rejects this change on a started player.
        if(musicSound != null)
            musicSound.setLoopCount(-1);
        try
        {
            gameOverSound = Manager.createPlayer(getClass().getResourceAsStream("/sound/game_over.wav"), "audio/x-wav");
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            if(gameOverSound != null)
                gameOverSound.realize();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            if(gameOverSound != null)
                gameOverSound.prefetch();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            // This file name ends in upper-case .WAV, and JAR resource names are case-sensitive,
            // so the bundled file must match exactly.
            pointSound = Manager.createPlayer(getClass().getResourceAsStream("/sound/point.WAV"), "audio/x-wav");
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            if(pointSound != null)
                pointSound.realize();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            if(pointSound != null)
                pointSound.prefetch();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            bangSound = Manager.createPlayer(getClass().getResourceAsStream("/sound/bang.wav"), "audio/x-wav");
        }
        catch(IOException ex)
        {
            ex.printStackTrace();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            if(bangSound != null)
                bangSound.realize();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            if(bangSound != null)
                bangSound.prefetch();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
    }

    public final void vibrate(int duration)
    {
        // The duration is in milliseconds, and the display comes from the midlet given to the
        // constructor.
        if(SoundSettings.isVibrationEnabled())
            Display.getDisplay(midlet).vibrate(duration);
    }

    public final void playSound(int sound)
    {
        // When sound is off, no code plays. When it is on, a player left null by a failed load is
        // skipped silently.
        if(SoundSettings.isSoundEnabled())
            if(sound == 1)
            {
                try
                {
                    if(selectSound != null)
                        selectSound.start();
                }
                catch(MediaException ex)
                {
                    ex.printStackTrace();
                }
            } else
            if(sound == 2)
            {
                // Because this player loops, one start keeps the music playing until stopAll stops
                // it.
                try
                {
                    if(musicSound != null)
                        musicSound.start();
                }
                catch(MediaException ex)
                {
                    ex.printStackTrace();
                }
            } else
            if(sound == 3)
            {
                try
                {
                    if(gameOverSound != null)
                        gameOverSound.start();
                }
                catch(MediaException ex)
                {
                    ex.printStackTrace();
                }
            } else
            if(sound == 4)
            {
                try
                {
                    if(pointSound != null)
                        pointSound.start();
                }
                catch(MediaException ex)
                {
                    ex.printStackTrace();
                }
            } else
            if(sound == 5)
                try
                {
                    if(bangSound != null)
                        bangSound.start();
                }
                catch(MediaException ex)
                {
                    ex.printStackTrace();
                }
    }

    /**
     * Each player is stopped in its own try block, so a failure on one does not leave the rest
     * playing.
     */
    public final void stopAll()
    {
        try
        {
            if(selectSound != null)
                selectSound.stop();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            if(musicSound != null)
                musicSound.stop();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            if(gameOverSound != null)
                gameOverSound.stop();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            if(pointSound != null)
                pointSound.stop();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            if(bangSound != null)
                bangSound.stop();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Each of these stays null if its resource could not be turned into a player, and every use
     * checks for null first.
     */
    private Player selectSound;
    private Player musicSound;
    private Player gameOverSound;
    private Player pointSound;
    private Player bangSound;
    private Midlet midlet;
}
