package unnamed;

/**
 * A failure to resume a continuation with.
 */
public final class ResumeFailure extends FailureHolder {
    public ResumeFailure(Throwable exception) {
        super(exception);
    }
}
