/*
 * Checks IntRange equality, hashing and text: any range whose start exceeds its end equals EMPTY
 * and hashes to -1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class IntRangeTest {

    @Test
    public void emptyRangesAreEqualAndOthersCompareByBounds() {
        assertEquals(IntRange.EMPTY, new IntRange(9, 3, 1));
        assertEquals(-1, new IntRange(9, 3, 1).hashCode());
        assertEquals(new IntRange(2, 5, 1), new IntRange(2, 5, 1));
        assertNotEquals(new IntRange(2, 5, 1), new IntRange(2, 6, 1));
        // 67 is 31 * 2 + 5 for start 2 and end 5.
        assertEquals(67, new IntRange(2, 5, 1).hashCode());
        assertEquals("2..5", new IntRange(2, 5, 1).toString());
    }
}
