package unnamed;

import java.util.List;

/**
 * The camera quirks of this device, looked up by class. No quirk is known for any device here,
 * so the list is empty.
 */
public final class QuirkRegistry {
    private static final QuirkRegistry INSTANCE = new QuirkRegistry(List.of());

    private final List<Object> quirks;

    private QuirkRegistry(List<Object> quirks) {
        this.quirks = quirks;
    }

    public static QuirkRegistry getInstance() {
        return INSTANCE;
    }

    /** The quirk of that class, or null when the device does not have it. */
    public Object get(Class<?> type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
