// Stand-in for QuickSDK: the channel it plays.
package com.quicksdk;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() { return instance; }
    /**
     * Always 0 in this stub, whereas QuickSDK returns the type of the channel the package was
     * built for.
     */
    public int getChannelType() { return 0; }
}
