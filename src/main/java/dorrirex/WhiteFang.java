package dorrirex;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import robocode.AdvancedRobot;
import robocode.BulletHitBulletEvent;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

/**
 * The robot that Robocode loads. Its statics hold the history of every scan and the live lists
 * that the gun (Fangs) and the movement (LightningSpeed) read and write; Robocode keeps them from
 * round to round.
 */
public class WhiteFang extends AdvancedRobot {

    /* HISTORY, one entry a scan; headings in radians */
    public static ArrayList<Double> myX = new ArrayList<>(), myY = new ArrayList<>();
    public static ArrayList<Double> myVelocity = new ArrayList<>(), myHeading = new ArrayList<>();
    public static ArrayList<Double> enemyX = new ArrayList<>(), enemyY = new ArrayList<>();
    public static ArrayList<Double> enemyVelocity = new ArrayList<>(), enemyHeading = new ArrayList<>();
    public static ArrayList<Double> enemyEnergy = new ArrayList<>(), distance = new ArrayList<>();

    public static ScannedRobotEvent lastScan;
    public static double distanceToEnemy;
    public static double battleFieldWidth, battleFieldHeight;
    public static boolean meleeMode;
    // Calls of the movement so far.
    public static int turn = 0;
    public static double firedBullets = 0, shieldedBullets = 0;
    public static int efx, efy;

    /* LIVE LISTS, each with what is pending to be added and removed */
    public static ArrayList<Bullet> recorder = new ArrayList<>(), toAdd = new ArrayList<>(), toRemove = new ArrayList<>();
    public static ArrayList<EnemyBullet> recorderE = new ArrayList<>(), toAddE = new ArrayList<>(), toRemoveE = new ArrayList<>();
    public static ArrayList<FuturePosition> recorderD = new ArrayList<>(), toAddD = new ArrayList<>(), toRemoveD = new ArrayList<>();

    /**
     * This is static, so the strategy's state persists from round to round, like the histories.
     */
    static MovingStrategy movingStrategy = new LightningSpeed();

    @Override
    public void run() {
        battleFieldWidth = getBattleFieldWidth();
        battleFieldHeight = getBattleFieldHeight();
        // Shots in flight and painted squares belong to the past round; what is learned stays.
        for (ArrayList<?> list : List.of(recorder, toAdd, toRemove, recorderE, toAddE, toRemoveE, recorderD, toAddD, toRemoveD)) {
            list.clear();
        }

        // The gun and radar turn apart from the body and the gun, so aiming and scanning don't
        // undo each other.
        setAdjustGunForRobotTurn(true);
        setAdjustRadarForGunTurn(true);
        while (true) {
            // This spins the radar only until a scan sets a finite turn. After the lock, the
            // remaining turn reaches zero only when a tick passes with no scan.
            if (getRadarTurnRemainingRadians() == 0) {
                setTurnRadarRightRadians(Double.POSITIVE_INFINITY);
            }
            execute();
        }
    }

    @Override
    public void onScannedRobot(ScannedRobotEvent e) {
        lastScan = e;
        distanceToEnemy = e.getDistance();
        meleeMode = getOthers() > 1;
        // This is an absolute bearing, clockwise from north, so x takes the sine and y the cosine.
        double absoluteBearing = getHeadingRadians() + e.getBearingRadians();

        /* RECORDING */
        myX.add(getX());
        myY.add(getY());
        myVelocity.add(getVelocity());
        myHeading.add(getHeadingRadians());
        enemyX.add(getX() + Math.sin(absoluteBearing) * distanceToEnemy);
        enemyY.add(getY() + Math.cos(absoluteBearing) * distanceToEnemy);
        enemyVelocity.add(e.getVelocity());
        enemyHeading.add(e.getHeadingRadians());
        enemyEnergy.add(e.getEnergy());
        distance.add(distanceToEnemy);

        /* ADVANCING */
        for (Bullet b : recorder) {
            b.move();
        }
        for (EnemyBullet b : recorderE) {
            b.move();
        }
        for (FuturePosition f : recorderD) {
            f.update();
        }
        applyPending(recorder, toAdd, toRemove);
        applyPending(recorderE, toAddE, toRemoveE);
        applyPending(recorderD, toAddD, toRemoveD);

        // The movement compares the last two energies; Fangs and Bullet read seven entries back.
        if (enemyEnergy.size() > 1) {
            movingStrategy.move(this);
            ++turn;
        }
        if (enemyEnergy.size() > 6) {
            Fangs.fire(this);
        }

        // Turning twice the offset overshoots past the enemy, so the next sweep crosses it again.
        setTurnRadarRightRadians(2 * Utils.normalRelativeAngle(absoluteBearing - getRadarHeadingRadians()));
    }

    /**
     * Adding comes before removing, so an item both added and removed in one tick ends up gone.
     * removeAll drops every equal entry.
     */
    static <T> void applyPending(ArrayList<T> live, ArrayList<T> added, ArrayList<T> removed) {
        live.addAll(added);
        live.removeAll(removed);
        added.clear();
        removed.clear();
    }

    @Override
    public void onBulletHitBullet(BulletHitBulletEvent e) {
        ++shieldedBullets;
    }

    @Override
    public void onPaint(Graphics2D g) {
        for (FuturePosition f : recorderD) {
            f.draw(g);
        }
        // The aim point.
        g.setColor(Color.YELLOW);
        g.drawOval(efx - 10, efy - 10, 20, 20);
        g.drawLine(efx - 14, efy, efx + 14, efy);
        g.drawLine(efx, efy - 14, efx, efy + 14);
    }

}
