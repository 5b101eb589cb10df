/*
 * Exposes owner operations as JAX-RS responses by delegating each request to the injected
 * OwnerBusiness, logging the outcome at FINE level, and returning 201 Created for creation or 200
 * OK for the existence check.
 */
package ci.gouv.dgbf.system.file.server.impl.service;

import ci.gouv.dgbf.extension.server.service.api.request.ByCodeRequestDto;
import ci.gouv.dgbf.extension.server.service.api.response.CreateResponseDto;
import ci.gouv.dgbf.extension.server.service.impl.AbstractServiceImpl;
import ci.gouv.dgbf.system.file.server.api.OwnerService;
import ci.gouv.dgbf.system.file.server.impl.business.OwnerBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.core.Response;

import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class OwnerServiceImpl extends AbstractServiceImpl implements OwnerService {

	private static final Logger LOGGER = Logger.getLogger(OwnerServiceImpl.class.getName());
	
	@Inject OwnerBusiness business;	
	
	@Override
	public Response create(CreateRequestDto request) {
		CreateResponseDto response = business.create(request);
		LOGGER.log(Level.FINE, "Propriétaire créé. {0}", response.getIdentifier());
		return Response.status(Response.Status.CREATED).entity(response).build();
	}

	@Override
	public Response getExistenceByCode(ByCodeRequestDto request) {
		var exist = business.getExistenceByCode(request);
		// With two placeholders the arguments go in an Object array, so {0} receives the requested
		// code and {1} the existence result.
		LOGGER.log(Level.FINE, "Existence propriétaire obtenue. {0} -> {1}", new Object[]{request.getCode(), exist});
		// The status is 200 whether or not the owner exists; the answer is carried only in the
		// body.
		return Response.status(Response.Status.OK).entity(exist).build();
	}
		
}
