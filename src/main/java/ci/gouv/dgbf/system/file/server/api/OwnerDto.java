/*
 * Holds an owner's code and name as sent, nested under data, in the body of an owner creation.
 */
package ci.gouv.dgbf.system.file.server.api;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class OwnerDto {

	private String code;
	private String name;

}
