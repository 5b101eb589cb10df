package ci.gouv.dgbf.system.file.server.impl;

import io.smallrye.config.ConfigMapping;

/**
 * Values read from application.properties under the prefix file-server.
 */
@ConfigMapping(prefix = "file-server")
public interface Configuration {

	/**
	 * Read from keys such as file-server.file.creation.message and file-server.file.bytes.sha.
	 */
	File file();

	/**
	 * Has its own creation identifier and message under file-server.owner.creation.
	 */
	Owner owner();

	interface File {
		Creation creation();

		Bytes bytes();
	}

	interface Owner {
		Creation creation();
	}

	interface Creation {
		String identifier();

		String message();
	}

	interface Bytes {
		/**
		 * The MessageDigest algorithm of the content hash.
		 */
		String sha();
	}
}
