/*
 * Provides Owner persistence by binding the generic codable-namable persistence base to the Owner
 * class and giving it a label.
 */
package ci.gouv.dgbf.system.file.server.impl.persistence;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiableCodableNamablePersistence;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;

import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.Getter;

@ApplicationScoped @Getter
public class OwnerPersistence extends AbstractIdentifiableCodableNamablePersistence<Owner> {

	private static final Logger LOGGER = Logger.getLogger(OwnerPersistence.class.getName());
	
	@Inject private EntityManager entityManager;
	
	@Override
	protected void initialize() {
		super.initialize();
		// This is assigned after super.initialize() so the French label replaces whatever the base
		// set; getIdentifiableClass tells the base which entity to operate on.
		name = "propriétaire de fichier";
		LOGGER.log(Level.CONFIG, "Instance initialisée.");
	}

	protected Class<Owner> getIdentifiableClass() {
		return Owner.class;
	}
	
}
