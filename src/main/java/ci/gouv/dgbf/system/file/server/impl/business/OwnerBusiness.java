/*
 * Creates owners and answers whether an owner code exists. Each public method validates its
 * request into a message list, then builds an audit whose who and session are forwarded to
 * LogClient after the persistence step. Creation maps the incoming data to an Owner, gives it a
 * new identifier and the audit, and writes it through createInTransaction, the method marked
 * @Transactional.
 */
package ci.gouv.dgbf.system.file.server.impl.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.business.AbstractBusiness;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.request.ByCodeRequestDto;
import ci.gouv.dgbf.extension.server.service.api.response.CreateResponseDto;
import ci.gouv.dgbf.system.file.server.api.OwnerService;
import ci.gouv.dgbf.system.file.server.impl.Configuration;
import ci.gouv.dgbf.system.file.server.impl.persistence.Owner;
import ci.gouv.dgbf.system.file.server.impl.persistence.OwnerPersistence;
import ci.gouv.dgbf.system.logging.server.api.LogClient;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.transaction.Transactional;

import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class OwnerBusiness extends AbstractBusiness {

	private static final Logger LOGGER = Logger.getLogger(OwnerBusiness.class.getName());

	@Inject private OwnerPersistence persistence;
	@Inject private OwnerValidator validator;
	@Inject private Configuration configuration;
	@Inject private OwnerMapper mapper;
	@Inject private LogClient logClient;
	
	void validateCreateInputs(OwnerService.CreateRequestDto request) {
		StringList messages = new StringList();
		boolean requestNotValid = validateRequest(request, messages);
		// Code and name are checked only when data is present, since both are read through
		// request.getData().
		if(!requestNotValid) {
			boolean nullity = validator.validateNullity(request.getData(), messages);
			if(!nullity) {
				validator.validateCode(request.getData().getCode(), messages);
				validator.validateName(request.getData().getName(), messages);
			}
			validateAuditWho(request.getAuditWho(), messages);
		}
        throwInputValidationException(messages);
		LOGGER.log(Level.FINER, "Entreés validées. {0}", request);
	}
	
	public CreateResponseDto create(OwnerService.CreateRequestDto request) {
		validateCreateInputs(request);
        // The audit is built before mapping so the same who and session reach both the stored
        // owner and the log entry.
        Audit audit = new Audit().generateIdentifier().setFunctionality(configuration.owner().creation().identifier())
        		.setWho(request.getAuditWho()).whatIsCreate().whenIsNow().sessionIsNewIfBlank(request.getAuditSession());
		Owner owner = mapper.mapFromDto(request.getData());
		// The identifier is generated after mapping and the audit attached before the owner is
		// written.
		owner.generateIdentifier();
		owner.setAudit(audit);
		createInTransaction(owner);
		CreateResponseDto response = new CreateResponseDto();
		response.setMessage(configuration.owner().creation().message());
		// The response carries the identifier generated above, which is also echoed in the log
		// message.
		response.setIdentifier(owner.identifier);
		String message = String.format("Propriétaire créé. %s",response.getIdentifier());
		LOGGER.log(Level.FINE, message);
		logClient.create(message, audit.getWho(), audit.getSession());
		return response;
	}
	
	@Transactional
	void createInTransaction(Owner owner) {
		persistence.create(owner);
	}
	
	void validateGetExistenceByCodeInputs(ByCodeRequestDto request) {
		StringList messages = new StringList();
		boolean requestNotValid = validateRequest(request, messages);
		if(!requestNotValid) {
			validator.validateCode(request.getCode(), messages);
			validateAuditWho(request.getAuditWho(), messages);
		}
        throwInputValidationException(messages);
		LOGGER.log(Level.FINER, "Entreés validées. {0}", request);
    }
    
    public boolean getExistenceByCode(ByCodeRequestDto request) {
    	validateGetExistenceByCodeInputs(request);
    	// This audit gets an identifier but no functionality and is never stored; it only supplies
    	// who and session to the log call.
    	Audit audit = new Audit().generateIdentifier().setWho(request.getAuditWho()).sessionIsNewIfBlank(request.getAuditSession());    	
        // The code has already passed validator.validateCode before this existence lookup.
        boolean exist = persistence.isExistByCode(request.getCode());
        String message = String.format("Existence propriétaire obtenue. %s -> %s", request.getCode(),exist);
        LOGGER.log(Level.FINE, message);
        logClient.create(message, audit.who, audit.session);
        return exist;
    }
}
