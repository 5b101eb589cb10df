/*
 * Maps file owners to table TA_PROPRIETAIRE, with all persistent fields inherited from the base
 * entity; File rows reference it through the proprietaire column, and queries filter on its
 * identifier.
 */
package ci.gouv.dgbf.system.file.server.impl.persistence;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableCodableNamableAuditable;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity(name = Owner.ENTITY_NAME)
@Table(name = Owner.TABLE_NAME)
public class Owner extends AbstractIdentifiableCodableNamableAuditable {

	public static final String ENTITY_NAME = "Owner";
	public static final String TABLE_NAME = "TA_PROPRIETAIRE";

}
