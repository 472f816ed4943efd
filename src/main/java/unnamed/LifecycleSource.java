package unnamed;

/**
 * A lifecycle that observer registries watch; DEFAULT is the app's. detach ends the watch.
 */
public final class LifecycleSource {
    public static final LifecycleSource DEFAULT = new LifecycleSource();

    public volatile boolean detached;

    public void detach(Object cause) {
        detached = true;
    }
}
