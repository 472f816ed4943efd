package unnamed;

/**
 * The key that merged entries are grouped under.
 */
public final class EntryKey {
}
