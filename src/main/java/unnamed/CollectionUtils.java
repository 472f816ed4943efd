package unnamed;

import java.util.Collection;

/**
 * Sizing helpers for building lists from other iterables.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size of a collection, or 10 for an iterable of unknown size. */
    public static int sizeOf(Iterable<?> iterable) {
        return iterable instanceof Collection<?> collection ? collection.size() : 10;
    }

    public static int sizeOrDefault(Iterable<?> iterable) {
        return sizeOf(iterable);
    }
}
