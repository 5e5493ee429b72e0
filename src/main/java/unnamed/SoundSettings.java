package unnamed;

import com.belvelio.essentials.Settings;

/**
 * Sound and vibration switches, kept with Settings; both are on until turned off.
 */
public final class SoundSettings
{
    private static final String SOUND = "SOUND", VIBRATION = "VIBRATION";

    public static boolean isSoundEnabled()
    {
        return isOn(SOUND);
    }

    public static boolean isVibrationEnabled()
    {
        return isOn(VIBRATION);
    }

    public static void toggleSound()
    {
        turnOver(SOUND);
    }

    public static void toggleVibration()
    {
        turnOver(VIBRATION);
    }

    private static boolean isOn(String key)
    {
        return !"off".equals(Settings.get(key));
    }

    private static void turnOver(String key)
    {
        Settings.put(key, isOn(key) ? "off" : "on");
    }
}
