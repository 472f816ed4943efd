package unnamed;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Holds the callback told of a capture sequence's end.
 */
public final class CaptureHolder {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureHolder(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
