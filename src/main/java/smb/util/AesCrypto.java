/*
 * Encrypts a byte array with AES in ECB mode with PKCS7 padding through the BouncyCastle provider
 * and returns the ciphertext.
 */
package smb.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/** AES encryption using the BouncyCastle provider */
public final class AesCrypto {
	public static byte[] aesEncrypt(byte[] message, byte[] key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// The key must be 16, 24 or 32 bytes long, or cipher.init throws InvalidKeyException.
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		// If a provider with the same name is already installed, addProvider does nothing, so
		// repeated calls do no harm.
		Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		// The output is padded to the next multiple of 16 bytes: 20 bytes become 32, and 16 bytes
		// also become 32.
		byte[] encryed = cipher.doFinal(message);
		return encryed;
	}
}
