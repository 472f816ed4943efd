package unnamed;

/**
 * Builds the EnumEntries an enum hands out from its values().
 */
public final class EnumEntriesFactory {
    private EnumEntriesFactory() {
    }

    public static <E extends Enum<E>> EnumEntries<E> entriesOf(E[] values) {
        return new EnumEntries<>(values);
    }
}
