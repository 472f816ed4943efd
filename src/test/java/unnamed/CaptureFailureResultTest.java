/*
 * Wraps a platform CaptureFailure and checks that its reason and its capture flag are read
 * through, and that adaptTo hands the failure out for its own class key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.hardware.camera2.CaptureFailure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureFailureResultTest {

    @Test
    public void failureIsGivenOnlyForItsOwnType() {
        CaptureFailure failure = new CaptureFailure(null, CaptureFailure.REASON_FLUSHED, true, 1, 42L, null);
        CaptureFailureResult result = new CaptureFailureResult(new Message() { }, failure);
        assertEquals(CaptureFailure.REASON_FLUSHED, result.getReason());
        assertTrue(result.wasImageCaptured());
        assertSame(failure, result.adaptTo(TypeKeys.of(CaptureFailure.class)));
        // A key for Object yields null, so the lookup matches the exact class rather than any
        // supertype.
        assertNull(result.adaptTo(TypeKeys.of(Object.class)));
    }
}
