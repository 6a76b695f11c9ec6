/*
 * Builds an ISO/IEC 7816-4 command APDU and turns it into bytes for IsoDepChannel.exchange. CLA
 * and INS come from ApduCommandCodes for a command code, and so does P1 in the data constructor.
 * toBytes sizes a FixedByteOutputStream to the exact encoded length, writes the header, then the
 * optional Lc and data, then the optional Le, and copies out the written bytes.
 */
package nfc.card;

import java.io.IOException;

import mb.ApduCommandCodes;
import payment.token.UnboxedEnums;
import kotlin.jvm.internal.Intrinsics;
import up.Closeables;

public final class ApduCommand {
    public final int cla;
    public byte[] data;
    public final int ins;
    /**
     * Expected response length, where -1 means no Le byte. The data constructor always stores 0,
     * so its commands end with a 0x00 Le.
     */
    public final int le;
    public final int p1;
    public final int p2;

    public ApduCommand(int p1, int p2, int le) {
        UnboxedEnums.checkNotNull(2, "pEnum");
        this.data = new byte[0];
        this.cla = ApduCommandCodes.cla(2);
        this.ins = ApduCommandCodes.ins(2);
        this.p1 = p1;
        this.p2 = p2;
        this.le = le;
    }

    public ApduCommand(int commandEnum, byte[] data) {
        UnboxedEnums.checkNotNull(commandEnum, "pEnum");
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = new byte[0];
        this.cla = ApduCommandCodes.cla(commandEnum);
        this.ins = ApduCommandCodes.ins(commandEnum);
        this.p1 = ApduCommandCodes.p1(commandEnum);
        this.p2 = 0;
        this.data = data;
        this.le = 0;
    }

    public final byte[] toBytes() throws IOException {
        byte[] bytes = {(byte) this.cla, (byte) this.ins, (byte) this.p1, (byte) this.p2};
        byte[] payload = this.data;
        // header, then a length byte and the payload if there is one, then an optional Le byte
        int expected = (payload.length == 0 ? 0 : payload.length + 1) + 4;
        int le = this.le;
        int expected2 = le < 0 ? 0 : 1;
        // Example: a 3-byte payload with Le 0 gives a 4 + 4 + 1 = 9 byte buffer holding CLA INS P1
        // P2 03 d0 d1 d2 00. No payload with Le -1 gives just the 4 header bytes.
        FixedByteOutputStream stream = new FixedByteOutputStream(expected + expected2);
        try {
            stream.write(bytes);
            if (((payload.length == 0 ? 1 : 0) ^ 1) != 0) {
                // The cast keeps only the low eight bits, so a single Lc byte can encode payloads
                // of 1 to 255 bytes.
                stream.writeByte((byte) payload.length);
                stream.write(payload);
            }
            if (le != -1) {
                stream.writeByte((byte) (le & 0xff));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                Closeables.closeFinally(stream, th);
            }
        }
        Closeables.closeFinally(stream, null);
        int count = stream.count;
        byte[] result = new byte[count];
        System.arraycopy(stream.buffer, 0, result, 0, count);
        return result;
    }
}
