// Stand-in for the extension library's AbstractIdentifiableAuditable (the library cannot be had): an entity identified by a string and audited.
package ci.gouv.dgbf.extension.server.persistence.entity;

import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

import java.util.UUID;

@MappedSuperclass
public abstract class AbstractIdentifiableAuditable {

	@Id @Column(name = "identifiant") public String identifier;

	@Embedded public Audit audit;

	public AbstractIdentifiableAuditable generateIdentifier() {
		return setIdentifier(UUID.randomUUID().toString());
	}

	public AbstractIdentifiableAuditable setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	public AbstractIdentifiableAuditable setAudit(Audit audit) {
		this.audit = audit;
		return this;
	}
}
