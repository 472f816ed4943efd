/*
 * Wraps a ByteBuffer and a size as an image plane, where mode sets the element size: 1 byte in
 * mode 0 and 2 bytes in mode 1.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferView implements ImagePlane {
    public final int mode, size;

    public final ByteBuffer entryRef;

    public BufferView(int size, ByteBuffer entryRef) {
        this.mode = 0;
        this.size = size;
        this.entryRef = entryRef;
    }
    /**
     * The argument order picks the mode: passing the buffer first gives mode 1.
     */
    public BufferView(ByteBuffer entryRef, int size) {
        this.mode = 1;
        this.entryRef = entryRef;
        this.size = size;
    }

    @Override
    public final int getSize() { return switch (mode) { default -> size; case 0 -> size; }; }

    @Override
    public final ByteBuffer getBuffer() { return switch (mode) { default -> entryRef; case 0 -> entryRef; }; }

    @Override
    public final int getElementSize() { return switch (mode) { default -> 2; case 0 -> 1; }; }
}
