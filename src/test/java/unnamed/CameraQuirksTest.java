/*
 * Builds quirks from characteristics that wrap null and checks that the wrapper is kept by
 * identity and that neither size quirk is set.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class CameraQuirksTest {

    @Test
    public void noSizeQuirkAppliesToThisDevice() {
        CharacteristicsWrapper info = new CameraCharacteristicsAdapter(null);
        CameraQuirks quirks = new CameraQuirks(info);
        assertSame(info, quirks.cameraInfo);
        assertNull(quirks.excludedSizesQuirk);
        assertNull(quirks.extraOutputSizeQuirk);
    }
}
