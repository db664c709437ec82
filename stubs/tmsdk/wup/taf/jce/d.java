// Stand-in for the Tencent tmsdk JCE (TAF wire format): the input stream, with the field-head reader the code calls.
package tmsdk.wup.taf.jce;

import java.nio.ByteBuffer;

public class d {
    private final ByteBuffer buffer;

    public d(byte[] data) {
        buffer = ByteBuffer.wrap(data);
    }

    /**
     * Reads one field head into head: the low four bits of the first byte are the type, the high
     * four the tag, and tag 15 means the tag is in the next byte. Returns the bytes read.
     */
    public int a(a_2 head) {
        byte first = buffer.get();
        head.a = (byte) (first & 0x0F);
        head.b = (first & 0xF0) >> 4;
        if (head.b == 15) {
            head.b = buffer.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    /** A field head: a is the value type, b the tag. */
    public static class a_2 {
        public byte a;
        public int b;
    }
}
