package unnamed;

/**
 * The key of an entry in a Registry; keys with the same id name the same entry.
 */
public final class Key {
    public final String id;

    public Key(String id) {
        this.id = id;
    }
}
