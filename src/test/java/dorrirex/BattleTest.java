/*
 * Runs real battles described by the files under battles/ and checks WhiteFang's results. fight
 * reads the round count, field size and robot list from the properties file and starts an engine
 * on the build's target folder. A listener collects WhiteFang's printed output each turn and the
 * sorted results at the end. The engine is closed after the run, then the shared checks are made,
 * and each test adds its own bar on what fight returns.
 */
package dorrirex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.RobotSpecification;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IRobotSnapshot;

/**
 * Runs the battles under battles/ in the real engine, with the robots that the build put in
 * target/robots.
 */
public class BattleTest {

    /**
     * The asterisk is part of the name as it stands, and it must equal both the snapshot names and
     * the results' team leader name.
     */
    static final String NAME = "dorrirex.WhiteFang*";

    /**
     * These are instance fields, and JUnit makes a fresh instance for each test, so one battle's
     * output never reaches another test's messages.
     */
    final StringBuilder output = new StringBuilder();
    BattleResults[] results;

    BattleResults fight(String battle) throws IOException {
        Properties p = new Properties();
        try (FileReader reader = new FileReader("battles/" + battle + ".battle")) {
            p.load(reader);
        }
        RobocodeEngine engine = new RobocodeEngine(new File("target"));
        engine.addBattleListener(new BattleAdaptor() {
            @Override
            public void onBattleCompleted(BattleCompletedEvent e) {
                results = e.getSortedResults();
            }

            @Override
            public void onTurnEnded(TurnEndedEvent e) {
                for (IRobotSnapshot robot : e.getTurnSnapshot().getRobots()) {
                    if (robot.getName().equals(NAME) && robot.getOutputStreamSnapshot() != null) {
                        output.append(robot.getOutputStreamSnapshot());
                    }
                }
            }
        });
        String selected = p.getProperty("robocode.battle.selectedRobots");
        RobotSpecification[] robots = engine.getLocalRepository(selected);
        // The joined names and versions must equal the property text, so a robot missing from the
        // repository, or one resolved in another order or version, fails before any battle runs.
        assertEquals(selected, String.join(",", Arrays.stream(robots).map(RobotSpecification::getNameAndVersion).toList()));
        // Passing true blocks until the battle ends, so the listener has already set results when
        // they are read below.
        engine.runBattle(new BattleSpecification(Integer.parseInt(p.getProperty("robocode.battle.numRounds")),
                new BattlefieldSpecification(Integer.parseInt(p.getProperty("robocode.battleField.width")),
                        Integer.parseInt(p.getProperty("robocode.battleField.height"))), robots), true);
        engine.close();

        // Any exception text WhiteFang printed fails the test, and the whole output is the
        // message.
        assertFalse(output.toString().contains("Exception"), output.toString());
        BattleResults whiteFang = Arrays.stream(results).filter(r -> r.getTeamLeaderName().equals(NAME)).findFirst().orElseThrow();
        assertTrue(whiteFang.getBulletDamage() > 0, "WhiteFang hit nothing");
        return whiteFang;
    }

    @Test
    public void duelAgainstSpinBotIsWonMostRounds() throws IOException {
        // More than five first places, over the round count the duel file sets.
        assertTrue(fight("duel").getFirsts() > 5, output.toString());
    }

    @Test
    public void meleeRunsWithoutExceptions() throws IOException {
        fight("melee");
    }

}
