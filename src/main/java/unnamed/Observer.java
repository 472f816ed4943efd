package unnamed;

/**
 * Told of each new value of the LiveData it observes.
 */
public interface Observer extends androidx.lifecycle.Observer {
}
