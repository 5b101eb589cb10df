// Stand-in for the extension library's AbstractIdentifiableValidator (the library cannot be had): checks shared by the validators.
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;

public abstract class AbstractIdentifiableValidator<T> {

	protected abstract AbstractIdentifiablePersistence<T> getPersistence();

	/**
	 * The entity, or null with a message when the identifier is blank or unknown.
	 */
	public T validateInstanceByIdentifier(String identifier,StringList messages) {
		if(messages.addIfBlank(identifier, String.format("L'identifiant de %s est obligatoire", getPersistence().getName())))
			return null;
		T instance = getPersistence().readByIdentifier(identifier);
		messages.addIfTrue(instance == null, String.format("%s identifié par %s n'existe pas", getPersistence().getName(), identifier));
		return instance;
	}

	public Boolean validateNullity(Object object,StringList messages) {
		return messages.addIfTrue(object == null, "Les données sont obligatoires");
	}
}
