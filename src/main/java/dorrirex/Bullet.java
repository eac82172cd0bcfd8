/*
 * Follows one of our shots through the air so that the enemy movement it was fired at can be
 * learned. The constructor takes a snapshot of thirteen clues from the histories in WhiteFang.
 * Each move() call adds one tick of travel, logs the enemy's heading change and velocity, and
 * checks whether the travelled distance now covers the gap from our position to the enemy's
 * firing-time spot. When it does, the logs, clues and enemy name go together into the Fangs
 * tables.
 */
package dorrirex;

import static dorrirex.WhiteFang.*;

import java.util.ArrayList;

public class Bullet {

    Double[] clues = new Double[13];
    ArrayList<Double> headingChangeList = new ArrayList<>();
    ArrayList<Double> velocityList = new ArrayList<>();
    double moveAmount;
    double timeLeft = 0;
    double speed;
    double enemyX, enemyY;

    public Bullet(double firePower) {
        /* BASIC MISCELLANEOUS */
        int currentIndex = enemyVelocity.size() - 1;
        enemyX = WhiteFang.enemyX.get(currentIndex);
        enemyY = WhiteFang.enemyY.get(currentIndex);
        // Robocode bullet speed, so power 2 gives 14 units per tick.
        speed = 20.0 - 3.0 * firePower;

        moveAmount = speed;

        /* RECORDING NEW DATA */
        for (int i = 0; i < 6; ++i) {
            // The loop reads back to index currentIndex - 6, so the enemy histories need at least
            // seven entries.
            clues[i] = (enemyVelocity.get(currentIndex - i) + 8) * 75;
            clues[i + 6] = (enemyHeading.get(currentIndex - i) - enemyHeading.get(currentIndex - i - 1)) * 1200 / (10 - 0.75 * Math.abs(enemyVelocity.get(currentIndex)));
        }
        clues[12] = distanceToEnemy;

    }

    public void appear() {
        toAdd.add(this);
    }

    public void hit() {
        toRemove.add(this);
    }

    public void move() {
        int currentIndex = myVelocity.size() - 1;

        /* BASIC */
        moveAmount += speed;

        /* RECORDING NEW DATA */
        headingChangeList.add(enemyHeading.get(currentIndex) - enemyHeading.get(currentIndex - 1));
        velocityList.add(enemyVelocity.get(currentIndex));
        if (Tools.getDistance(myX.get(currentIndex), myY.get(currentIndex), enemyX, enemyY) <= moveAmount) {
            Fangs.headingChange.add(headingChangeList);
            Fangs.velocity.add(velocityList);
            Fangs.clues.add(clues);
            Fangs.names.add(lastScan.getName());
            hit();
        }

    }

}
