package unnamed;

/**
 * A camera handle's resource, released when the stream stops.
 */
public interface HandleResource {
    void release();
}
