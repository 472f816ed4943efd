/*
 * Bundles camera characteristics with two size-related quirks. Both quirks are fetched from the
 * shared QuirkRegistry instance when the object is built, and the fields are final, so later
 * registry changes are not seen.
 */
package unnamed;

import androidx.camera.camera2.compat.quirk.ExcludedSupportedSizesQuirk;
import androidx.camera.camera2.compat.quirk.ExtraSupportedOutputSizeQuirk;

public final class CameraQuirks {
    public final CharacteristicsWrapper cameraInfo;
    public final ExcludedSupportedSizesQuirk excludedSizesQuirk;
    public final ExtraSupportedOutputSizeQuirk extraOutputSizeQuirk;

    public CameraQuirks(CharacteristicsWrapper cameraInfo) {
        this.cameraInfo = cameraInfo;
        this.excludedSizesQuirk = (ExcludedSupportedSizesQuirk) QuirkRegistry.getInstance().get(ExcludedSupportedSizesQuirk.class);
        this.extraOutputSizeQuirk = (ExtraSupportedOutputSizeQuirk) QuirkRegistry.getInstance().get(ExtraSupportedOutputSizeQuirk.class);
    }
}
