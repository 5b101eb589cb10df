// Stand-in for the extension library's SingleResultGetter (the library cannot be had): the one result of a query, or null when there is none.
package ci.gouv.dgbf.extension.server.persistence.query;

import jakarta.persistence.Query;

import java.util.List;

public class SingleResultGetter {

	private final Query query;

	public SingleResultGetter(Query query) {
		this.query = query;
	}

	public Object get() {
		List<?> results = query.setMaxResults(1).getResultList();
		return results.isEmpty() ? null : results.get(0);
	}
}
