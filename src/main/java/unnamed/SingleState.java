package unnamed;

/**
 * A state whose one source, a LiveValue of snapshots, gives its current value.
 */
public final class SingleState {
    public final Object source;

    public SingleState(Object source) {
        this.source = source;
    }
}
