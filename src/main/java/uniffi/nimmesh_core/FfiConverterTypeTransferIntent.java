/*
 * Serializes a TransferIntent as recipient string, value, four-byte validity start height and
 * network id, and parses the same layout back. All three methods follow that fixed field order;
 * FfiConverterTypeNetworkId supplies the encoding of the network part.
 */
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
        FfiConverterULong.INSTANCE.readLong(buf), 
        FfiConverterUInt.INSTANCE.readInt(buf), 
        FfiConverterTypeNetworkId.INSTANCE.read(buf),
        null
        );
    }

    @Override
    public void write(TransferIntent value, ByteBuffer buf) {
        FfiConverterString.INSTANCE.write(value.getRecipient(), buf);
        FfiConverterULong.INSTANCE.write(value.getValue(), buf);
        FfiConverterUInt.INSTANCE.write(value.getValidityStartHeight(), buf);
        // Network goes last, so read reaches it only after consuming the three preceding fields.
        FfiConverterTypeNetworkId.INSTANCE.write(value.getNetwork(), buf);
    }

    @Override
    public long allocationSize(TransferIntent value) {
        long sizeForField0 = FfiConverterString.INSTANCE.allocationSize(value.getRecipient());
        long sizeForField1 = FfiConverterULong.INSTANCE.allocationSize(value.getValue());
        long sizeForField2 = FfiConverterUInt.INSTANCE.allocationSize(value.getValidityStartHeight());
        long sizeForField3 = FfiConverterTypeNetworkId.INSTANCE.allocationSize(value.getNetwork());
        // Only the height has a fixed size here (4 bytes); the string, value and network sizes
        // come from their own converters.
        return sizeForField0 + sizeForField1 + sizeForField2 + sizeForField3;
    }
}
