package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeCachedBalance implements FfiConverterRustBuffer<CachedBalance> {
    public static final FfiConverterTypeCachedBalance INSTANCE = new FfiConverterTypeCachedBalance();

    private FfiConverterTypeCachedBalance() {
    }

    @Override
    public CachedBalance read(ByteBuffer buf) {
        return new CachedBalance(
            FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
            FfiConverterUInt.INSTANCE.read_OGnWXxg(buf),
            FfiConverterUByte.INSTANCE.read_Wa3L5BU(buf),
            null
        );
    }

    @Override
    public long allocationSize_I7RO_PI(CachedBalance value) {
        return (
            FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getBalance_s_VKNKU()) +
            FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.getHeadHeight_pVg5ArA()) +
            FfiConverterUByte.INSTANCE.allocationSize_qRK8ubM(value.getNetworkId_w2LRezQ())
        );
    }

    @Override
    public void write(CachedBalance value, ByteBuffer buf) {
            FfiConverterULong.INSTANCE.write_4PLdz1A(value.getBalance_s_VKNKU(), buf);
            FfiConverterUInt.INSTANCE.write_qim9Vi0(value.getHeadHeight_pVg5ArA(), buf);
            FfiConverterUByte.INSTANCE.write_0ky7B_Q(value.getNetworkId_w2LRezQ(), buf);
    }

    @Override
    public CachedBalance liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(CachedBalance value) {
        return FfiConverterRustBuffer.super.lowerIntoRustBuffer(value);
    }

    @Override
    public CachedBalance lift(RustBuffer.ByValue value) throws InternalException {
        return FfiConverterRustBuffer.super.lift(value);
    }

    @Override
    public RustBuffer.ByValue lower(CachedBalance value) {
        return FfiConverterRustBuffer.super.lower(value);
    }
}
