/*
 * Wraps another CameraControlBase and passes calls through unchanged: each of its seven methods
 * hands its argument to delegate and returns what delegate returns. It keeps no state of its own,
 * so behavior, threading rules and errors are all the delegate's.
 */
package unnamed;

public final class DelegatingCameraControl implements CameraControlBase {
    public final CameraControlBase delegate;

    public DelegatingCameraControl(CameraControlBase delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void release() {
        this.delegate.release();
    }

    @Override
    public final void setCaptureCallback(CaptureCallback callback) {
        this.delegate.setCaptureCallback(callback);
    }

    @Override
    public final CaptureConfig getConfig() {
        return this.delegate.getConfig();
    }

    @Override
    public final void setCaptureConfig(CaptureConfig config) {
        this.delegate.setCaptureConfig(config);
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final void setMode(int mode) {
        this.delegate.setMode(mode);
    }

    @Override
    public final void setRequest(CaptureRequest request) {
        this.delegate.setRequest(request);
    }
}
