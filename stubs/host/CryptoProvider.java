/*
 * Stand-in for the old Android devices' "Crypto" security provider (gone from current Android and
 * from this host): its SHA1PRNG SecureRandom, whose output is fully determined by the seed set
 * before first use, here the JDK's own SHA1PRNG. The host registers it (install) before the app runs.
 */
package host;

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

	/** The JDK's SHA1PRNG under the old provider's name. */
	public static final class Sha1Prng extends SecureRandomSpi {
		private final SecureRandom random;

		public Sha1Prng() throws Exception {
			random = SecureRandom.getInstance("SHA1PRNG", "SUN");
		}

		@Override
		protected void engineSetSeed(byte[] seed) {
			random.setSeed(seed);
		}

		@Override
		protected void engineNextBytes(byte[] bytes) {
			random.nextBytes(bytes);
		}

		@Override
		protected byte[] engineGenerateSeed(int numBytes) {
			return random.generateSeed(numBytes);
		}
	}
}
