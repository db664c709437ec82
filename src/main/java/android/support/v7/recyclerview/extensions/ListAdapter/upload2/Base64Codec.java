package android.support.v7.recyclerview.extensions.ListAdapter.upload2;

/**
 * Base64 编码
 */
public class Base64Codec {

    public static final char[] encodeTable;
    public static final byte[] decodeTable;

    static {
        // the result is not used
        System.getProperty("line.separator");

        encodeTable = new char[64];

        int i = 0;

        // 'A' through 'Z' are indexes 0 through 25
        for (char c = 'A'; c <= 'Z'; c++)
            encodeTable[i++] = c;

        // 'a' through 'z' are indexes 26 through 51
        for (char c = 'a'; c <= 'z'; c++)
            encodeTable[i++] = c;

        // '0' through '9' are indexes 52 through 61
        for (char c = '0'; c <= '9'; c++)
            encodeTable[i++] = c;

        // '+' and '/' are the last two indexes
        encodeTable[i++] = '+';
        encodeTable[i++] = '/';

        // 128 entries cover ASCII only. decode rejects chars above 127 before indexing, and '='
        // stays -1, so padding inside the data is rejected.
        decodeTable = new byte[128];

        // for quick checks, initialize every element to -1
        for (i = 0; i < decodeTable.length; i++)
            decodeTable[i] = -1;

        // set the values for the alphabet
        for (i = 0; i < 64; i++)
            decodeTable[encodeTable[i]] = (byte)i;
    }

    /**
     * The input length including padding must be a multiple of 4. An empty string gives an empty
     * array.
     */
    public static byte[] decode(String str) {
        char[] in = str.toCharArray();

        int iLen = in.length;
        int iOff = 0;

        // if iLen is not a multiple of 4, it is not legal Base64.
        if (iLen % 4 != 0)
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");

        // strip the trailing '=' padding
        while (iLen > 0 && in[iOff + iLen - 1] == '=')
            iLen--;

        // Example: "TWE=" leaves 3 chars after stripping, so 3*3/4 = 2 output bytes.
        int iOutLen = (iLen * 3) / 4;   // output length without padding

        int iSrc = iOff;                // the source pointer
        int iEnd = iOff + iLen;
        int iDst = 0;                   // the dest pointer

        byte[] out = new byte[iOutLen];

        while (iSrc < iEnd) {
            char c0 = in[iSrc++];
            char c1 = in[iSrc++];
            // a missing third or fourth character counts as 'A' (zero bits)
            char c2 = iSrc < iEnd ? in[iSrc++] : 'A';
            char c3 = iSrc < iEnd ? in[iSrc++] : 'A';

            // check for non-base64
            if (c0 > 127 || c1 > 127 || c2 > 127 || c3 > 127)
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");

            // translate each char to its numerical value
            // according to the six-bit base64 table.
            byte b0 = decodeTable[c0];
            byte b1 = decodeTable[c1];
            byte b2 = decodeTable[c2];
            byte b3 = decodeTable[c3];

            // check for illegal characters
            if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }

            // now, we interpret the decoded base64 chars
            // as three independent bytes, in the form:
            // 4444 4433 3333 2222 1111 1100
            // 5432 1054 3210 5432 1054 3210
            // we simply OR these together to create octets.

            int iOne = ((b0 << 2) | (b1 >>> 4));
            int iTwo = (((b1 & 0xf) << 4) | (b2 >>> 2));
            int iThree = ((b2 & 0x3) << 6) | b3;

            out[iDst++] = (byte) iOne;
            // These checks drop the zero bits filled in for missing chars, so a short final group
            // writes only the bytes it encodes.
            if (iDst < iOutLen)
                out[iDst++] = (byte) iTwo;
            if (iDst < iOutLen)
                out[iDst++] = (byte) iThree;
        }
        return out;
    }

    /**
     * Missing bytes in the last group count as zero, and output positions at or past oDataLen
     * become '='.
     */
    public static String encode(byte[] inArray) {
        // Example: 4 input bytes give oDataLen (16+2)/3 = 6 and oLen 2*4 = 8, so the result ends
        // in "==".
        int oDataLen = (inArray.length * 4 + 2) / 3;		// output length without padding
        int oLen = ((inArray.length + 2) / 3) * 4;			// output length including padding
        char[] out = new char[oLen];
        int ip = 0;
        int iEnd = inArray.length - 0;
        int op = 0;
        int i0;
        int i1;
        int i2;
        int o0;
        int o1;
        int o2;
        int o3;
        while (ip < iEnd) {
            i0 = inArray[ip++] & 0xff;
            i1 = ip < iEnd ? inArray[ip++] & 0xff : 0;
            i2 = ip < iEnd ? inArray[ip++] & 0xff : 0;
            o0 = i0 >>> 2;
            o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
            o3 = i2 & 0x3F;
            out[op++] = encodeTable[o0];
            out[op++] = encodeTable[o1];
            out[op] = op < oDataLen ? encodeTable[o2] : '=';
            op++;
            out[op] = op < oDataLen ? encodeTable[o3] : '=';
            op++;
        }
        return new String(out);
    }

}
