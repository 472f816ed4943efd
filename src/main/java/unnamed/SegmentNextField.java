package unnamed;

/**
 * A node of a list whose next link is set once by compare-and-swap at NEXT_OFFSET; the closed
 * sentinel there ends the list for good.
 */
public abstract class SegmentNextField {
    public static final long NEXT_OFFSET = UnsafeAccess.offset(SegmentNextField.class, "next");

    public volatile Object next;
}
