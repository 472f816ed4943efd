package unnamed;

/**
 * The close request of a processor's output: the output closes and leaves the session's
 * surfaces. Kind 1 is a RadioSession's output, 2 a StreamSession's.
 */
public final class SurfaceCallback implements Runnable {
    public final int kind;
    public final Object session;
    public final SurfaceOutput output;

    public SurfaceCallback(int kind, Object session, SurfaceOutput output) {
        this.kind = kind;
        this.session = session;
        this.output = output;
    }

    @Override
    public void run() {
        output.close();
        if (kind == 1) {
            ((RadioSession) session).surfaces.remove(output);
        } else {
            ((StreamSession) session).surfaces.remove(output);
        }
    }
}
