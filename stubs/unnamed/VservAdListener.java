/*
 * Stand-in for the ad SDK's listener: the ad SDK cannot be had here, so this folder holds a plain
 * replacement with no network.
 */
package unnamed;

public interface VservAdListener
{
    void vservAdReceived(Object ad);

    void vservAdFailed(Object error);
}
