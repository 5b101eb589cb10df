// Stand-in for the extension library's ByCodeRequestDto (the library cannot be had): a code and the audit, bound from query parameters.
package ci.gouv.dgbf.extension.server.service.api.request;

import jakarta.ws.rs.QueryParam;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class ByCodeRequestDto {

	@QueryParam("code") private String code;
	@QueryParam("auditWho") private String auditWho;
	@QueryParam("auditSession") private String auditSession;

}
