package dorrirex;

import static dorrirex.WhiteFang.*;

import java.awt.Color;
import java.util.ArrayList;

import robocode.AdvancedRobot;
import robocode.util.Utils;

/**
 * Gun
 */
public class Fangs {

    /**
     * Clues 0-5 for velocity
     * Clues 6-11 for heading change
     * Clues 12 for distance to enemy
     */

    //(velocity + 8) * 75 maps velocity -8..8 onto 0..1200
    //heading changes are scaled by 1200 / (10 - 0.75 * |velocity|), the maximum turn rate
    public static ArrayList<ArrayList<Double>> velocity = new ArrayList<ArrayList<Double>>();
    public static ArrayList<ArrayList<Double>> headingChange = new ArrayList<ArrayList<Double>>();
    public static ArrayList<Double[]> clues = new ArrayList<Double[]>();
    public static ArrayList<String> names = new ArrayList<String>();

    public static void fire(AdvancedRobot Wolf) {
        double firePower = CalculateFirePower.calculateFirePower(Wolf);
        Bullet myBullet = new Bullet(firePower);
        myBullet.appear();
        // Must use the same formulas as the Bullet constructor, or stored and current clues stop
        // being comparable.
        Double[] cluesNow = new Double[13];


        /* RECORDING */
        int currentIndex = WhiteFang.enemyVelocity.size() - 1;
        for (int i = 0; i < 6; ++i) {
            cluesNow[i] = (WhiteFang.enemyVelocity.get(currentIndex - i) + 8) * 75;
            cluesNow[i + 6] = (WhiteFang.enemyHeading.get(currentIndex - i) - WhiteFang.enemyHeading.get(currentIndex - i - 1)) * 1200 / (10 - 0.75 * Math.abs(WhiteFang.enemyVelocity.get(currentIndex)));
        }


        double aimX = WhiteFang.enemyX.get(currentIndex);
        double aimY = WhiteFang.enemyY.get(currentIndex);
        cluesNow[12] = distanceToEnemy;

        /**
         * P.S -> SEARCHING FOR TABLE LOOKUP TO FIND THE BEST APPROACH
         */
        double lowestDistance = Double.POSITIVE_INFINITY;
        int bestIndex = 0;
        // Sum of absolute differences over all 13 clues. Only patterns recorded against the
        // currently scanned robot's name can win. With none matching, bestIndex stays 0.
        for (int i = 0; i < velocity.size(); ++i) {
            double distance = 0;
            for (int j = 0; j < 13; ++j) {
                distance += (Math.abs(clues.get(i)[j] - cluesNow[j]));
            }

            if (distance < lowestDistance && WhiteFang.lastScan.getName().equals(names.get(i))) {
                lowestDistance = distance;
                bestIndex = i;
            }
        }

        /**
         * AIM TO THE POINT
         */
        int deltaTime = 0;

        double heading = WhiteFang.enemyHeading.get(currentIndex);

        while (true) {
            ++deltaTime;
            // Stops on the first tick when a bullet of this power, fired from our position,
            // reaches the predicted point. With no pattern stored yet, it stops at once and aims
            // at the enemy's recorded position.
            if (velocity.isEmpty() || deltaTime * (20 - 3 * firePower) >= Tools.getDistance(WhiteFang.myX.get(currentIndex), WhiteFang.myY.get(currentIndex), aimX, aimY)) {
                break;
            }

            // Replays the chosen pattern cyclically through the modulo. Sin for x and cos for y
            // follow Robocode's clockwise-from-north headings.
            aimX += Math.sin(heading) * velocity.get(bestIndex).get((deltaTime - 1) % velocity.get(bestIndex).size());
            aimY += Math.cos(heading) * velocity.get(bestIndex).get((deltaTime - 1) % velocity.get(bestIndex).size());
            heading += headingChange.get(bestIndex).get((deltaTime - 1) % headingChange.get(bestIndex).size());

            /**
             * KEEP THE PREDICTION INSIDE THE BATTLEFIELD
             */
            if (!(aimX >= 18 && aimY >= 18 && aimX <= battleFieldWidth - 18 && aimY <= battleFieldHeight - 18)) {
                // 18 is half of a robot's 36-pixel body, so the predicted centre stays reachable.
                aimX = Math.min(Math.max(18, aimX), battleFieldWidth - 18);
                aimY = Math.min(Math.max(18, aimY), battleFieldHeight - 18);
            }

            if (Wolf.getGunHeat() == 0) {
                FuturePosition futurePosition = new FuturePosition(aimX, aimY, deltaTime, Color.RED);
                futurePosition.appear();
            }

        }
        if (Wolf.getGunHeat() == 0) {
            ++firedBullets;
        }
        // Only when this ratio exceeds 3% and the aim point is within 40 of the enemy: shift the
        // point 18 against our move direction and drop power to 0.5.
        if (shieldedBullets / firedBullets > 0.03) {
            if (Tools.getDistance(aimX, aimY, WhiteFang.enemyX.get(currentIndex), WhiteFang.enemyY.get(currentIndex)) < 40) {
                aimX -= 18 * LightningSpeed.moveDirection;
                aimY -= 18 * LightningSpeed.moveDirection;
                firePower = 0.5;
            }
        }
        WhiteFang.efx = (int) aimX;
        WhiteFang.efy = (int) aimY;


        /**
         * TURN THE GUN TO THE POINTED ANGLE
         */

        Wolf.setTurnGunRightRadians(Utils.normalRelativeAngle(Tools.getAngle(WhiteFang.myX.get(currentIndex), WhiteFang.myY.get(currentIndex), aimX, aimY) - Wolf.getGunHeadingRadians()));

        Wolf.setFire(firePower);

    }

}
