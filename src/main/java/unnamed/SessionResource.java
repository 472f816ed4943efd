package unnamed;

/**
 * What a session keeps open while it lasts; close closes it when the session ends.
 */
public final class SessionResource {
    public final AutoCloseable resource;

    public SessionResource(AutoCloseable resource) {
        this.resource = resource;
    }

    public void close() throws Exception {
        resource.close();
    }
}
