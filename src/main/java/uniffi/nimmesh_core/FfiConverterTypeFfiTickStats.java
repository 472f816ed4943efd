package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

/**
 * FfiTickStats is six unsigned longs written back to back. Position alone identifies each field.
 */
public final class FfiConverterTypeFfiTickStats implements FfiConverterRustBuffer<FfiTickStats> {
    public static final FfiConverterTypeFfiTickStats INSTANCE = new FfiConverterTypeFfiTickStats();

    private FfiConverterTypeFfiTickStats() {
    }

    @Override
    public FfiTickStats read(ByteBuffer buf) {
        // Order is jobsStarted, jobsFinished, lastKind, lastStartedMs, lastFinishedMs, nowMs.
        return new FfiTickStats(
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            null
        );
    }

    @Override
    public long allocationSize_I7RO_PI(FfiTickStats value) {
        return (
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getJobsStarted_s_VKNKU()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getJobsFinished_s_VKNKU()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getLastKind_s_VKNKU()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getLastStartedMs_s_VKNKU()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getLastFinishedMs_s_VKNKU()) +
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getNowMs_s_VKNKU())
        );
    }

    @Override
    public void write(FfiTickStats value, ByteBuffer buf) {
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.getJobsStarted_s_VKNKU(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.getJobsFinished_s_VKNKU(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.getLastKind_s_VKNKU(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.getLastStartedMs_s_VKNKU(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.getLastFinishedMs_s_VKNKU(), buf);
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.getNowMs_s_VKNKU(), buf);
    }
}
