// Stand-in for the game server's plugin API: a timer that runs by the console's own clock.
package net.risingworld.api;

public class Timer {

    private final float interval;
    private final float initialDelay;
    private final int repetitions;
    private Runnable task;
    private float due;
    private int runs;

    /** Runs repetitions + 1 times (for ever at -1), first after initialDelay + interval; an interval of 0 or less means every update. */
    public Timer(float interval, float initialDelay, int repetitions, Runnable task) {
        this.interval = interval;
        this.initialDelay = initialDelay;
        this.repetitions = repetitions;
        this.task = task;
    }

    public void setTask(Runnable task) {
        this.task = task;
    }

    public void start() {
        due = Server.time + initialDelay + Math.max(interval, 0);
        runs = 0;
        if (!Server.timers.contains(this)) {
            Server.timers.add(this);
        }
    }

    public void kill() {
        Server.timers.remove(this);
    }

    /** Runs the task as often as it fell due, or once when it runs every update. */
    void update() {
        while (Server.timers.contains(this) && Server.time >= due) {
            runs++;
            if (repetitions >= 0 && runs > repetitions) {
                kill();
            }
            due += Math.max(interval, 0);
            if (task != null) {
                task.run();
            }
            if (interval <= 0) {
                return;
            }
        }
    }
}
