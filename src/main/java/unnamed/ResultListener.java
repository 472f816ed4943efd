package unnamed;

/**
 * Told of each result, a payload or an event.
 */
public interface ResultListener {
    void onResult(Object result);
}
