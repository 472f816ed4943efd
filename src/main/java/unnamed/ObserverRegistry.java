package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The observers of a lifecycle source; the source is watched, under token, while any remain.
 */
public final class ObserverRegistry {
    public final Object lock = new Object();
    public final Set<LifecycleHolder> observers = new HashSet<>();
    public LifecycleSource source;
    public Object token;
}
