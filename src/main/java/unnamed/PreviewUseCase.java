package unnamed;

import android.util.Size;

import java.util.concurrent.Executor;

/**
 * The preview use case: the camera's surface requests go to its surface provider on
 * surfaceExecutor, the main thread by default.
 */
public final class PreviewUseCase {
    public static final Executor DEFAULT_EXECUTOR = AsyncUtils::runOnMainThread;

    public final PreviewConfig config;
    public Executor surfaceExecutor = DEFAULT_EXECUTOR;
    public RequestProvider surfaceProvider;

    public PreviewUseCase(PreviewConfig config) {
        this.config = config;
    }

    public void setSurfaceProvider(RequestProvider provider) {
        surfaceProvider = provider;
    }

    /** Asks the surface provider for a surface of the camera's resolution. */
    public SurfaceRequest requestSurface(Size resolution) {
        SurfaceRequest request = new SurfaceRequest(resolution);
        surfaceExecutor.execute(new ActionRunner(26, surfaceProvider, request));
        return request;
    }
}
