// Stand-in for CameraX's ExcludedSupportedSizesQuirk (not served as a jar): a device quirk, looked up by class.
package androidx.camera.camera2.compat.quirk;

public final class ExcludedSupportedSizesQuirk {
}
