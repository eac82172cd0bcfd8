/*
 * Models a shot the enemy just fired, judged from its energy drop, as a countdown of ticks until
 * it reaches us.
 */
package dorrirex;

import static dorrirex.WhiteFang.*;

public class EnemyBullet {

    double fiererX;
    double fiererY;
    double speed;
    double movingAngle;
    public double timeLeft;
    double moveAmount = 0;
    double currentX, currentY;

    public EnemyBullet(double firePower) {
        int currentIndex = WhiteFang.myX.size() - 1;

        /* BASE */
        speed = 20 - 3 * firePower;

        /* RECORD */
        fiererX = WhiteFang.enemyX.get(currentIndex);
        fiererY = WhiteFang.enemyY.get(currentIndex);

        moveAmount += speed;

        // For a distance of 300 at power 3, speed is 11, so timeLeft is (300 - 11) / 11, about
        // 26.3; move() queues removal once it goes below zero.
        timeLeft = (Tools.getDistance(WhiteFang.myX.get(currentIndex), WhiteFang.myY.get(currentIndex), fiererX, fiererY) - moveAmount) / speed;
    }

    public void hit() {
        toRemoveE.add(this);
    }

    public void appear() {
        toAddE.add(this);
    }

    public void move() {
        moveAmount += speed;
        --timeLeft;
        if (timeLeft < 0) {
            hit();

        }
    }

}
