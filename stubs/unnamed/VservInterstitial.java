/*
 * Stand-in for the ad SDK's interstitial: no ad is shown; it hands control straight back to the
 * host as the "showAt" parameter asks: start builds and starts the app, mid resumes it and end
 * ends the MIDlet.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public final class VservInterstitial
{
    public VservInterstitial(VservHost host, Hashtable params)
    {
        Object showAt = params.get("showAt");
        if("start".equals(showAt))
        {
            host.constructorMainApp();
            host.startMainApp();
        } else
        if("mid".equals(showAt))
        {
            host.resumeMainApp();
        } else
        if("end".equals(showAt))
        {
            ((MIDlet)host).notifyDestroyed();
        }
    }
}
