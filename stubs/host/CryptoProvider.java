/*
 * Stand-in for the old Android devices' "Crypto" security provider (gone from current Android and
 * from this host): its SHA1PRNG SecureRandom, whose output is fully determined by the seed set
 * before first use, so the key the app derives from a password comes out the same every time.
 * The host registers it (install) before the app runs.
 */
package host;

import java.security.MessageDigest;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;
import java.security.Security;

public final class CryptoProvider extends Provider {

	public CryptoProvider() {
		super("Crypto", 1.0, "Stand-in for the old Crypto provider (SHA1PRNG)");
		put("SecureRandom.SHA1PRNG", Sha1Prng.class.getName());
	}

	/** Registers the provider once for the whole JVM. */
	public static void install() {
		if (Security.getProvider("Crypto") == null) {
			Security.addProvider(new CryptoProvider());
		}
	}

	/** SHA-1 over the seed state and a counter, block after block. */
	public static final class Sha1Prng extends SecureRandomSpi {
		private byte[] state;
		private byte[] block = new byte[0];
		private int used;
		private long counter;

		@Override
		protected void engineSetSeed(byte[] seed) {
			MessageDigest sha = sha1();
			if (state != null) {
				sha.update(state);
			}
			sha.update(seed);
			state = sha.digest();
			used = block.length;
		}

		@Override
		protected void engineNextBytes(byte[] bytes) {
			if (state == null) {
				engineSetSeed(new SecureRandom().generateSeed(20));
			}
			for (int i = 0; i < bytes.length; i++) {
				if (used == block.length) {
					MessageDigest sha = sha1();
					sha.update(state);
					for (int b = 0; b < 8; b++) {
						sha.update((byte) (counter >>> (8 * b)));
					}
					counter++;
					block = sha.digest();
					used = 0;
				}
				bytes[i] = block[used++];
			}
		}

		@Override
		protected byte[] engineGenerateSeed(int numBytes) {
			return new SecureRandom().generateSeed(numBytes);
		}

		private static MessageDigest sha1() {
			try {
				return MessageDigest.getInstance("SHA-1");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
