package unnamed;

/**
 * Stack trace text for callback errors; the work is StackTraces'.
 */
public final class ExceptionText {
    private ExceptionText() {
    }

    public static String stackTraceString(Throwable thrown) {
        return StackTraces.stackTraceToString(thrown);
    }
}
