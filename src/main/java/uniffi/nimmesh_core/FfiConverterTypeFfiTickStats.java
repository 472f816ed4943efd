/*
 * Converts a tick statistics record to and from a byte buffer as six consecutive unsigned longs:
 * jobs started, jobs finished, last kind, last start time, last finish time and the current time.
 * read, allocationSize and write each handle the six fields in that order with nothing between
 * them, so read works only on bytes laid out exactly as write produces them.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeFfiTickStats implements FfiConverterRustBuffer<FfiTickStats> {
    public static final FfiConverterTypeFfiTickStats INSTANCE = new FfiConverterTypeFfiTickStats();

    private FfiConverterTypeFfiTickStats() {
    }

    @Override
    public FfiTickStats read(ByteBuffer buf) {
        // Arguments are evaluated left to right, so each readLong takes the next field; if these
        // reads drift from write's order, values land in the wrong fields, for example
        // jobsFinished ending up in jobsStarted, with no error raised because every field has the
        // same type.
        return new FfiTickStats(
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            null
        );
    }

    @Override
    public long allocationSize(FfiTickStats value) {
        return (
            FfiConverterULong.INSTANCE.allocationSize(value.getJobsStarted()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getJobsFinished()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getLastKind()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getLastStartedMs()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getLastFinishedMs()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getNowMs())
        );
    }

    @Override
    public void write(FfiTickStats value, ByteBuffer buf) {
            FfiConverterULong.INSTANCE.write(value.getJobsStarted(), buf);
            FfiConverterULong.INSTANCE.write(value.getJobsFinished(), buf);
            FfiConverterULong.INSTANCE.write(value.getLastKind(), buf);
            FfiConverterULong.INSTANCE.write(value.getLastStartedMs(), buf);
            FfiConverterULong.INSTANCE.write(value.getLastFinishedMs(), buf);
            FfiConverterULong.INSTANCE.write(value.getNowMs(), buf);
    }
}
