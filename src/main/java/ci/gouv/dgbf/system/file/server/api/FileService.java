/*
 * Declares the JAX-RS contract for files under the path fichiers. create and getIdentifierByBytes
 * take JSON bodies holding an owner identifier and the file bytes, while getBytes and
 * getByIdentifier bind an owner, a file identifier and the audit values from query parameters
 * through @BeanParam. The two reads answer the raw bytes as an octet stream or the file
 * information as JSON, and the identifier lookup answers plain text. Every request carries
 * auditWho and auditSession, and each method returns an untyped Response, so the implementation
 * chooses status and entity.
 */
package ci.gouv.dgbf.system.file.server.api;

import jakarta.ws.rs.BeanParam;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import lombok.Getter;
import lombok.Setter;

@Path("fichiers")
public interface FileService {

	@POST
	@Consumes(MediaType.APPLICATION_JSON) @Produces(MediaType.APPLICATION_JSON)
	Response create(CreateRequestDto request);

	@GET @Path("octets")
	@Produces(MediaType.APPLICATION_OCTET_STREAM)
	Response getBytes(@BeanParam GetBytesRequestDto request);

	@GET @Path("informations")
	@Produces(MediaType.APPLICATION_JSON)
	Response getByIdentifier(@BeanParam GetByIdentifierRequestDto request);

	@POST @Path("identifiant")
	@Consumes(MediaType.APPLICATION_JSON) @Produces(MediaType.TEXT_PLAIN)
	Response getIdentifierByBytes(GetIdentifierByBytesRequestDto request);

	@Getter @Setter
	class CreateRequestDto {
		private String ownerIdentifier;
		private String name;
		private String contentType;
		private byte[] bytes;
		private String auditWho;
		private String auditSession;
	}

	@Getter @Setter
	class GetBytesRequestDto {
		@QueryParam("ownerIdentifier") private String ownerIdentifier;
		@QueryParam("identifier") private String identifier;
		@QueryParam("auditWho") private String auditWho;
		@QueryParam("auditSession") private String auditSession;
	}

	/**
	 * Inherits all four query-parameter fields, so both GET endpoints bind exactly the same
	 * parameters.
	 */
	class GetByIdentifierRequestDto extends GetBytesRequestDto {
	}

	@Getter @Setter
	class GetIdentifierByBytesRequestDto {
		private String ownerIdentifier;
		private byte[] bytes;
		private String auditWho;
		private String auditSession;
	}
}
