/*
 * Adds file-specific checks to the generic identifiable validator: presence of name and content,
 * duplicate content per owner, and whether an owner holds a given file. Each check appends its
 * message to the caller's StringList and returns true when the problem is found, leaving the
 * decision to throw to the caller.
 */
package ci.gouv.dgbf.system.file.server.impl.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableValidator;
import ci.gouv.dgbf.system.file.server.impl.persistence.File;
import ci.gouv.dgbf.system.file.server.impl.persistence.FilePersistence;
import ci.gouv.dgbf.system.file.server.impl.persistence.Owner;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.Getter;

@Getter @ApplicationScoped
public class FileValidator extends AbstractIdentifiableValidator<File> {

	private static final Logger LOGGER = Logger.getLogger(FileValidator.class.getName());
	
	@Inject private FilePersistence persistence;
	
	/**
	 * count stays 0 when owner or file is null, so a missing owner or file also adds the not-owned
	 * message alongside its own not-found message.
	 */
	Boolean validateBelonging(Owner owner,File file,StringList messages) {
		Long count = 0l;
		if(owner!=null && file!=null) {
			count = persistence.countByOwnerIdentifierByIdentifier(owner.identifier, file.identifier);
		}
		Boolean isDoesNotBelong = messages.addIfTrue(count == 0, "Le propriétaire ne possède pas le fichier");
		LOGGER.log(Level.FINER, "Appartenance fichier validée. identifiant propriétaire = {0}, identifiant fichier = {1}, n''appartient pas = {2}"
				, new Object[] {owner==null ? null : owner.identifier,file==null ? null : file.identifier,isDoesNotBelong});
		return isDoesNotBelong;
	}
	
	Boolean validateNameBlank(String name,StringList messages) {
		Boolean isBlank = messages.addIfBlank(name, "Le nom du fichier est obligatoire");
		LOGGER.log(Level.FINER, "Blanc du nom validé. nom = {0}, est blanc = {1}", new Object[] {name, isBlank});
		return isBlank;
	}
	
	Boolean validateBytesEmpty(byte[] bytes,StringList messages) {
		Boolean isEmpty = messages.addIfPrimitivesBytesArrayEmpty(bytes, "Le contenu du fichier est obligatoire");
		LOGGER.log(Level.FINER, "Vide du contenu validé. nombre octets = {0}, est vide = {1}"
				, new Object[] {bytes==null ? 0 : bytes.length, isEmpty});
		return isEmpty;
	}
	
	/**
	 * Any existing file of this owner with the same hash (count 1 or more) is reported as content
	 * that already exists.
	 */
	Boolean validateHash(String ownerIdentifier,String hash,StringList messages) {
		Long hashCount = persistence.countByOwnerIdentifierByHash(ownerIdentifier, hash);
		return messages.addIfGreaterThan(hashCount, 0l, "Le contenu du fichier existe déja");
	}
	
	/**
	 * The hash is computed only when the bytes are present, otherwise null is returned; it is
	 * returned even when it duplicates a stored one, because the added message alone marks the
	 * failure.
	 */
	String validateBytesAndHash(String ownerIdentifier,byte[] bytes,StringList messages,Function<byte[], String> hashComputationFunction) {
		String hash = null;
		Boolean isBytesArrayEmpty = validateBytesEmpty(bytes, messages);
		if(!Boolean.TRUE.equals(isBytesArrayEmpty)) {
			hash = hashComputationFunction.apply(bytes);
			validateHash(ownerIdentifier,hash, messages);
		}
		return hash;
	}
}
