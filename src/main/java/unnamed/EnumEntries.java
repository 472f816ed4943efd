package unnamed;

import java.util.AbstractList;

/**
 * Read-only list of an enum's constants in declaration order.
 */
public final class EnumEntries<E extends Enum<E>> extends AbstractList<E> {
    private final E[] entries;

    EnumEntries(E[] entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
