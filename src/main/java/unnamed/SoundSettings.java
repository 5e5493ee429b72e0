package unnamed;

import com.belvelio.essentials.Settings;

/**
 * Sound and vibration switches, read once from Settings and kept there when turned over; both
 * are on until turned off.
 */
public final class SoundSettings
{
    private static final String SOUND = "SOUND", VIBRATION = "VIBRATION";
    private static boolean soundEnabled = isOn(SOUND), vibrationEnabled = isOn(VIBRATION);

    public static boolean isSoundEnabled()
    {
        return soundEnabled;
    }

    public static boolean isVibrationEnabled()
    {
        return vibrationEnabled;
    }

    public static void toggleSound()
    {
        soundEnabled = !soundEnabled;
        keep(SOUND, soundEnabled);
    }

    public static void toggleVibration()
    {
        vibrationEnabled = !vibrationEnabled;
        keep(VIBRATION, vibrationEnabled);
    }

    private static boolean isOn(String key)
    {
        return !"off".equals(Settings.get(key));
    }

    private static void keep(String key, boolean on)
    {
        Settings.put(key, on ? "on" : "off");
    }
}
