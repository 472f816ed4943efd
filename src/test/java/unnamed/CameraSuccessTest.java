/*
 * Checks that CameraSuccess equality and hash code follow the wrapped camera handle: two successes
 * over one handle match, and distinct anonymous handles do not.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class CameraSuccessTest {

    @Test
    public void successesAreEqualOnlyForTheSameCamera() {
        CameraHandle camera = new CameraHandle() { };
        assertEquals(new CameraSuccess(camera), new CameraSuccess(camera));
        assertEquals(camera.hashCode(), new CameraSuccess(camera).hashCode());
        assertNotEquals(new CameraSuccess(camera), new CameraSuccess(new CameraHandle() { }));
    }
}
