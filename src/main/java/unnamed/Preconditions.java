package unnamed;

/**
 * Failures the generated code raises where it gives up: each method throws and never returns.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** A when over a sealed type met a value none of its branches names. */
    public static void noWhenBranchMatched() {
        throw new IllegalStateException("No when branch matched");
    }

    public static void unreachable() {
        noWhenBranchMatched();
    }

    public static void throwState(String message) {
        fail(message);
    }

    public static void throwStateValue(String message, Object value) {
        fail(message + value);
    }

    public static void throwArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwArgumentValue(String message, Object value) {
        throwArgument(message + value);
    }
}
