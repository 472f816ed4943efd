package unnamed;

/**
 * Runs when the camera cancels a surface request. Kind 1, a RadioSession's input request, is
 * finished at once, so the surface given to it is freed.
 */
public final class CancellationHandler implements Runnable {
    public final int kind;
    public final Object session;
    public final SurfaceRequest request;

    public CancellationHandler(int kind, Object session, SurfaceRequest request) {
        this.kind = kind;
        this.session = session;
        this.request = request;
    }

    @Override
    public void run() {
        request.completer.set(null);
    }
}
