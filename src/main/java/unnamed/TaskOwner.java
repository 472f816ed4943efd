package unnamed;

/**
 * Owns a task that is running; whoever tears the owner down waits for the task to finish.
 */
public class TaskOwner {
    public final ObservableFuture task;

    public TaskOwner(ObservableFuture task) {
        this.task = task;
    }
}
