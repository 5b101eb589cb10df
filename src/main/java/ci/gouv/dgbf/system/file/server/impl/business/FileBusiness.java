/*
 * Handles file operations: storing new content, reading a file's bytes or description, and finding
 * a file by its content. Each public method first runs its own validate...Inputs step, which
 * gathers messages from the owner and file validators and hands them to
 * throwInputValidationException. It then does its persistence work and records a log entry through
 * LogClient with the caller's who and session. Content is identified by a digest from computeHash,
 * which both the duplicate check at creation and the lookup by bytes use, so the same bytes give
 * the same hash in both places. Metadata (File) and content (FileBytes) are stored as two rows
 * sharing one identifier.
 */
package ci.gouv.dgbf.system.file.server.impl.business;

import ci.gouv.dgbf.extension.core.ByteHelper;
import ci.gouv.dgbf.extension.core.StringHelper;
import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.mime.MimeTypeGetter;
import ci.gouv.dgbf.extension.server.business.AbstractBusiness;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.response.CreateResponseDto;
import ci.gouv.dgbf.system.file.server.api.FileDto;
import ci.gouv.dgbf.system.file.server.api.FileService;
import ci.gouv.dgbf.system.file.server.impl.Configuration;
import ci.gouv.dgbf.system.file.server.impl.persistence.File;
import ci.gouv.dgbf.system.file.server.impl.persistence.FileBytes;
import ci.gouv.dgbf.system.file.server.impl.persistence.FileBytesPersistence;
import ci.gouv.dgbf.system.file.server.impl.persistence.FilePersistence;
import ci.gouv.dgbf.system.file.server.impl.persistence.Owner;
import ci.gouv.dgbf.system.file.server.impl.persistence.OwnerPersistence;
import ci.gouv.dgbf.system.logging.server.api.LogClient;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.transaction.Transactional;

import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class FileBusiness extends AbstractBusiness {

	private static final Logger LOGGER = Logger.getLogger(FileBusiness.class.getName());
	
	@Inject Configuration configuration;
	@Inject FilePersistence filePersistence;
	@Inject FileBytesPersistence fileBytesPersistence;
	@Inject OwnerPersistence ownerPersistence;
	@Inject ByteHelper byteHelper;
	@Inject MimeTypeGetter mimeTypeGetter;
	@Inject StringHelper stringHelper;
	@Inject LogClient logClient;
	@Inject FileValidator fileValidator;
	@Inject OwnerValidator ownerValidator;

	/**
	 * Returns {owner, hash} in that order, and create unpacks it by index. The owner lookup comes
	 * first because the duplicate-content check needs owner.identifier; when the owner is not
	 * found the hash stays null and no digest is computed. None of the field checks run when
	 * validateRequest flags the request itself.
	 */
	Object[] validateCreateInputs(FileService.CreateRequestDto request) {
		Owner owner = null;
		String hash = null;
		StringList messages = new StringList();
		Boolean requestNotValid = validateRequest(request, messages);
		if(!Boolean.TRUE.equals(requestNotValid)) {
			owner = ownerValidator.validateInstanceByIdentifier(request.getOwnerIdentifier(), messages);
			fileValidator.validateNameBlank(request.getName(), messages);
			if(owner != null)
				hash = fileValidator.validateBytesAndHash(owner.identifier, request.getBytes(), messages, bytes -> computeHash(bytes));
			validateAuditWho(request.getAuditWho(), messages);
		}
		throwInputValidationException(messages);
		LOGGER.log(Level.FINE, "Entreés validées. {0}", request);
		return new Object[] {owner,hash};
	}
	
	@Transactional
	public CreateResponseDto create(FileService.CreateRequestDto request) {
		Object[] array = validateCreateInputs(request);
		Owner owner = (Owner) array[0];
		String hash = (String) array[1];
		
		// A blank content type is replaced by one detected from the bytes, and the request itself
		// is updated, so the stored File gets the detected value.
		if(Boolean.TRUE.equals( stringHelper.isBlank(request.getContentType())))
			request.setContentType(mimeTypeGetter.get(request.getBytes()));
		
		// One audit, with a fresh identifier and the configured creation functionality, is shared
		// by the File and FileBytes rows and also supplies who and session to the log entry.
		Audit audit = new Audit().generateIdentifier().setFunctionality(configuration.file().creation().identifier()).whatIsCreate().setWho(request.getAuditWho()).whenIsNow()
				.sessionIsNewIfBlank(request.getAuditSession());
		
		// The hash computed during validation is reused rather than recomputed; numberOfBytes is
		// the raw request length, e.g. 2048 for a 2 KiB upload.
		File file = new File().generateIdentifier().setName(request.getName()).setContentType(request.getContentType()).setOwner(owner).setNumberOfBytes(request.getBytes().length)
				.setHash(hash).setAudit(audit);
		filePersistence.create(file);
		
		// The content row reuses the file's identifier, so the bytes can later be found from the
		// file identifier; it is written after the File row inside the same transaction.
		FileBytes fileBytes = new FileBytes().setIdentifier(file.identifier).bytes(request.getBytes()).setAudit(audit);
		fileBytesPersistence.create(fileBytes);
		
		CreateResponseDto response = new CreateResponseDto();
		response.setMessage(configuration.file().creation().message());
		response.setIdentifier(file.identifier);
		LOGGER.log(Level.FINE, "Fichier créé. {0}", file.identifier);
		logClient.create(String.format("Fichier créé. %s", file.identifier), audit.getWho(), audit.getSession());
		return response;
	}
	
	/**
	 * The digest algorithm name comes from configuration; both the creation duplicate check and
	 * getIdentifierByBytes call this, so changing that setting changes which stored hashes can
	 * match.
	 */
	String computeHash(byte[] bytes) {
		return byteHelper.digestToString(bytes, configuration.file().bytes().sha());
	}
	
	/**
	 * Unlike validateGetByIdentifierInputs, no belonging check is made here; the byte lookup in
	 * getBytes is keyed on both the owner and file identifiers instead.
	 */
	Object[] validateGetBytesInputs(FileService.GetBytesRequestDto request) {
		Owner owner = null;
		File file = null;
		StringList messages = new StringList();
		Boolean requestNotValid = validateRequest(request, messages);
		if(!Boolean.TRUE.equals(requestNotValid)) {
			owner = ownerValidator.validateInstanceByIdentifier(request.getOwnerIdentifier(), messages);
			file = fileValidator.validateInstanceByIdentifier(request.getIdentifier(), messages);
		}
		throwInputValidationException(messages);
		LOGGER.log(Level.FINE, "Entreés validées. {0}", request);
		return new Object[] {owner,file};
	}
	
	public byte[] getBytes(FileService.GetBytesRequestDto request) {
		Object[] array = validateGetBytesInputs(request);
		Owner owner = (Owner) array[0];
		File file = (File) array[1];
		byte[] bytes = fileBytesPersistence.getBytesByOwnerIdentifierByIdentifier(owner.identifier, file.identifier);
		LOGGER.log(Level.FINE, "Octets de fichier obtenus. propriétaire = {0}, fichier = {1}, #octets = {2}", 
				new Object[] {owner.identifier,file.identifier,bytes.length});
		// This audit carries only who and a session (a new one if blank) and is not persisted; it
		// only feeds the log entry.
		Audit audit = new Audit().setWho(request.getAuditWho()).sessionIsNewIfBlank(request.getAuditSession());
		logClient.create(String.format("Octets de fichier obtenus. propriétaire = %s, fichier = %s, #octets = %s", owner.identifier, file.identifier,bytes.length)
				, audit.getWho(), audit.getSession());
		return bytes;
	}
	
	Object[] validateGetByIdentifierInputs(FileService.GetByIdentifierRequestDto request) {
		Owner owner = null;
		File file = null;
		StringList messages = new StringList();
		Boolean requestNotValid = validateRequest(request, messages);
		if(!Boolean.TRUE.equals(requestNotValid)) {
			owner = ownerValidator.validateInstanceByIdentifier(request.getOwnerIdentifier(), messages);
			file = fileValidator.validateInstanceByIdentifier(request.getIdentifier(), messages);
			fileValidator.validateBelonging(owner, file, messages);
		}
		throwInputValidationException(messages);
		LOGGER.log(Level.FINE, "Entreés validées. {0}", request);
		return new Object[] {owner,file};
	}
	
	public FileDto getByIdentifier(FileService.GetByIdentifierRequestDto request) {
		Object[] array = validateGetByIdentifierInputs(request);
		Owner owner = (Owner) array[0];
		File file = (File) array[1];
		// Only identifier, name and content type go into the DTO; size, hash and owner are not
		// exposed.
		FileDto dto = new FileDto().setIdentifier(file.identifier).setName(file.getName()).setContentType(file.getContentType());
		LOGGER.log(Level.FINE, "Fichier obtenu par identifiant propriétaire et identifiant. {0}", dto.getIdentifier());
		Audit audit = new Audit().setWho(request.getAuditWho()).sessionIsNewIfBlank(request.getAuditSession());
		logClient.create(String.format("Fichier obtenu. propriétaire = %s, fichier = %s", owner.identifier, file.identifier), audit.getWho(), audit.getSession());
		return dto;
	}
	
	/**
	 * Returns just the owner, since the caller computes the hash itself once validation has
	 * passed.
	 */
	Owner validateGetIdentifierByBytesInputs(FileService.GetIdentifierByBytesRequestDto request) {
		Owner owner = null;
		StringList messages = new StringList();
		Boolean requestNotValid = validateRequest(request, messages);
		if(!Boolean.TRUE.equals(requestNotValid)) {
			owner = ownerValidator.validateInstanceByIdentifier(request.getOwnerIdentifier(), messages);
			fileValidator.validateBytesEmpty(request.getBytes(), messages);
		}
		throwInputValidationException(messages);
		LOGGER.log(Level.FINE, "Entreés validées. {0}", request);
		return owner;
	}
	
	public String getIdentifierByBytes(FileService.GetIdentifierByBytesRequestDto request) {
		Owner owner = validateGetIdentifierByBytesInputs(request);
		// Same digest as at creation, so bytes identical to a stored file of this owner produce
		// that file's stored hash.
		String hash = computeHash(request.getBytes());
		String identifier = filePersistence.getIdentifierByOwnerIdentifierByHash(request.getOwnerIdentifier(), hash);
		LOGGER.log(Level.FINE, "Identifiant fichier obtenu. propriétaire = {0}, #octets = {1}, hash = {2}, identifiant = {3}", 
				new Object[] {owner.identifier,request.getBytes().length,hash,identifier});
		Audit audit = new Audit().setWho(request.getAuditWho()).sessionIsNewIfBlank(request.getAuditSession());
		logClient.create(String.format("Identifiant fichier obtenu. propriétaire = %s, identifiant = %s", owner.identifier, identifier), audit.getWho(), audit.getSession());
		return identifier;
	}
	
}
