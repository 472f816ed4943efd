package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Entries by key, changed under lock.
 */
public final class Registry {
    public final Object lock = new Object();
    public final Map<Key, Object> entries = new HashMap<>();
}
