package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeSignedTransfer implements FfiConverterRustBuffer<SignedTransfer> {
    public static final FfiConverterTypeSignedTransfer INSTANCE = new FfiConverterTypeSignedTransfer();

    private FfiConverterTypeSignedTransfer() {
    }

    @Override
    public SignedTransfer liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public SignedTransfer read(ByteBuffer buf) {
        // trailing null fills the constructor's synthetic marker parameter
        return new SignedTransfer(
        FfiConverterString.INSTANCE.read(buf), 
        FfiConverterString.INSTANCE.read(buf), 
        FfiConverterUInt.INSTANCE.read_OGnWXxg(buf), 
        FfiConverterUInt.INSTANCE.read_OGnWXxg(buf),
        null
        );
    }

    @Override
    public void write(SignedTransfer value, ByteBuffer buf) {
        FfiConverterString.INSTANCE.write(value.getRawHex(), buf);
        FfiConverterString.INSTANCE.write(value.getTxHash(), buf);
        // Heights travel as raw int bits. A height above Integer.MAX_VALUE shows as negative here
        // but round-trips unchanged.
        FfiConverterUInt.INSTANCE.write_qim9Vi0(value.getValidityStartHeight_pVg5ArA(), buf);
        FfiConverterUInt.INSTANCE.write_qim9Vi0(value.getValidUntilHeight_pVg5ArA(), buf);
    }

    @Override
    public long allocationSize_I7RO_PI(SignedTransfer value) {
        long sizeForField0 = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getRawHex());
        long sizeForField1 = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getTxHash());
        long sizeForField2 = FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.getValidityStartHeight_pVg5ArA());
        long sizeForField3 = FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.getValidUntilHeight_pVg5ArA());
        // Two strings plus 4 bytes for each height, 8 bytes in total for the heights.
        return sizeForField0 + sizeForField1 + sizeForField2 + sizeForField3;
    }
}
