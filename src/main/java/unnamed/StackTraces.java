/*
 * Returns a throwable's printed stack trace as a string, by printing it into a PrintWriter that
 * writes to a StringWriter.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The text that printStackTrace would print.
 */
public final class StackTraces {
    private StackTraces() {
    }

    public static String stackTraceToString(Throwable thrown) {
        StringWriter text = new StringWriter();
        PrintWriter writer = new PrintWriter(text);
        thrown.printStackTrace(writer);
        // Flushing pushes any buffered text into the StringWriter before it is read.
        writer.flush();
        return text.toString();
    }
}
