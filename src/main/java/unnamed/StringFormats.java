/*
 * Joins two values' string forms; a null value appears as the text null.
 */
package unnamed;

/**
 * String building for messages.
 */
public final class StringFormats {
    private StringFormats() {
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
