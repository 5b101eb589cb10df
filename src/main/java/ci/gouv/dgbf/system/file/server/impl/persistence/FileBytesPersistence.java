/*
 * Stores file content and reads it back for one owner through the FileBytes named query, using the
 * injected EntityManager.
 */
package ci.gouv.dgbf.system.file.server.impl.persistence;

import ci.gouv.dgbf.extension.core.Constant;
import ci.gouv.dgbf.extension.server.persistence.query.SingleResultGetter;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;

import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class FileBytesPersistence {

	private static final Logger LOGGER = Logger.getLogger(FileBytesPersistence.class.getName());
	
	@Inject EntityManager entityManager;
	
	/**
	 * Relies on the caller's transaction, because persist only schedules the insert, which is
	 * written on flush or commit.
	 */
	public void create(FileBytes fileBytes) {
		entityManager.persist(fileBytes);
		LOGGER.log(Level.FINE, "Octets de fichier créé. {0}",fileBytes.identifier);
	}
	
	public byte[] getBytesByOwnerIdentifierByIdentifier(String ownerIdentifier,String identifier) {
		byte[] bytes =  (byte[]) new SingleResultGetter(entityManager.createNamedQuery(FileBytes.QUERY_READ_BYTES_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_IDENTIFIER
				, Object.class).setParameter(File.QUERY_PARAMETER_OWNER_IDENTIFIER, ownerIdentifier).setParameter("identifier", identifier)).get();
		// A null result from the getter is replaced by Constant.PRIMITIVES_BYTES_ARRAY, so neither
		// callers nor the log below dereference null.
		if(bytes == null)
			bytes = Constant.PRIMITIVES_BYTES_ARRAY;
		LOGGER.log(Level.FINE, "Octets de fichier obtenus par identifiant propriétaire et identifiant. #{0}",bytes.length);
		return bytes;		
	}
	
}
