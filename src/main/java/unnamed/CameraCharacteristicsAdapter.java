/*
 * A thin holder of the platform's camera characteristics. get forwards a key lookup to the
 * platform object unchanged.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Reads keys of the platform's CameraCharacteristics.
 */
public final class CameraCharacteristicsAdapter implements CharacteristicsWrapper {
    public final CameraCharacteristics characteristics;

    public CameraCharacteristicsAdapter(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public Object get(CameraCharacteristics.Key key) {
        // The platform returns null for a key the device does not provide.
        return characteristics.get(key);
    }
}
