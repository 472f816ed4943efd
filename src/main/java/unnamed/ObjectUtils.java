package unnamed;

/**
 * Object helpers shared by the app pieces.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    /** Equal when both are null or first.equals(second). */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean nullSafeEquals(Object first, Object second) {
        return areEqual(first, second);
    }
}
