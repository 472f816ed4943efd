package unnamed;

/**
 * Answers a camera's surface requests with the surfaces it draws into.
 */
public interface RequestProvider {
    void provideRequest(SurfaceRequest request);
}
