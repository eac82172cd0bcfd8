/*
 * Movement policy contract: one call to move steers the given robot.
 */
package dorrirex;

import robocode.AdvancedRobot;

public interface MovingStrategy {

    public void move(AdvancedRobot Wolf);

}
