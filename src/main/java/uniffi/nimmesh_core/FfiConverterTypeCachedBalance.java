package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeCachedBalance implements FfiConverterRustBuffer<CachedBalance> {
    public static final FfiConverterTypeCachedBalance INSTANCE = new FfiConverterTypeCachedBalance();

    private FfiConverterTypeCachedBalance() {
    }

    @Override
    public CachedBalance read(ByteBuffer buf) {
        return new CachedBalance(
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterUInt.INSTANCE.readInt(buf),
            FfiConverterUByte.INSTANCE.readByte(buf),
            null
        );
    }

    @Override
    public long allocationSize(CachedBalance value) {
        return (
            FfiConverterULong.INSTANCE.allocationSize(value.getBalance()) +
            FfiConverterUInt.INSTANCE.allocationSize(value.getHeadHeight()) +
            FfiConverterUByte.INSTANCE.allocationSize(value.getNetworkId())
        );
    }

    @Override
    public void write(CachedBalance value, ByteBuffer buf) {
            FfiConverterULong.INSTANCE.write(value.getBalance(), buf);
            FfiConverterUInt.INSTANCE.write(value.getHeadHeight(), buf);
            FfiConverterUByte.INSTANCE.write(value.getNetworkId(), buf);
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
