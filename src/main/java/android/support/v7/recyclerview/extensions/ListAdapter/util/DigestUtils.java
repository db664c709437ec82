/*
 * Computes message digests as lowercase hex strings and builds a 256-entry lookup table when the
 * class loads.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils{
	private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static long[] CRC64_TABLE = new long[256];
    /**
     * Fills each table entry by shifting the byte value right eight times, XORing the constant
     * whenever the low bit was 1.
     */
    static
    {
        for (int i = 0;  i < 256;  ++i)
        {
            long k = i;
            for (int j = 0;  j < 8;  ++j)
            {
                k = ((k & 1) != 0) ? ((k >> 1) ^ (-7661587058870466123L)) : (k >> 1);
            }
            CRC64_TABLE[i] = k;
        }
    }

	public static String md5(String content){
		return digest(content,"MD5");
	}

	/**
	 * 指定一个算法，获取信息摘要
	 * 
	 * @param content
	 * @param algorithm
	 */
	public static String digest(String content,String algorithm){
		if(content == null){
			return null;
		}
		// getBytes uses the platform default charset. An empty string gives zero bytes, so the
		// result is null.
		return digest(content.getBytes(),algorithm);
	}

	/**
	 * 
	 * @param data
	 * @param algorithm
	 *            MD5,SHA-1
	 */
	public static String digest(byte[] data,String algorithm){
		// Returns null for null or empty data and for an unknown algorithm name.
		if(data == null || data.length == 0){
			return null;
		}
		String ret = null;
		try{
			MessageDigest md = MessageDigest.getInstance(algorithm);
			md.update(data);
			ret = toHexString(md.digest());
		}catch(NoSuchAlgorithmException e){
			e.printStackTrace();
		}
		return ret;
	}
	private static String toHexString(byte[] b){
		if(b == null || b.length == 0){
			return null;
		}
		char[] buf = new char[2 * b.length];
		for(int i = 0;i < b.length;i++){
			byte n = b[i];
			buf[2*i+1] = HEX_DIGITS[n & 0x0f];
			// The byte is widened to int before >>>, so the cast and the mask keep only the high
			// nibble. For -85 (0xAB) this gives 'a' here and 'b' in the next slot, making "ab".
			buf[2*i] = HEX_DIGITS[(byte)(n>>>4) & 0x0f];
		}
		return new String(buf);
	}
}
