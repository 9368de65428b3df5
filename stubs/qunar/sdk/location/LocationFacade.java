/*
 * One static field holds the location; cacheLocation(null) clears it.
 */
package qunar.sdk.location;

/**
 * Stand-in for the device's location SDK. No device fills its cache here: it is empty unless a
 * test puts a location into it.
 */
public class LocationFacade {
    private static QLocation newest;

    public static QLocation getNewestCacheLocation() {
        return newest;
    }

    /** Makes location the newest one in the cache; null empties it. */
    public static void cacheLocation(QLocation location) {
        newest = location;
    }
}
