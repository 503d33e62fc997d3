// Stands in for lib.codec.binary.text.encoding.ByteEncoder of an outside library that is not
// available: a text encoding of bytes, handed on to the platform's Base64.
package lib.codec.binary.text.encoding;

import android.util.Base64;

public final class ByteEncoder {
    private ByteEncoder() {
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
