package unnamed;

/**
 * The ints from first by step up to last, which is the last one that end reaches.
 */
public class IntProgression {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int end, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.step = step;
        if (step > 0 ? first >= end : first <= end) {
            this.last = end;
        } else {
            long span = step > 0 ? (long) end - first : (long) first - end;
            int offset = (int) (span % Math.abs((long) step));
            this.last = step > 0 ? end - offset : end + offset;
        }
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }
}
