package unnamed;

/**
 * The state of a continuation that is active, with no result and no cancel handler.
 */
public final class NoOpMarker {
    public static final NoOpMarker INSTANCE = new NoOpMarker();

    private NoOpMarker() {
    }

    @Override
    public String toString() {
        return "Active";
    }
}
