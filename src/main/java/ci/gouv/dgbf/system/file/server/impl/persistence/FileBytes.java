/*
 * Maps a file's raw content to table TA_CONTENU as a large object, held in a separate row from the
 * File metadata. Its single named query returns the bytes only when a File with the same
 * identifier belongs to the given owner.
 */
package ci.gouv.dgbf.system.file.server.impl.persistence;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableAuditable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Lob;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * With fluent = true, Lombok generates bytes() and bytes(byte[]) instead of getBytes/setBytes, and
 * chain = true makes that setter return this.
 */
@Entity(name = FileBytes.ENTITY_NAME)
@Table(name = FileBytes.TABLE_NAME)
@NamedQueries(value = {
	@NamedQuery(name = FileBytes.QUERY_READ_BYTES_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_IDENTIFIER
		, query = FileBytes.QUERY_READ_BYTES_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_VALUE)
})
@Getter @Setter @Accessors(fluent = true,chain=true)
public class FileBytes extends AbstractIdentifiableAuditable {

	@Lob @Column(name = COLUMN_BYTES,nullable = false,updatable = false) @NotNull 
	public byte[] bytes;
	
	public static final String ENTITY_NAME = "FileBytes";
	public static final String TABLE_NAME = "TA_CONTENU";
	
	public static final String FIELD_BYTES = "bytes";
	
	public static final String COLUMN_BYTES = "octets";
	
	public static final String QUERY_READ_BYTES_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_IDENTIFIER = ENTITY_NAME+".readBytesByOwnerIdentifierByIdentifier";
	// The join on equal identifiers ties content to metadata. A FileBytes row with no File of the
	// same identifier, or whose File has another owner, yields no result.
	public static final String QUERY_READ_BYTES_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_VALUE = "SELECT t.bytes FROM FileBytes t JOIN File f ON f.identifier = t.identifier WHERE t.identifier = :identifier AND f.owner.identifier = :ownerIdentifier";
	
	@Override
	public FileBytes setIdentifier(String identifier) {
		return (FileBytes)super.setIdentifier(identifier);
	}
	
	@Override
	public FileBytes setAudit(Audit audit) {
		return (FileBytes)super.setAudit(audit);
	}
	
}
