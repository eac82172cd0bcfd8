/*
 * Dodging movement that orbits the enemy and flips direction in response to detected enemy fire.
 * Each move() call treats an enemy energy drop of 0.1 to 3 as a shot and finds the soonest
 * estimated arrival among tracked enemy bullets. It appends the current direction to asb with a
 * use count of 1, may replace that direction with one chosen by getASB(), and then drives 20 units
 * along a wall-smoothed orbit angle. getASB() matches our last three velocities, heading changes
 * and distance against history, and reuses the direction stored near the best match.
 */
package dorrirex;

import static dorrirex.WhiteFang.*;

import java.util.ArrayList;

import robocode.AdvancedRobot;
import robocode.util.Utils;

public class LightningSpeed implements MovingStrategy{

    /**
     * ASB
     * #1: moveDirection
     **/
    public static int usingIndex = 3;
    public static final int Max_Use = 4;
    public static ArrayList<Integer> asb = new ArrayList<>();
    public static ArrayList<Integer> useTime = new ArrayList<>();
    public static int moveDirection = 1;
    public static double oldLowestTime = 0;
    public static double highestLowestTime = 0;

    @Override
    public void move(AdvancedRobot Wolf) {
        int currentIndex = enemyEnergy.size() - 1;
        // The energy drop since the previous scan is taken as the enemy's firepower, which needs
        // at least two energy entries.
        double firePower = enemyEnergy.get(currentIndex - 1) - enemyEnergy.get(currentIndex);


        if (firePower >= 0.1 && firePower <= 3) {
            EnemyBullet enemyBullet = new EnemyBullet(firePower);

            enemyBullet.appear();
        }


        /* FIRERS TO AVOID */
        double orbitX = enemyX.get(enemyX.size() - 1), orbitY = enemyY.get(enemyY.size() - 1);
        double lowestTime = Double.POSITIVE_INFINITY;

        /* DETERMINE DIRECTION */
        for (EnemyBullet b : recorderE) {
            if (b.timeLeft < lowestTime) {
                lowestTime = b.timeLeft;
            }
        }

        asb.add(moveDirection);
        useTime.add(1);

        // Changes direction when the nearest threat is further off than on the last call (and turn
        // is not zero), or when it arrives in under half the time noted at the last change.
        if ((oldLowestTime < lowestTime && turn != 0) || lowestTime < highestLowestTime / 2) {
            moveDirection = getASB();
            highestLowestTime = lowestTime;
        }

        Wolf.setAhead(20 * moveDirection);

        double moveAngle = WallSmoothing.getMovingAngleAhead(orbitX, orbitY);

        if (moveDirection == -1) {
            moveAngle = WallSmoothing.getMovingAngleBack(orbitX, orbitY);
        }

        Wolf.setTurnRightRadians(Utils.normalRelativeAngle(moveAngle - myHeading.get(myHeading.size() - 1)));

        oldLowestTime = lowestTime;
        
    }


    public static int getASB() {

        /* SENSE */
        int size = asb.size() - 1;
        // size is the index of the asb entry just added. If size is 7 or less, the matching loop
        // does not run and index 0 is used.
        double currentVelocity1 = myVelocity.get(size - 1);
        double currentVelocity2 = myVelocity.get(size - 2);
        double currentVelocity3 = myVelocity.get(size - 3);

        double currentHeadingChange1 = myHeading.get(size - 1) - myHeading.get(size - 2);
        double currentHeadingChange2 = myHeading.get(size - 2) - myHeading.get(size - 3);
        double currentHeadingChange3 = myHeading.get(size - 3) - myHeading.get(size - 4);

        double currentDistance = distanceToEnemy;

        int closestIndex = 0;
        double smallestDifference = Double.POSITIVE_INFINITY;

        /* COMPARING START */

        // Stops before size - 1, the present tick itself, which would always match best.
        for (int i = 6; i < size - 1; ++i) {

            double difference = Math.abs(currentVelocity1 - myVelocity.get(i))
                    + Math.abs(currentVelocity2 - myVelocity.get(i - 1))
                    + Math.abs(currentVelocity3 - myVelocity.get(i - 2))
                    + Math.abs(currentHeadingChange1 - (myHeading.get(i) - myHeading.get(i - 1)))
                    + Math.abs(currentHeadingChange2 - (myHeading.get(i - 1) - myHeading.get(i - 2)))
                    + Math.abs(currentHeadingChange3 - (myHeading.get(i - 2) - myHeading.get(i - 3)))
                    + Math.abs(currentDistance - WhiteFang.distance.get(i));

            if (difference < smallestDifference) {
                smallestDifference = difference;
                closestIndex = i;
            }
        }

        /* COMPARING END */
        usingIndex = closestIndex;
        // Rounds down to a multiple of six, so a match at 14 uses the direction stored at 12.
        usingIndex -= usingIndex % 6;
        int returnInteger = asb.get(usingIndex);
        useTime.set(usingIndex, useTime.get(usingIndex) + 1);

        // Use counts start at 1, so the third pick of an entry returns its old direction and then
        // flips the stored one.
        if (useTime.get(usingIndex) % Max_Use == 0) {
            asb.set(usingIndex, asb.get(usingIndex) * -1);
        }

        return returnInteger;
    }

}
