/*
 * Stand-in for the ad SDK's host callbacks: the ad SDK cannot be had here, so this folder holds a
 * plain replacement with no network.
 */
package unnamed;

public interface VservHost
{
    void constructorMainApp();

    void startMainApp();

    void resumeMainApp();
}
