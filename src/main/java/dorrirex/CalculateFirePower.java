/*
 * Picks shot power from the last scanned enemy energy, capped at 1.74: energy 4 gives 1, while
 * energy 10 gives 2, so the result is 1.74.
 */
package dorrirex;

import robocode.AdvancedRobot;

public class CalculateFirePower {

    public static double calculateFirePower(AdvancedRobot Wolf) {
        double neededAmountToKill = 3;

        double firePower = 1.74;
        if (WhiteFang.lastScan.getEnergy() <= 4) {
            neededAmountToKill = WhiteFang.lastScan.getEnergy() / 4;
        } else {
            neededAmountToKill = (WhiteFang.lastScan.getEnergy() + 2) / 6;
        }


        return Math.min(neededAmountToKill, firePower);
    }

}
