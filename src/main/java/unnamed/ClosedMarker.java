package unnamed;

/**
 * Shared constants and entry points of the enum and coroutine helpers.
 */
public final class ClosedMarker {
    /** Marks a reusable slot as claimed by a suspension. */
    public static final SentinelToken CLAIMED = new SentinelToken("REUSABLE_CLAIMED", 1);

    private ClosedMarker() {
    }

    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] values) {
        return EnumEntriesFactory.entriesOf(values);
    }
}
