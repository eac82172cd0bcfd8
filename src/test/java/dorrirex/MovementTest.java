/*
 * Drives the movement's pieces one call at a time, on statics filled by Scans or by hand. It
 * covers shot detection from enemy energy, the lifetime of a sensed enemy bullet, the choice and
 * flipping of a stored direction, and the angles that keep the path inside the walls. No battle
 * runs, so the pending lists are never applied, and toAddE and toRemoveE keep everything queued.
 */
package dorrirex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import robocode.AdvancedRobot;

public class MovementTest {

    @BeforeEach
    public void reset() {
        Scans.reset();
    }

    @Test
    public void onlyAnEnergyDropOfABulletsPowerIsAShot() {
        // Its movement orders are swallowed so that move can run without a battle.
        AdvancedRobot body = new AdvancedRobot() {
            @Override
            public void setAhead(double distance) {
            }

            @Override
            public void setTurnRightRadians(double radians) {
            }
        };
        // A first scan at energy 100, 400 away, gives move two energies to compare.
        Scans.scan(400, 100, 400, 500, 0, 0, 100);
        // Drops of 2 and 0.5 are shots; 4, 0.05 and a gain aren't.
        double[] energies = {98, 94, 93.95, 95, 94.5};
        // These are running totals, since nothing here empties toAddE.
        int[] shots = {1, 1, 1, 1, 2};
        for (int i = 0; i < energies.length; ++i) {
            Scans.scan(400, 100, 400, 500, 0, 0, energies[i]);
            new LightningSpeed().move(body);
            assertEquals(shots[i], WhiteFang.toAddE.size(), "energy " + energies[i]);
        }
        // The first shot, power 2: (400 - 14) / 14 ticks to cover the distance.
        assertEquals(386 / 14.0, WhiteFang.toAddE.get(0).timeLeft, 1e-9);
        // asb gains one entry for each call of move.
        assertEquals(energies.length, LightningSpeed.asb.size());
    }

    @Test
    public void enemyBulletIsDroppedOnceItsTimeRunsOut() {
        Scans.scan(100, 100, 100, 500, 0, 0, 100);
        // This shot is fired from 400 away. The test expects it kept for 27 moves and queued for
        // removal on the 28th, in line with the 386/14 (about 27.6) found above.
        EnemyBullet bullet = new EnemyBullet(2);
        for (int tick = 0; tick < 27; ++tick) {
            bullet.move();
        }
        assertTrue(WhiteFang.toRemoveE.isEmpty());
        bullet.move();
        assertEquals(List.of(bullet), WhiteFang.toRemoveE);
    }

    @Test
    public void getASBReturnsTheClosestSlotAndFlipsIt() {
        // 30 still ticks. Tick 28 is the present one and can't be its own match; of the past ones
        // only tick 15 was near the present distance, so slot 12 is chosen.
        WhiteFang.myVelocity.addAll(Collections.nCopies(30, 0.0));
        WhiteFang.myHeading.addAll(Collections.nCopies(30, 0.0));
        WhiteFang.distance.addAll(Collections.nCopies(30, 500.0));
        WhiteFang.distance.set(15, 101.0);
        WhiteFang.distance.set(28, 100.0);
        WhiteFang.distanceToEnemy = 100;
        LightningSpeed.asb.addAll(Collections.nCopies(30, 1));
        LightningSpeed.asb.set(12, -1);
        // Every slot counts as used once before.
        LightningSpeed.useTime.addAll(Collections.nCopies(30, 1));

        // useTime goes 2, 3, 4: the third use returns the old direction and flips it.
        assertEquals(List.of(-1, -1, -1, 1), List.of(LightningSpeed.getASB(), LightningSpeed.getASB(),
                LightningSpeed.getASB(), LightningSpeed.getASB()));
        // Slot 12 stays in use across all four calls.
        assertEquals(12, LightningSpeed.usingIndex);
    }

    @Test
    public void wallSmoothingKeepsThePointInsideTheWalls() {
        // Beside the west wall, in the south-west corner and in the north-east corner.
        for (double[] me : new double[][] {{150, 300}, {40, 40}, {770, 570}}) {
            // Each position is appended, so it is the newest entry when the angles are asked for.
            WhiteFang.myX.add(me[0]);
            WhiteFang.myY.add(me[1]);
            for (int degrees = 0; degrees < 360; ++degrees) {
                // The fierer circles 200 away, one point per degree.
                double fiererX = me[0] + 200 * Math.sin(Math.toRadians(degrees));
                double fiererY = me[1] + 200 * Math.cos(Math.toRadians(degrees));
                double ahead = WallSmoothing.getMovingAngleAhead(fiererX, fiererY);
                double back = WallSmoothing.getMovingAngleBack(fiererX, fiererY);
                String where = "at " + me[0] + "," + me[1] + ", fierer at " + degrees + " degrees";
                // The ahead angle is followed forward and the back angle backward, 145 each way,
                // and both ends must keep clear of the walls.
                assertInside(me[0] + Math.sin(ahead) * 145, me[1] + Math.cos(ahead) * 145, where);
                assertInside(me[0] - Math.sin(back) * 145, me[1] - Math.cos(back) * 145, where);
            }
        }
    }

    static void assertInside(double x, double y, String where) {
        // The point must be strictly more than 22 from each wall of the 800 by 600 field that
        // Scans.reset sets.
        assertTrue(x > 22 && y > 22 && x < 800 - 22 && y < 600 - 22, x + "," + y + " " + where);
    }

    @Test
    public void meleeModeTurnsTheStartingAngle45Degrees() {
        WhiteFang.myX.add(400.0);
        WhiteFang.myY.add(300.0);
        double ahead = WallSmoothing.getMovingAngleAhead(400, 500);
        double back = WallSmoothing.getMovingAngleBack(400, 500);
        WhiteFang.meleeMode = true;
        // In melee, ahead turns 45 degrees anticlockwise and back turns 45 degrees clockwise,
        // since angles run clockwise from north.
        assertEquals(ahead - Math.PI / 4, WallSmoothing.getMovingAngleAhead(400, 500), 1e-9);
        assertEquals(back + Math.PI / 4, WallSmoothing.getMovingAngleBack(400, 500), 1e-9);
    }

}
