/*
 * Chooses a driving heading perpendicular to the line toward a given point, then bends it away
 * from the walls. Both methods project a 145-unit probe from our latest position along the
 * heading, forward or reversed. They keep rotating it by 2 degrees until the probe's end lies more
 * than 22 units inside every wall. The two methods rotate in opposite senses, and in melee mode
 * they start 45 degrees off on opposite sides.
 */
package dorrirex;

import static dorrirex.WhiteFang.*;

public class WallSmoothing {

    /**
     * Subtracting a right angle from the bearing makes the path orbit the point instead of heading
     * straight at it.
     */
    public static double getMovingAngleAhead(double fiererX, double fiererY) {
        /* TOTAL RANGE */
        double movingAngle = Tools.getAngle(myX.get(myX.size() - 1), myY.get(myY.size() - 1), fiererX, fiererY) - (Math.PI / 2);

        /* BASE */
        int sensorStickLength = 145;

        /* MODES */
        if (meleeMode) {
            movingAngle -= Math.toRadians(45);
        }

        /* START WALL-CHECKING */
        boolean done = false;
        while (!done) {
            /* FUTURE POINT */
            double fx = myX.get(myX.size() - 1) + Math.sin(movingAngle) * sensorStickLength;
            double fy = myY.get(myY.size() - 1) + Math.cos(movingAngle) * sensorStickLength;
            if (fx > 22 && fy > 22 && fx < battleFieldWidth - 22 && fy < battleFieldHeight - 22) {
                done = true;
            } else {
                /* RUN */
                movingAngle += Math.toRadians(2);
            }
        }


        return movingAngle;
    }


    public static double getMovingAngleBack(double fiererX, double fiererY) {
        /* TOTAL RANGE */
        double movingAngle = Tools.getAngle(myX.get(myX.size() - 1), myY.get(myY.size() - 1), fiererX, fiererY) - (Math.PI / 2);

        /* BASE */
        int sensorStickLength = 145;

        /* MODES */
        if (meleeMode) {
            movingAngle += Math.toRadians(45);
        }

        /* START WALL-CHECKING */
        boolean done = false;
        while (!done) {
            /* FUTURE POINT */
            double fx = myX.get(myX.size() - 1) + Math.sin(movingAngle) * -sensorStickLength;
            double fy = myY.get(myY.size() - 1) + Math.cos(movingAngle) * -sensorStickLength;

            if (fx > 22 && fy > 22 && fx < battleFieldWidth - 22 && fy < battleFieldHeight - 22) {
                done = true;
            } else {
                /* RUN */
                movingAngle -= Math.toRadians(2);
            }
        }


        return movingAngle;
    }
}
