/*
 * Serves capture options from the map handed to its constructor, which it keeps without copying.
 */
package unnamed;

import java.util.Map;

/**
 * A fixed set of capture options.
 */
public final class CaptureContext implements CaptureConfig {
    private final Map<Object, Object> options;

    public CaptureContext(Map<Object, Object> options) {
        this.options = options;
    }

    @Override
    public Object retrieve(Object key) {
        // A key not in the map yields null.
        return options.get(key);
    }
}
