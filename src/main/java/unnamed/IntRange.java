/*
 * Inclusive integer range in which every empty range equals every other empty range and hashes to
 * -1. Non-empty ranges compare by their endpoints only and ignore the step.
 */
package unnamed;

public final class IntRange extends IntProgression {

    public IntRange(int first, int last, int step) { super(first, last, step); }
    @Override

    public final boolean equals(Object that) {
        if (that instanceof IntRange other)
            return (this.isEmpty() && other.isEmpty()) || (
                    first == other.first && last == other.last);
        else return false;
    }

    /**
     * 1..0 is empty because first exceeds last.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    @Override

    public final int hashCode() {

        if (this.isEmpty()) {
            return -1;
        } else {
            // For example, 2..5 hashes to 2*31+5 = 67.
            return first * 31 + last;
        }

    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}
