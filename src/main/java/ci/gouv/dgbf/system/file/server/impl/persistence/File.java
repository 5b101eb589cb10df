/*
 * Maps a stored file's metadata (name, content type, hash, byte count and owning Owner) to table
 * TA_FICHIER. It also declares the JPQL lookups that FilePersistence runs by owner identifier plus
 * either file identifier or hash. Every mapped column is non-nullable and non-updatable, so values
 * must be set before persisting and later changes are not written.
 */
package ci.gouv.dgbf.system.file.server.impl.persistence;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableAuditable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * The JPQL strings refer to entity name File, taken from ENTITY_NAME. The unique constraint is
 * built from COLUMN_OWNER and COLUMN_HASH, so inserting a second file with the same hash for one
 * owner fails and each hash query yields zero or one row. With chain = true, Lombok setters return
 * this, so calls such as setName(...).setHash(...) can be chained.
 */
@Entity(name = File.ENTITY_NAME)
@Table(name = File.TABLE_NAME, uniqueConstraints = {
		@UniqueConstraint(name = "UK1_proprietaire_hash", columnNames = {File.COLUMN_OWNER,File.COLUMN_HASH})
})
@NamedQueries(value = {
	@NamedQuery(name = File.QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_IDENTIFIER
	, query = File.QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_VALUE)	
	,@NamedQuery(name = File.QUERY_READ_IDENTIFIER_BY_OWNER_IDENTIFIER_BY_HASH_IDENTIFIER
			, query = File.QUERY_READ_IDENTIFIER_BY_OWNER_IDENTIFIER_BY_HASH_VALUE)
	,@NamedQuery(name = File.QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_HASH_IDENTIFIER
			, query = File.QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_HASH_VALUE)		
})
@Getter @Setter @Accessors(chain = true)
public class File extends AbstractIdentifiableAuditable {

	@Column(name = COLUMN_NAME,nullable = false,updatable = false)
	private String name;
	
	@Column(name = COLUMN_CONTENT_TYPE,nullable = false,updatable = false)
	private String contentType;
	
	@Column(name = COLUMN_HASH,nullable = false,updatable = false)
	private String hash;
	
	// The byte count is stored as Integer, so sizes above Integer.MAX_VALUE (2147483647) cannot be
	// represented.
	@Column(name = COLUMN_NUMBER_OF_BYTES,nullable = false,updatable = false)
	private Integer numberOfBytes;
	
	// Many files may point at one Owner, and every named query filters on that owner's identifier
	// through t.owner.identifier.
	@JoinColumn(name = COLUMN_OWNER,nullable = false,updatable = false)
	@ManyToOne private Owner owner;
	
	public static final String FIELD_NAME = "name";
	public static final String FIELD_CONTENT_TYPE = "contentType";
	public static final String FIELD_HASH = "hash";
	public static final String FIELD_NUMBER_OF_BYTES = "numberOfBytes";
	public static final String FIELD_OWNER = "owner";
	
	public static final String ENTITY_NAME = "File";
	public static final String TABLE_NAME = "TA_FICHIER";
	
	public static final String COLUMN_NAME = "nom";
	public static final String COLUMN_CONTENT_TYPE = "type_contenu";
	public static final String COLUMN_HASH = "hash";
	public static final String COLUMN_NUMBER_OF_BYTES = "nombre_octets";
	public static final String COLUMN_OWNER = "proprietaire";
	
	// Shared name for the :ownerIdentifier placeholder, also used by FileBytesPersistence; the
	// :identifier and :hash placeholders are bound with literal strings in the persistence classes
	// instead.
	public static final String QUERY_PARAMETER_OWNER_IDENTIFIER = "ownerIdentifier";

	public static final String QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_IDENTIFIER = ENTITY_NAME+".countByOwnerIdentifierByIdentifier";
	public static final String QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_VALUE = "SELECT COUNT(t) FROM File t WHERE t.identifier = :identifier AND t.owner.identifier = :ownerIdentifier";
	public static final String QUERY_READ_IDENTIFIER_BY_OWNER_IDENTIFIER_BY_HASH_IDENTIFIER = ENTITY_NAME+".readByOwnerIdentifierByHash";
	// Selects only the identifier column, and the owner/hash unique constraint leaves at most one
	// match.
	public static final String QUERY_READ_IDENTIFIER_BY_OWNER_IDENTIFIER_BY_HASH_VALUE = "SELECT t.identifier FROM File t WHERE t.owner.identifier =:ownerIdentifier AND t.hash = :hash";
	public static final String QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_HASH_IDENTIFIER = ENTITY_NAME+".countByOwnerIdentifierByHash";
	public static final String QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_HASH_VALUE = "SELECT COUNT(t) FROM File t WHERE t.owner.identifier =:ownerIdentifier AND t.hash = :hash";
	
	// These overrides narrow the inherited return type to File, so chained calls keep the subtype
	// without casts at the call site.
	@Override
	public File generateIdentifier() {
		return (File)super.generateIdentifier();
	}
	
	@Override
	public File setIdentifier(String identifier) {
		return (File)super.setIdentifier(identifier);
	}
	
	@Override
	public File setAudit(Audit audit) {
		return (File)super.setAudit(audit);
	}
	
}
