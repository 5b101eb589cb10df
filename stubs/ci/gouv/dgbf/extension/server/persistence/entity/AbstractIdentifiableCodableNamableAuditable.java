// Stand-in for the extension library's AbstractIdentifiableCodableNamableAuditable (the library cannot be had): adds a code and a name.
package ci.gouv.dgbf.extension.server.persistence.entity;

import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

@MappedSuperclass
@Getter @Setter
public abstract class AbstractIdentifiableCodableNamableAuditable extends AbstractIdentifiableAuditable {

	@Column(name = "code",nullable = false) private String code;

	@Column(name = "libelle",nullable = false) private String name;

}
