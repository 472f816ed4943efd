/*
 * Checks that getIndex returns the LOG_NEW_REWARDS option held by the context, 35 here, and throws
 * NullPointerException when the context lacks that option.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Map;

import org.junit.Test;

public class ContextWrapperTest {

    @Test
    public void indexIsTheOptionItsContextHolds() {
        assertEquals(35, new ContextWrapper(new CaptureContext(Map.of(ContextKeys.LOG_NEW_REWARDS, 35))).getIndex());
        assertThrows(NullPointerException.class, () -> new ContextWrapper(new CaptureContext(Map.of())).getIndex());
    }
}
