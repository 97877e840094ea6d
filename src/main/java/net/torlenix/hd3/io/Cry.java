/*
 * Sve.Blk calls Init with two SeedToIV results and then Encr, so the same seed pair lets Init plus
 * Decr recover the text. Because every call starts from the stored IV, equal plaintext under the
 * same pair gives equal ciphertext.
 */
package net.torlenix.hd3.io;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher of the save blocks and the server fields: AES-128/CBC/PKCS5 over UTF-8, as lowercase hex.
 * Init stores IV and key per thread, and every Encr or Decr starts again from the stored IV.
 */
public class Cry
{
	private static final ThreadLocal<byte[][]> IvKey = new ThreadLocal<byte[][]>();

	// 16 bytes from a Park-Miller sequence on the seed, the same on every platform. Any int is a
	// valid seed.
	public static byte[] SeedToIV(int seed)
	{
		byte[] b = new byte[16];
		// Masking to unsigned and taking mod 2147483646 plus 1 gives a start of 1..2147483646,
		// never 0, so the sequence cannot stall at zero.
		long r = (seed & 0xFFFFFFFFL) % 2147483646L + 1;
		// Each byte is bits 8..15 of the next state.
		for(int i = 0; i < 16; i++){r = r*16807L % 2147483647L; b[i] = (byte)(r >> 8);}
		return b;
	}
	public static void Init(byte[] iv, byte[] key){IvKey.set(new byte[][]{iv, key});}
	public static void Exit(){IvKey.remove();}

	public static String Encr(String dat)
	{
		// Any failure, including a call without Init, returns "" rather than throwing.
		try{return HexFormat.of().formatHex(Ciph(Cipher.ENCRYPT_MODE).doFinal(dat.getBytes(StandardCharsets.UTF_8)));}
		catch(Exception e){return "";}
	}
	// "" for anything it can't decrypt: no Init, odd length, non-hex chars, a wrong key or padding.
	public static String Decr(String dat)
	{
		try{return new String(Ciph(Cipher.DECRYPT_MODE).doFinal(HexFormat.of().parseHex(dat)), StandardCharsets.UTF_8);}
		catch(Exception e){return "";}
	}
	private static Cipher Ciph(int mode) throws Exception
	{
		byte[][] ik = IvKey.get();
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// Slot 1 holds the key and slot 0 the IV; 16-byte keys from SeedToIV make this AES-128.
		c.init(mode, new SecretKeySpec(ik[1], "AES"), new IvParameterSpec(ik[0]));
		return c;
	}
}
