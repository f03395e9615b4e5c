/*
 * Copies a named asset into a hidden folder on external storage, then overwrites that copy with
 * its AES-encrypted bytes. copyXMLFromAssets drives the flow: copyFile streams the asset out, and
 * the file is read back whole. generateKey then turns a password string into a 128-bit key, and
 * encodeFile produces the ciphertext that replaces the file. decodeFile is the inverse of
 * encodeFile and needs the key bytes that generateKey gives for the same password. The key and
 * cipher helpers are static; only the asset copy needs the Context passed to the constructor.
 */
package com.jalviro.nashikcityapp.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CopyReadAssets {

	/**
	 * Used only by copyXMLFromAssets to reach the AssetManager.
	 */
	private Context context;

	public CopyReadAssets(Context ctx) {
		context = ctx ;
	}

	/**
	 * Moves bytes in 1 KB chunks until read returns -1; it neither flushes nor closes either
	 * stream, so closing stays the caller's job.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	public static byte[] decodeFile(byte[] fileEncryptionKey , byte[] DataToDecrypt) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

		SecretKeySpec secret = new SecretKeySpec(fileEncryptionKey, "AES");
		Cipher cipher = null;
		// The bare "AES" name leaves mode and padding to the provider default, so decodeFile only
		// reverses encodeFile when both run with the same defaults and the same key bytes.
		cipher = Cipher.getInstance("AES");

		cipher.init(Cipher.DECRYPT_MODE, secret);
		byte[] DecyptedFile = cipher.doFinal(DataToDecrypt);

		return DecyptedFile;
	}

	public static byte[] encodeFile(byte[] fileEncryptionKey , byte[] DataToEncrypt) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

		SecretKeySpec secret = new SecretKeySpec(fileEncryptionKey, "AES");
		Cipher cipher = null;
		cipher = Cipher.getInstance("AES");

		cipher.init(Cipher.ENCRYPT_MODE, secret);
		// doFinal handles the whole array in one call, so the plaintext and the ciphertext are
		// both held in memory at once.
		byte[] EncryptedFile = cipher.doFinal(DataToEncrypt);

		return EncryptedFile;
	}


	/**
	 * The key is not a hash of the password: the UTF-8 bytes seed a SHA1PRNG SecureRandom from the
	 * "Crypto" provider, and KeyGenerator draws 128 bits from it, giving a 16-byte array. A
	 * runtime without that provider throws NoSuchProviderException.
	 */
	public static byte[] generateKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchProviderException {

		byte[] data = password.getBytes("UTF-8");
		KeyGenerator kgen;
		kgen = KeyGenerator.getInstance("AES");
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		sr.setSeed(data);
		kgen.init(128, sr);
		SecretKey skey = kgen.generateKey();
		byte[] key = skey.getEncoded();

		return key;
	}


	public void copyXMLFromAssets(String strFilename) {
		AssetManager assetManager = context.getAssets();
		File auxDir = new File(Environment.getExternalStorageDirectory()
				+ "/media/city_events/.econtacts");
		if (!auxDir.exists()) {
			auxDir.mkdirs();
		}

		try {
			InputStream in = assetManager.open(strFilename);
			// The asset name is used as a relative path under auxDir, so a name with subfolders
			// needs those folders to exist, or FileOutputStream throws and the IOException branch
			// logs it.
			File outFile = new File(auxDir + "/" + strFilename);
			OutputStream out = new FileOutputStream(outFile);
			copyFile(in, out);
			// Both streams are closed before the file is reopened, so file.length() below counts
			// every copied byte.
			in.close();
			out.flush();
			out.close();
			File file = new File(auxDir + "/" + strFilename);
			FileInputStream fin = new FileInputStream(file);
			// The buffer is sized from the file length cast to int, and the whole copy is held in
			// memory for encryption.
			byte[] bytes = new byte[(int) file.length()];
			fin.read(bytes);
			fin.close();

			//Encrypting File start

			String myPassword = "YOUR_ASSET_KEY";

			// Decoding later needs generateKey called with this same string. The file is opened
			// for writing only once the ciphertext exists.
			byte[] encodedFile = encodeFile(generateKey(myPassword), bytes);

			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
			bos.write(encodedFile);
			bos.flush();
			bos.close();

			//Encrypting File end
		} catch (IOException e) {
			// Copy and read failures are logged under "tag" with the asset name; key and cipher
			// exceptions fall to the next catch and are only printed.
			Log.e("tag", "Failed to copy asset file: " + strFilename, e);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
