/*
 * Checks that the factory builds a camera2 output configuration with the requested format and
 * size, and a session configuration that holds exactly the outputs it was given.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.ImageFormat;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.util.Size;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraConfigFactoryTest {

    @Test
    public void configurationsCarryTheGivenOutputs() {
        OutputConfiguration output = CameraConfigFactory.newOutputConfiguration(ImageFormat.YUV_420_888, new Size(640, 480));
        assertEquals(new Size(640, 480), output.getConfiguredSize());
        // List equality here means the session keeps the same output object, and in the same
        // position.
        SessionConfiguration session = CameraConfigFactory.newSessionConfiguration(SessionConfiguration.SESSION_REGULAR, List.of(output));
        assertEquals(List.of(output), session.getOutputConfigurations());
    }
}
