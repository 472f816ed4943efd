package unnamed;

/**
 * Controls a camera's capture: its callback, config, request and mode.
 */
public interface CameraControlBase {
    void release();

    void setCaptureCallback(CaptureCallback callback);

    CaptureConfig getConfig();

    void setCaptureConfig(CaptureConfig config);

    void cancel();

    void setMode(int mode);

    void setRequest(CaptureRequest request);
}
