// Stand-in for the extension library's AbstractBusiness (the library cannot be had): request checks shared by the businesses.
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

public abstract class AbstractBusiness {

	protected Boolean validateRequest(Object request,StringList messages) {
		return messages.addIfTrue(request == null, "La requête est obligatoire");
	}

	protected Boolean validateAuditWho(String who,StringList messages) {
		return messages.addIfBlank(who, "Le nom d'utilisateur d'audit est obligatoire");
	}

	/**
	 * Answers HTTP 400 with every message, one a line, when there is any.
	 */
	protected void throwInputValidationException(StringList messages) {
		if(!messages.isEmpty())
			throw new WebApplicationException(Response.status(Response.Status.BAD_REQUEST).type(MediaType.TEXT_PLAIN)
					.entity(String.join("\n", messages)).build());
	}
}
