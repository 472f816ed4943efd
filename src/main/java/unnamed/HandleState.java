package unnamed;

/**
 * The camera handle of a StreamController: released once, when the owner's current resource is.
 */
public final class HandleState {
    public final Object lock = new Object();
    public final StreamController owner;
    public boolean released;

    public HandleState(StreamController owner) {
        this.owner = owner;
    }
}
