/*
 * Builds a new Owner entity from an OwnerDto, copying only its code and name.
 */
package ci.gouv.dgbf.system.file.server.impl.business;

import ci.gouv.dgbf.system.file.server.api.OwnerDto;
import ci.gouv.dgbf.system.file.server.impl.persistence.Owner;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class OwnerMapper {

	/**
	 * A null dto fails with NullPointerException at the first getter call.
	 */
	public Owner mapFromDto(OwnerDto dto) {
		Owner owner = new Owner();
		owner.setCode(dto.getCode());
		owner.setName(dto.getName());
		return owner;
	}
}
