/*
 * Immutable; both values are fixed at construction.
 */
package qunar.sdk.location;

/**
 * Stand-in for the location SDK's location: a latitude and a longitude.
 */
public class QLocation {
    private final double latitude;
    private final double longitude;

    public QLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
