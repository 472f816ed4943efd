/*
 * Contract for adding a StateListener that is called on a given executor, and for removing it.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface ListenerRegistry {
    void addListener(Executor executor, StateListener listener);

    void removeListener(StateListener listener);
}
