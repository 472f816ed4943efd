package unnamed;

/**
 * Maps a value to a future of the result.
 */
public interface AsyncFunction {
    ObservableFuture apply(Object input) throws Exception;
}
