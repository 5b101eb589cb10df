/*
 * Validates owners through the generic identifiable, codable and namable validator base, supplying
 * only the owner persistence, exposed through a Lombok-generated getter.
 */
package ci.gouv.dgbf.system.file.server.impl.business;

import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableCodableNamableValidator;
import ci.gouv.dgbf.system.file.server.impl.persistence.Owner;
import ci.gouv.dgbf.system.file.server.impl.persistence.OwnerPersistence;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import lombok.Getter;

@Getter @ApplicationScoped
public class OwnerValidator extends AbstractIdentifiableCodableNamableValidator<Owner> {

	@Inject private OwnerPersistence persistence;

}
