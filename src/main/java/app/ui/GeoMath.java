/*
 * Returns scaleX divided by org times the cosine of tileScale, in radians.
 */
package app.ui;

public abstract class GeoMath {
    
    public static double scaleAtLatitude(double tileScale, double org, double scaleX) {
        return scaleX / (org * Math.cos(tileScale));
    }
}
