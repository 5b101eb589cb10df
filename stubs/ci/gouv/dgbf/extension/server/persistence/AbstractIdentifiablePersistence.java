// Stand-in for the extension library's AbstractIdentifiablePersistence (the library cannot be had): creates and reads entities by identifier.
package ci.gouv.dgbf.extension.server.persistence;

import jakarta.annotation.PostConstruct;
import jakarta.persistence.EntityManager;

public abstract class AbstractIdentifiablePersistence<T> {

	protected String name;

	public abstract EntityManager getEntityManager();

	protected abstract Class<T> getIdentifiableClass();

	@PostConstruct
	void postConstruct() {
		initialize();
	}

	protected void initialize() {
		name = getIdentifiableClass().getSimpleName();
	}

	public String getName() {
		return name;
	}

	protected String getEntityName() {
		return getEntityManager().getMetamodel().entity(getIdentifiableClass()).getName();
	}

	public void create(T identifiable) {
		getEntityManager().persist(identifiable);
	}

	public T readByIdentifier(String identifier) {
		return getEntityManager().find(getIdentifiableClass(), identifier);
	}
}
