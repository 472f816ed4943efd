package unnamed;

/**
 * The cameras that use cases are bound to, by key: the back camera has id 0.
 */
public enum CameraSelectors {
    BACK(new CameraKey("0"));

    public final CameraKey key;

    CameraSelectors(CameraKey key) {
        this.key = key;
    }
}
