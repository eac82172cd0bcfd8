/*
 * Puts WhiteFang's statics into the state a battle would leave. reset empties every recorded and
 * learned list and restores the starting values. scan appends one entry to each history and sets
 * lastScan and distanceToEnemy. The gun and movement tests call reset before each test, then scan
 * once per simulated tick.
 */
package dorrirex;

import java.util.List;

import robocode.ScannedRobotEvent;

/**
 * Sets WhiteFang's statics as a battle would.
 */
class Scans {

    /**
     * Every scan carries this name, and the gun tests match patterns against it.
     */
    static final String ENEMY = "sample.SpinBot";

    /**
     * Clears what a battle records and learns: histories, live lists, patterns and asb.
     */
    static void reset() {
        for (List<?> list : List.of(WhiteFang.myX, WhiteFang.myY, WhiteFang.myVelocity, WhiteFang.myHeading,
                WhiteFang.enemyX, WhiteFang.enemyY, WhiteFang.enemyVelocity, WhiteFang.enemyHeading,
                WhiteFang.enemyEnergy, WhiteFang.distance, WhiteFang.recorder, WhiteFang.toAdd, WhiteFang.toRemove,
                WhiteFang.recorderE, WhiteFang.toAddE, WhiteFang.toRemoveE, WhiteFang.recorderD, WhiteFang.toAddD,
                WhiteFang.toRemoveD, Fangs.velocity, Fangs.headingChange, Fangs.clues, Fangs.names,
                LightningSpeed.asb, LightningSpeed.useTime)) {
            list.clear();
        }
        // The wall tests' bounds assume this field size.
        WhiteFang.battleFieldWidth = 800;
        WhiteFang.battleFieldHeight = 600;
        WhiteFang.meleeMode = false;
        WhiteFang.turn = 0;
        WhiteFang.firedBullets = 0;
        WhiteFang.shieldedBullets = 0;
        LightningSpeed.moveDirection = 1;
        LightningSpeed.oldLowestTime = 0;
        LightningSpeed.highestLowestTime = 0;
    }

    /**
     * Records one scan of the enemy in every history list, our robot standing still heading north.
     */
    static void scan(double x, double y, double enemyX, double enemyY, double enemyVelocity, double enemyHeading,
            double enemyEnergy) {
        WhiteFang.distanceToEnemy = Tools.getDistance(x, y, enemyX, enemyY);
        // A bearing of 0 with our heading at 0 puts the enemy due north. That holds only because
        // every test places both robots on the same x.
        WhiteFang.lastScan = new ScannedRobotEvent(ENEMY, enemyEnergy, 0, WhiteFang.distanceToEnemy, enemyHeading,
                enemyVelocity, false);
        WhiteFang.myX.add(x);
        WhiteFang.myY.add(y);
        WhiteFang.myVelocity.add(0.0);
        WhiteFang.myHeading.add(0.0);
        WhiteFang.enemyX.add(enemyX);
        WhiteFang.enemyY.add(enemyY);
        WhiteFang.enemyVelocity.add(enemyVelocity);
        WhiteFang.enemyHeading.add(enemyHeading);
        WhiteFang.enemyEnergy.add(enemyEnergy);
        WhiteFang.distance.add(WhiteFang.distanceToEnemy);
    }

}
