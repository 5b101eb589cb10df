// Stand-in for the extension library's CreateResponseDto (the library cannot be had): the created identifier and a message.
package ci.gouv.dgbf.extension.server.service.api.response;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class CreateResponseDto {

	private String identifier;
	private String message;

}
