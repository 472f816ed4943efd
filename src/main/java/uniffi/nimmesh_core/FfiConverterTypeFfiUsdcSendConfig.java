/*
 * Converts a send configuration to and from a byte buffer: a byte array for the source secret, the
 * destination address string, the amount as an unsigned long, and the RPC URL string. The three
 * methods handle those four fields in one shared order with no framing, so write's order is the
 * only layout that read relies on.
 */
package uniffi.nimmesh_core;

import java.nio.ByteBuffer;

public final class FfiConverterTypeFfiUsdcSendConfig implements FfiConverterRustBuffer<FfiUsdcSendConfig> {
    public static final FfiConverterTypeFfiUsdcSendConfig INSTANCE = new FfiConverterTypeFfiUsdcSendConfig();

    private FfiConverterTypeFfiUsdcSendConfig() {
    }

    @Override
    public FfiUsdcSendConfig read(ByteBuffer buf) {
        // The byte array and the strings are variable length, so any change in read order shifts
        // every field after it.
        return new FfiUsdcSendConfig(
            FfiConverterByteArray.INSTANCE.read(buf),
            FfiConverterString.INSTANCE.read(buf),
            FfiConverterULong.INSTANCE.readLong(buf),
            FfiConverterString.INSTANCE.read(buf),
            null
        );
    }

    @Override
    public long allocationSize(FfiUsdcSendConfig value) {
        return (
            FfiConverterByteArray.INSTANCE.allocationSize(value.getSourceSecret()) +
            FfiConverterString.INSTANCE.allocationSize(value.getToAddress()) +
            FfiConverterULong.INSTANCE.allocationSize(value.getAmountMicro()) +
            FfiConverterString.INSTANCE.allocationSize(value.getRpcUrl())
        );
    }

    @Override
    public void write(FfiUsdcSendConfig value, ByteBuffer buf) {
            FfiConverterByteArray.INSTANCE.write(value.getSourceSecret(), buf);
            FfiConverterString.INSTANCE.write(value.getToAddress(), buf);
            FfiConverterULong.INSTANCE.write(value.getAmountMicro(), buf);
            FfiConverterString.INSTANCE.write(value.getRpcUrl(), buf);
    }
}
