/*
 * Moves a SignedTransfer across the buffer boundary as two strings (raw hex, then transaction
 * hash) and two four-byte heights (validity start, then valid-until). read builds the record from
 * fields consumed in the same sequence in which write puts them out, and allocationSize adds up
 * the per-field sizes so the output buffer matches what write fills.
 */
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
        FfiConverterUInt.INSTANCE.readInt(buf), 
        FfiConverterUInt.INSTANCE.readInt(buf),
        null
        );
    }

    @Override
    public void write(SignedTransfer value, ByteBuffer buf) {
        FfiConverterString.INSTANCE.write(value.getRawHex(), buf);
        FfiConverterString.INSTANCE.write(value.getTxHash(), buf);
        FfiConverterUInt.INSTANCE.write(value.getValidityStartHeight(), buf);
        FfiConverterUInt.INSTANCE.write(value.getValidUntilHeight(), buf);
    }

    @Override
    public long allocationSize(SignedTransfer value) {
        long sizeForField0 = FfiConverterString.INSTANCE.allocationSize(value.getRawHex());
        long sizeForField1 = FfiConverterString.INSTANCE.allocationSize(value.getTxHash());
        long sizeForField2 = FfiConverterUInt.INSTANCE.allocationSize(value.getValidityStartHeight());
        long sizeForField3 = FfiConverterUInt.INSTANCE.allocationSize(value.getValidUntilHeight());
        // Each height adds 4 bytes, so the total is the two string sizes plus 8.
        return sizeForField0 + sizeForField1 + sizeForField2 + sizeForField3;
    }
}
