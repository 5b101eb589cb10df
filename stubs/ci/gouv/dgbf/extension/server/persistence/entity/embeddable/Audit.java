// Stand-in for the extension library's Audit (the library cannot be had): who did what, when, through which functionality and session.
package ci.gouv.dgbf.extension.server.persistence.entity.embeddable;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import java.time.LocalDateTime;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Embeddable
@Getter @Setter @Accessors(chain = true)
public class Audit {

	@Column(name = "audit_identifiant") public String identifier;
	@Column(name = "audit_fonctionnalite") public String functionality;
	@Column(name = "audit_action") public String what;
	@Column(name = "audit_acteur") public String who;
	@Column(name = "audit_date") public LocalDateTime when;
	@Column(name = "audit_session") public String session;

	public Audit generateIdentifier() {
		identifier = UUID.randomUUID().toString();
		return this;
	}

	public Audit whatIsCreate() {
		what = "CREATION";
		return this;
	}

	public Audit whenIsNow() {
		when = LocalDateTime.now();
		return this;
	}

	public Audit sessionIsNewIfBlank(String session) {
		this.session = session == null || session.isBlank() ? UUID.randomUUID().toString() : session;
		return this;
	}
}
