/*
 * Exposes file operations as JAX-RS responses: each method hands its request to the injected
 * FileBusiness, logs a summary at FINE level, and wraps the result in a Response, with 201 Created
 * for creation and 200 OK for the three lookups.
 */
package ci.gouv.dgbf.system.file.server.impl.service;

import ci.gouv.dgbf.extension.server.service.impl.AbstractServiceImpl;
import ci.gouv.dgbf.system.file.server.api.FileService;
import ci.gouv.dgbf.system.file.server.impl.business.FileBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.core.Response;

import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class FileServiceImpl extends AbstractServiceImpl implements FileService {

	private static final Logger LOGGER = Logger.getLogger(FileServiceImpl.class.getName());
	
	/**
	 * Injected by CDI into the single application-scoped instance; every method relies on it, and
	 * the class holds no other state.
	 */
	@Inject FileBusiness business;	
	
	@Override
	public Response create(CreateRequestDto request) {
		var dto = business.create(request);
		LOGGER.log(Level.FINE, "Fichier créé. {0}", dto.getIdentifier());
		return Response.status(Response.Status.CREATED).entity(dto).build();
	}

	@Override
	public Response getBytes(GetBytesRequestDto request) {
		var bytes = business.getBytes(request);				
		// Only the byte count is logged, not the content; the raw array itself becomes the
		// response entity.
		LOGGER.log(Level.FINE, "Octets de fichier obtenus par identifiant propriétaire et identifiant. #{0}", bytes.length);
		return Response.status(Response.Status.OK).entity(bytes).build();
	}
	
	@Override
	public Response getByIdentifier(GetByIdentifierRequestDto request) {
		var dto = business.getByIdentifier(request);
		LOGGER.log(Level.FINE, "Fichier obtenu par identifiant propriétaire et identifiant. {0}", dto.getIdentifier());
		return Response.status(Response.Status.OK).entity(dto).build();
	}
	
	@Override
	public Response getIdentifierByBytes(GetIdentifierByBytesRequestDto request) {
		var identifier = business.getIdentifierByBytes(request);		
		LOGGER.log(Level.FINE, "Identifiant fichier obtenu par identifiant propriétaire et hash. {0}", identifier);
		// The identifier is the bare response entity, not wrapped in a DTO.
		return Response.status(Response.Status.OK).entity(identifier).build();
	}
	
}
