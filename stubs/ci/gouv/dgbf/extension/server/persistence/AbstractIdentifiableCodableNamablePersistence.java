// Stand-in for the extension library's AbstractIdentifiableCodableNamablePersistence (the library cannot be had): only the members this service calls.
package ci.gouv.dgbf.extension.server.persistence;

public abstract class AbstractIdentifiableCodableNamablePersistence<T> extends AbstractIdentifiablePersistence<T> {

	public boolean isExistByCode(String code) {
		return getEntityManager().createQuery("SELECT COUNT(t) FROM " + getEntityName() + " t WHERE t.code = :code", Long.class)
				.setParameter("code", code).getSingleResult() > 0;
	}
}
