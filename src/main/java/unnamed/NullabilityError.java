package unnamed;

/**
 * Failure of a value that must not be null.
 */
public final class NullabilityError {
    private NullabilityError() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
