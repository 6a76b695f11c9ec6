/*
 * Sends raw command bytes to an IsoDep tag and returns the card's full response.
 */
package nfc.card;

import android.nfc.tech.IsoDep;

import s5.ColorParseException;

public final class IsoDepChannel {
    public final IsoDep tag;

    public IsoDepChannel(IsoDep tag) {
        this.tag = tag;
    }

    public final byte[] exchange(byte[] isoDepData) throws ColorParseException {
        byte[] result;
        try {
            result = this.tag.transceive(isoDepData);
        } catch (Exception e) {
            // Any transceive failure, such as a lost tag, comes out as a ColorParseException that
            // carries only the original message.
            throw new ColorParseException(e.getMessage());
        }
        if (result.length > 2) {
            // copy without the two trailing status bytes; the copy is not returned
            byte[] withoutStatus = new byte[result.length - 2];
            int length = result.length - 2;
            for (int i = 0; i < length; i++) {
                withoutStatus[i] = 0;
            }
            System.arraycopy(result, 0, withoutStatus, 0, result.length - 2);
        }
        // The returned array still ends with the two status bytes SW1 SW2, so callers must check
        // or strip them.
        return result;
    }
}
