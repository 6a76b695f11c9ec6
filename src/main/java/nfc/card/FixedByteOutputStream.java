/*
 * An OutputStream over a byte array whose size is fixed at construction. ApduCommand.toBytes sizes
 * it exactly and then reads buffer and count directly.
 */
package nfc.card;

import java.io.IOException;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class FixedByteOutputStream extends OutputStream {
    public final byte[] buffer;
    /**
     * Number of bytes written so far, which is also the next write index. Only writeByte advances
     * it.
     */
    public int count;

    public FixedByteOutputStream(int length) {
        this.buffer = new byte[length];
    }

    @Override // java.io.OutputStream
    public final void write(int datum) throws IOException {
        writeByte((byte) (datum & 255));
    }

    public final void writeByte(byte datum) throws IOException {
        // A write past capacity fails instead of growing the array. In a multi-byte write, the
        // bytes before the overflow stay written.
        if (this.count >= this.buffer.length) {
            throw new IOException("stream was teared");
        }
        byte[] bArr = this.buffer;
        int i = this.count;
        this.count = i + 1;
        bArr[i] = datum;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] b) throws IOException {
        Intrinsics.checkNotNullParameter(b, "b");
        write(b, 0, b.length);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] b, int offset, int len) throws IOException {
        Intrinsics.checkNotNullParameter(b, "b");
        int end = offset + len;
        for (int i = offset; i < end; i++) {
            writeByte(b[i]);
        }
    }

    /**
     * Does nothing, so buffer and count stay readable after closing.
     */
    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }
}
