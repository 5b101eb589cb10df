/*
 * Carries a file's identifier, name and content type; Lombok's chained setters return this object
 * so calls can be strung together.
 */
package ci.gouv.dgbf.system.file.server.api;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter @Setter @Accessors(chain = true)
public class FileDto {

	private String identifier;
	private String name;
	private String contentType;

}
