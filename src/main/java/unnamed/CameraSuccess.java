/*
 * A success result that wraps the active camera handle, with equality and hashing based on that
 * handle.
 */
package unnamed;

public final class CameraSuccess implements CameraResult {
    public final CameraHandle activeCamera;

    public CameraSuccess(CameraHandle activeCamera) {
        this.activeCamera = activeCamera;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CameraSuccess)) {
            return false;
        }
        CameraSuccess cameraSuccess = (CameraSuccess) other;
        // Equality uses the handle's reference identity, which stays consistent with hashCode
        // because identical handles hash alike.
        return this.activeCamera == cameraSuccess.activeCamera;
    }

    @Override
    public final int hashCode() {
        // Throws if activeCamera is null.
        return this.activeCamera.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(activeCamera=" + this.activeCamera + ")";
    }
}
