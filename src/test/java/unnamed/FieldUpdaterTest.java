/*
 * Checks that compareAndSetValue on a PendingFuture's value matches the expected value by
 * reference: an equal but distinct string fails, while the same object succeeds.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FieldUpdaterTest {

    @Test
    public void compareAndSetMatchesByIdentity() {
        PendingFuture state = new PendingFuture();
        FieldUpdater updater = new FieldUpdater();
        String expected = "a";
        // Starting from null, the first swap needs null as its expected value.
        assertTrue(updater.compareAndSetValue(state, null, expected));
        assertFalse(updater.compareAndSetValue(state, new String("a"), "b"));
        assertTrue(updater.compareAndSetValue(state, expected, "b"));
        assertSame("b", state.value);
    }
}
