// Stand-in for the extension library's AbstractIdentifiableCodableNamableValidator (the library cannot be had): only the members this service calls.
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;

public abstract class AbstractIdentifiableCodableNamableValidator<T> extends AbstractIdentifiableValidator<T> {

	public Boolean validateCode(String code,StringList messages) {
		return messages.addIfBlank(code, "Le code est obligatoire");
	}

	public Boolean validateName(String name,StringList messages) {
		return messages.addIfBlank(name, "Le nom est obligatoire");
	}
}
