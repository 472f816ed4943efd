package unnamed;

/**
 * The key a context holds its dispatcher under.
 */
public final class JobKey {
    public static final JobKey KEY = new JobKey();

    private JobKey() {
    }
}
