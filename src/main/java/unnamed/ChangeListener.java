package unnamed;

import androidx.lifecycle.Observer;

/**
 * Told of each new value of the LiveData it listens to.
 */
public interface ChangeListener extends Observer {
}
