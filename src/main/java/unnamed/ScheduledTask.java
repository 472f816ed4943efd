package unnamed;

/**
 * A task scheduled to run later; execute runs its action.
 */
public final class ScheduledTask {
    public final Runnable action;

    public ScheduledTask(Runnable action) {
        this.action = action;
    }

    public void execute() {
        action.run();
    }
}
