package unnamed;

import java.util.Arrays;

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

    /** Drops the frames down to the last one of the named class from the throwable's stack trace. */
    public static Throwable sanitizeStackTrace(Throwable throwable, String className) {
        StackTraceElement[] stack = throwable.getStackTrace();
        int last = -1;
        for (int index = 0; index < stack.length; index++) {
            if (className.equals(stack[index].getClassName())) {
                last = index;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stack, last + 1, stack.length));
        return throwable;
    }

    /** Throws for a late-set property read before it was set. */
    public static void missing(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static Throwable attachOrigin(Throwable throwable, String className) {
        return sanitizeStackTrace(throwable, className);
    }
}
