package unnamed;

/**
 * A segment of a channel's cells, in a list ordered by id. Once its cells are cleaned it counts as
 * removed, but never while it is the tail; remove unlinks it.
 */
public class ChannelSegment extends SegmentNextField {
    public final long id;
    public volatile ChannelSegment prev;
    public volatile boolean cleaned;

    public ChannelSegment(long id, ChannelSegment prev) {
        this.id = id;
        this.prev = prev;
    }

    public boolean isRemoved() {
        return cleaned && next instanceof ChannelSegment;
    }

    public void remove() {
        if (next instanceof ChannelSegment after) {
            ChannelSegment before = prev;
            after.prev = before;
            if (before != null) {
                before.next = after;
            }
        }
    }
}
