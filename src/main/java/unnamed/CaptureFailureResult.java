/*
 * Copies the reason and the image-captured flag out of a camera2 CaptureFailure when it is built,
 * and hands back the raw failure through adaptTo.
 */
package unnamed;

import android.hardware.camera2.CaptureFailure;

public final class CaptureFailureResult implements CaptureFailureInfo {
    public final CaptureFailure failure;
    public final boolean imageCaptured;
    public final int reason;

    public CaptureFailureResult(Message request, CaptureFailure failure) {
        // Throws NullPointerException when request is null; request is not stored.
        request.getClass();
        this.failure = failure;
        failure.getFrameNumber();
        this.reason = failure.getReason();
        this.imageCaptured = failure.wasImageCaptured();
    }

    @Override
    public final boolean wasImageCaptured() {
        return this.imageCaptured;
    }

    @Override
    public final int getReason() {
        return this.reason;
    }

    @Override
    public final Object adaptTo(TypeKey type) {
        // Only the key for CaptureFailure yields the failure; any other key returns null.
        if (type.equals(TypeKeys.of(CaptureFailure.class))) {
            return this.failure;
        }
        return null;
    }
}
