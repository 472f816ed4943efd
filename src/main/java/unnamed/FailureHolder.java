package unnamed;

/**
 * A failed result: a continuation resumed with it throws exception.
 */
public class FailureHolder {
    public final Throwable exception;

    public FailureHolder(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
