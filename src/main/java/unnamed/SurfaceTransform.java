package unnamed;

/**
 * How the camera's frames are placed on a preview surface.
 */
public final class SurfaceTransform {
}
