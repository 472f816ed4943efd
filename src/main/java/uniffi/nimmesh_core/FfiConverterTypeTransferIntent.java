package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeTransferIntent implements FfiConverterRustBuffer<TransferIntent> {
    public static final FfiConverterTypeTransferIntent INSTANCE = new FfiConverterTypeTransferIntent();

    private FfiConverterTypeTransferIntent() {
    }

    @Override
    public TransferIntent liftFromRustBuffer(RustBuffer.ByValue rbuf) throws InternalException {
        return FfiConverterRustBuffer.super.liftFromRustBuffer(rbuf);
    }

    @Override
    public TransferIntent read(ByteBuffer buf) {
        // trailing null fills the constructor's synthetic marker parameter
        return new TransferIntent(
        FfiConverterString.INSTANCE.read(buf), 
        FfiConverterULong.INSTANCE.read_I7RO_PI(buf), 
        FfiConverterUInt.INSTANCE.read_OGnWXxg(buf), 
        FfiConverterTypeNetworkId.INSTANCE.read(buf),
        null
        );
    }

    @Override
    public void write(TransferIntent value, ByteBuffer buf) {
        FfiConverterString.INSTANCE.write(value.getRecipient(), buf);
        FfiConverterULong.INSTANCE.write_4PLdz1A(value.getValue_s_VKNKU(), buf);
        // The height is sent as raw int bits. Values above Integer.MAX_VALUE look negative in Java
        // but keep their bits.
        FfiConverterUInt.INSTANCE.write_qim9Vi0(value.getValidityStartHeight_pVg5ArA(), buf);
        FfiConverterTypeNetworkId.INSTANCE.write(value.getNetwork(), buf);
    }

    @Override
    public long allocationSize_I7RO_PI(TransferIntent value) {
        long sizeForField0 = FfiConverterString.INSTANCE.allocationSize_I7RO_PI(value.getRecipient());
        long sizeForField1 = FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(value.getValue_s_VKNKU());
        long sizeForField2 = FfiConverterUInt.INSTANCE.allocationSize_j8A87jM(value.getValidityStartHeight_pVg5ArA());
        long sizeForField3 = FfiConverterTypeNetworkId.INSTANCE.allocationSize_I7RO_PI(value.getNetwork());
        // The height always adds 4 bytes; the other fields take their converters' sizes.
        return sizeForField0 + sizeForField1 + sizeForField2 + sizeForField3;
    }
}
