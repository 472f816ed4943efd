package unnamed;

/**
 * A job that others wait on, as a future; complete marks it done, with no value.
 */
public final class PendingJob extends FutureValues {
    public void complete() {
        set(null);
    }
}
