/*
 * Checks the gun on WhiteFang's statics with no battle running. Scans fills the histories, then
 * fire power, a virtual bullet and pattern replay are called directly. Their effects are read back
 * from the shared pattern lists, the pending lists and the aim fields.
 */
package dorrirex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import robocode.AdvancedRobot;

public class GunTest {

    /**
     * A robot whose gun is hot and points north.
     */
    static class Gun extends AdvancedRobot {
        @Override
        public double getGunHeat() {
            return 1;
        }

        @Override
        public double getGunHeadingRadians() {
            return 0;
        }

        /**
         * These are emptied so that aiming and firing need no running battle behind the robot.
         */
        @Override
        public void setTurnGunRightRadians(double radians) {
        }

        @Override
        public void setFire(double power) {
        }
    }

    @BeforeEach
    public void reset() {
        // All histories and patterns are statics shared by every test, so each test starts from
        // empty ones.
        Scans.reset();
    }

    @Test
    public void firePowerKillsLowEnemiesAndIsCapped() {
        WhiteFang.distanceToEnemy = 200;
        // Each pair is an enemy energy and the power expected at distance 200. The low ones follow
        // Robocode's damage rule, 4p up to power 1 and 6p − 2 above it: energy 2 needs 0.5, 4
        // needs 1 and 8 needs 10/6. Energy 100 meets the 1.74 cap.
        double[][] energyAndPower = {{2, 0.5}, {4, 1}, {8, 10 / 6.0}, {100, 1.74}};
        for (double[] c : energyAndPower) {
            Scans.scan(400, 100, 400, 300, 0, 0, c[0]);
            assertEquals(c[1], CalculateFirePower.calculateFirePower(null), 1e-9, "energy " + c[0]);
        }
    }

    @Test
    public void bulletRecordsThePatternOnceItCoversTheDistance() {
        for (int i = 0; i < 7; ++i) {
            Scans.scan(400, 100, 400, 200, 8, 0.1 * i, 100);
        }
        Bullet bullet = new Bullet(2); // speed 14, the enemy 100 away
        // The test expects nothing recorded during these six moves and a pattern after the
        // seventh.
        for (int tick = 7; tick < 13; ++tick) {
            Scans.scan(400, 100, 400, 200, 8, 0.1 * tick, 100);
            bullet.move();
            assertTrue(Fangs.velocity.isEmpty(), "recorded after " + (tick - 6) + " ticks");
        }
        Scans.scan(400, 100, 400, 200, 8, 1.3, 100);
        bullet.move();

        // One pattern is expected: seven velocities of 8, seven heading changes of 0.1 (the step
        // between scans), its clue array and the scanned enemy's name. The bullet then queues
        // itself for removal.
        assertEquals(List.of(1, 1, 1, 1), List.of(Fangs.velocity.size(), Fangs.headingChange.size(), Fangs.clues.size(), Fangs.names.size()));
        assertEquals(Collections.nCopies(7, 8.0), Fangs.velocity.get(0));
        Fangs.headingChange.get(0).forEach(change -> assertEquals(0.1, change, 1e-9));
        Double[] clues = Fangs.clues.get(0);
        assertEquals(1200, clues[0]);
        assertEquals(0.1 * 1200 / 4, clues[6], 1e-9);
        assertEquals(100, clues[12]);
        assertEquals(Scans.ENEMY, Fangs.names.get(0));
        assertTrue(WhiteFang.toRemove.contains(bullet));
    }

    @Test
    public void theGunReplaysTheClosestPatternOfTheScannedEnemy() {
        for (int i = 0; i < 7; ++i) {
            Scans.scan(400, 100, 400, 300, 8, 0, 100);
        }
        // With no pattern yet, it aims at where the enemy stands, and its virtual bullet goes out.
        Fangs.fire(new Gun());
        assertEquals(List.of(400, 300), List.of(WhiteFang.efx, WhiteFang.efy));
        assertEquals(1, WhiteFang.toAdd.size());

        // far differs from now only in the last clue, 900 against 200, so matching on clues alone
        // would favour the other robot's entry.
        Double[] now = {1200.0, 1200.0, 1200.0, 1200.0, 1200.0, 1200.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 200.0};
        Double[] far = now.clone();
        far[12] = 900.0;
        // The same clues as now, but another robot's: it must not win. Ours drives north at 8.
        Fangs.clues.addAll(List.of(now, far));
        Fangs.names.addAll(List.of("sample.Walls", Scans.ENEMY));
        Fangs.velocity.addAll(List.of(new ArrayList<>(List.of(-8.0)), new ArrayList<>(List.of(8.0))));
        Fangs.headingChange.addAll(List.of(new ArrayList<>(List.of(0.0)), new ArrayList<>(List.of(0.0))));
        // The pattern drives straight north, so x stays 400 and y becomes 300 + 28 × 8 = 524.
        Fangs.fire(new Gun());
        // Power 1.74 flies 14.78 a tick: it meets the enemy after 28 ticks of 8 north.
        assertEquals(List.of(400, 524), List.of(WhiteFang.efx, WhiteFang.efy));
    }

}
