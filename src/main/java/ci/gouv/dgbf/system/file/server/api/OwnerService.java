/*
 * Declares the JAX-RS contract for owners under the path proprietaires. create takes a JSON body
 * that wraps an OwnerDto in data beside the audit user and session, and getExistenceByCode reads
 * the code and audit values from query parameters to report whether an owner with that code
 * exists.
 */
package ci.gouv.dgbf.system.file.server.api;

import ci.gouv.dgbf.extension.server.service.api.request.ByCodeRequestDto;

import jakarta.ws.rs.BeanParam;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import lombok.Getter;
import lombok.Setter;

@Path("proprietaires")
public interface OwnerService {

	@POST
	@Consumes(MediaType.APPLICATION_JSON) @Produces(MediaType.APPLICATION_JSON)
	Response create(CreateRequestDto request);

	@GET @Path("existence")
	@Produces(MediaType.APPLICATION_JSON)
	Response getExistenceByCode(@BeanParam ByCodeRequestDto request);

	@Getter @Setter
	class CreateRequestDto {
		private OwnerDto data;
		private String auditWho;
		private String auditSession;
	}
}
