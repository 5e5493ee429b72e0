/*
 * Stand-in for the ad SDK's banner ad: no network, so no ad ever loads and every request answers
 * vservAdFailed.
 */
package unnamed;

public final class VservAd
{
    public boolean adLoaded;
    private VservAdListener listener;

    public VservAd(VservAdListener listener)
    {
        this.listener = listener;
    }

    public void requestAd()
    {
        listener.vservAdFailed(this);
    }

    public void show()
    {
    }

    public String getAdType()
    {
        return null;
    }

    public Object getAdContent()
    {
        return null;
    }
}
