package dorrirex;

/**
 * Geometry in Robocode's frame: angles in radians, clockwise from north, x by sin and y by cos.
 */
public class Tools {

    public static double getDistance(double x1, double y1, double x2, double y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Absolute angle from the first point to the second.
     */
    public static double getAngle(double x1, double y1, double x2, double y2) {
        // The arguments are swapped from the usual atan2(y, x), so 0 points north and angles grow
        // clockwise.
        return Math.atan2(x2 - x1, y2 - y1);
    }

}
