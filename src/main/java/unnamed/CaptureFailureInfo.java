package unnamed;

/**
 * Why a capture failed, and the platform failure for whoever asks for it by type.
 */
public interface CaptureFailureInfo {
    boolean wasImageCaptured();

    int getReason();

    Object adaptTo(TypeKey type);
}
