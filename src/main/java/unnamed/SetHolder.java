package unnamed;

/**
 * Holds the registry that a set of keys is removed from.
 */
public final class SetHolder {
    public final Registry registry;

    public SetHolder(Registry registry) {
        this.registry = registry;
    }
}
