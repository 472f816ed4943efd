package unnamed;

/**
 * Shared constants and entry points of the enum and coroutine helpers.
 */
public final class ClosedMarker {
    private ClosedMarker() {
    }

    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] values) {
        return EnumEntriesFactory.entriesOf(values);
    }
}
