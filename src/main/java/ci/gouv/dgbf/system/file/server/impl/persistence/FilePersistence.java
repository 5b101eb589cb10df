/*
 * Provides owner-scoped File lookups on top of the generic identifiable persistence base: counts
 * by identifier or by hash, and the identifier of the file holding a given hash. Each method runs
 * a File named query through SingleResultGetter and logs the result at FINE.
 */
package ci.gouv.dgbf.system.file.server.impl.persistence;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.query.SingleResultGetter;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;

import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.Getter;

@ApplicationScoped @Getter
public class FilePersistence extends AbstractIdentifiablePersistence<File> {

	private static final Logger LOGGER = Logger.getLogger(FilePersistence.class.getName());
	
	@Inject private EntityManager entityManager;
	
	@Override
	protected void initialize() {
		super.initialize();
		// This is set after super.initialize() so the label replaces any value the base assigned.
		name = "fichier";
		LOGGER.log(Level.CONFIG, "Instance initialisée.");
	}

	protected Class<File> getIdentifiableClass() {
		return File.class;
	}
	
	public Long countByOwnerIdentifierByIdentifier(String ownerIdentifier,String identifier) {
		// The literal "identifier" must match the :identifier placeholder in the query text. A
		// count of 0 means the file is absent or belongs to another owner.
		Long count =  (Long) new SingleResultGetter(entityManager.createNamedQuery(File.QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_IDENTIFIER
				, Long.class).setParameter(File.QUERY_PARAMETER_OWNER_IDENTIFIER, ownerIdentifier).setParameter("identifier", identifier)).get();
		LOGGER.log(Level.FINE, "Fichier compté par identifiant propriétaire et identifiant. #{0}",count);
		return count;		
	}
	
	public String getIdentifierByOwnerIdentifierByHash(String ownerIdentifier,String hash) {
		// Owner and hash are unique together, so at most one identifier matches; when none does,
		// the result is whatever the getter yields.
		String identifier =  (String) new SingleResultGetter(entityManager.createNamedQuery(File.QUERY_READ_IDENTIFIER_BY_OWNER_IDENTIFIER_BY_HASH_IDENTIFIER
				, String.class).setParameter(File.QUERY_PARAMETER_OWNER_IDENTIFIER, ownerIdentifier).setParameter("hash", hash)).get();
		LOGGER.log(Level.FINE, "Identifiant fichier obtenu par identifiant propriétaire et hash. {0}",identifier);
		return identifier;		
	}
	
	public Long countByOwnerIdentifierByHash(String ownerIdentifier,String hash) {
		Long count =  (Long) new SingleResultGetter(entityManager.createNamedQuery(File.QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_HASH_IDENTIFIER
				, Long.class).setParameter(File.QUERY_PARAMETER_OWNER_IDENTIFIER, ownerIdentifier).setParameter("hash", hash)).get();
		LOGGER.log(Level.FINE, "Identifiant compté par identifiant propriétaire et hash. #{0}",count);
		return count;		
	}
	
}
