/*
 * Adds each SizeValue's value into one long total; an empty list gives 0.
 */
package unnamed;

import java.util.List;

/**
 * Adds up encoded sizes.
 */
public final class SizeSum {
    private SizeSum() {
    }

    public static long sum(List<SizeValue> sizes) {
        long total = 0L;
        for (SizeValue size : sizes) {
            total += size.value;
        }
        return total;
    }
}
