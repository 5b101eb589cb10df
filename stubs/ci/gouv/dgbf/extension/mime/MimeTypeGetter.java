// Stand-in for the extension library's MimeTypeGetter (the library cannot be had): detection is handed on to tika-core.
package ci.gouv.dgbf.extension.mime;

import jakarta.enterprise.context.ApplicationScoped;

import org.apache.tika.Tika;

@ApplicationScoped
public class MimeTypeGetter {

	private final Tika tika = new Tika();

	public String get(byte[] bytes) {
		return tika.detect(bytes);
	}
}
