package unnamed;

/**
 * Makes the segment with the given id that follows prev.
 */
public interface SegmentFactory {
    Object create(long id, ChannelSegment prev);
}
