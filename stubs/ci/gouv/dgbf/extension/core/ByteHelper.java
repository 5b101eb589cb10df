// Stand-in for the extension library's ByteHelper (the library cannot be had): only the members this service calls.
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

@ApplicationScoped
public class ByteHelper {

	/**
	 * The digest of the bytes by the named MessageDigest algorithm, in lower case hexadecimal.
	 */
	public String digestToString(byte[] bytes,String algorithm) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(bytes));
		} catch (NoSuchAlgorithmException exception) {
			throw new IllegalArgumentException(exception);
		}
	}
}
