package unnamed;

/**
 * A value as it stood at one moment.
 */
public final class Snapshot {
    public final Object value;

    public Snapshot(Object value) {
        this.value = value;
    }
}
