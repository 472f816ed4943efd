package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A use case's options by key. copyOf takes a fixed copy, which later inserts do not change.
 */
public final class Configs {
    public final Map<Object, Object> values;

    public Configs() {
        this(new HashMap<>());
    }

    private Configs(Map<Object, Object> values) {
        this.values = values;
    }

    public void insertOption(Object key, Object value) {
        values.put(key, value);
    }

    public static Configs copyOf(Configs options) {
        return new Configs(Map.copyOf(options.values));
    }
}
