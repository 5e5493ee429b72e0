/*
 * Stand-in for the ad SDK's start-up call: there is no ad server to register with, so it does
 * nothing.
 */
package unnamed;

import java.util.Hashtable;

public final class VservAppInit
{
    public VservAppInit(VservHost host, Hashtable params)
    {
    }
}
