/*
 * Static helpers that pass their arguments unchanged to the platform OutputConfiguration and
 * SessionConfiguration constructors and return the new object; the class holds no state.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.util.Size;

import java.util.List;

public abstract class CameraConfigFactory {
    public static OutputConfiguration newOutputConfiguration(int i, Size size) {
        return new OutputConfiguration(i, size);
    }

    public static SessionConfiguration newSessionConfiguration(int i, List eligibleOutputs) {
        return new SessionConfiguration(i, eligibleOutputs);
    }
}
