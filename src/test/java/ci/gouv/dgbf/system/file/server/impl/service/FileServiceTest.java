/*
 * Drives the file endpoints over HTTP with REST Assured inside a running Quarkus application,
 * creating each test's owners through OwnerServiceTest.createOwner and its files through create or
 * createFile. File bytes travel base64-encoded inside hand-built JSON, and reads pass the owner,
 * the file identifier and auditWho as query parameters. The tests check returned bytes and
 * information, lookup by content, content type detection when the type is blank, and the statuses
 * and messages each validation rule produces.
 */
package ci.gouv.dgbf.system.file.server.impl.service;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.emptyString;
import static org.hamcrest.Matchers.equalTo;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.restassured.response.ValidatableResponse;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.junit.jupiter.api.Test;

@QuarkusTest
class FileServiceTest {

	/**
	 * Fixed content that create_detectsBlankContentType expects the server to report as image/png.
	 */
	static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

	static ValidatableResponse create(String ownerIdentifier,String name,String contentType,byte[] bytes) {
		// Arguments go into the JSON unescaped, so they must hold no double quote or backslash;
		// auditSession is left out of the body.
		return given().contentType(ContentType.JSON).body(String.format("{\"ownerIdentifier\":\"%s\",\"name\":\"%s\",\"contentType\":\"%s\",\"bytes\":\"%s\",\"auditWho\":\"test\"}"
				, ownerIdentifier, name, contentType, Base64.getEncoder().encodeToString(bytes))).post("/fichiers").then();
	}

	static String createFile(String ownerIdentifier,String name,String contentType,byte[] bytes) {
		// Asserts status 201 and the message Fichier créé, then returns the identifier field of
		// the JSON answer; any other outcome fails the calling test.
		return create(ownerIdentifier, name, contentType, bytes).statusCode(201).body("message", equalTo("Fichier créé")).extract().path("identifier");
	}

	static ValidatableResponse get(String path,String ownerIdentifier,String identifier) {
		// Serves both the informations and octets paths, always sending auditWho as test.
		return given().queryParam("ownerIdentifier", ownerIdentifier).queryParam("identifier", identifier).queryParam("auditWho", "test").get(path).then();
	}

	static ValidatableResponse getIdentifierByBytes(String ownerIdentifier,byte[] bytes) {
		return given().contentType(ContentType.JSON).body(String.format("{\"ownerIdentifier\":\"%s\",\"bytes\":\"%s\",\"auditWho\":\"test\"}"
				, ownerIdentifier, Base64.getEncoder().encodeToString(bytes))).post("/fichiers/identifiant").then();
	}

	static byte[] unique() {
		// A random UUID's text as UTF-8 bytes, 36 of them, so each call gives content no earlier
		// file holds; this matters because the server refuses content an owner already stored.
		return UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
	}

	@Test
	void create_detectsBlankContentType() {
		String owner = OwnerServiceTest.createOwner("FILE-CREATE", "Propriétaire");
		// An empty content type leaves the server to detect one from the bytes.
		String identifier = createFile(owner, "image.png", "", PNG);
		get("/fichiers/informations", owner, identifier).statusCode(200).body("contentType", equalTo("image/png"));
	}

	@Test
	void getBytes() {
		String owner = OwnerServiceTest.createOwner("FILE-BYTES", "Propriétaire");
		byte[] bytes = unique();
		String identifier = createFile(owner, "texte.txt", "text/plain", bytes);
		// The octets endpoint must give back exactly the uploaded bytes, typed
		// application/octet-stream.
		assertArrayEquals(bytes, get("/fichiers/octets", owner, identifier).statusCode(200).contentType("application/octet-stream").extract().asByteArray());
	}

	@Test
	void getByIdentifier() {
		String owner = OwnerServiceTest.createOwner("FILE-INFO", "Propriétaire");
		String identifier = createFile(owner, "texte.txt", "text/plain", unique());
		get("/fichiers/informations", owner, identifier).statusCode(200)
			.body("identifier", equalTo(identifier)).body("name", equalTo("texte.txt")).body("contentType", equalTo("text/plain"));
	}

	@Test
	void getIdentifierByBytes() {
		String owner = OwnerServiceTest.createOwner("FILE-FIND", "Propriétaire");
		byte[] bytes = unique();
		String identifier = createFile(owner, "texte.txt", "text/plain", bytes);
		// Known content yields the identifier it was stored under, while unknown content still
		// answers 200, but with an empty body instead of an error.
		getIdentifierByBytes(owner, bytes).statusCode(200).body(equalTo(identifier));
		getIdentifierByBytes(owner, unique()).statusCode(200).body(emptyString());
	}

	@Test
	void rules() {
		String owner = OwnerServiceTest.createOwner("FILE-RULES", "Propriétaire");
		String other = OwnerServiceTest.createOwner("FILE-RULES-OTHER", "Autre");
		byte[] bytes = unique();
		// Every check below reuses this one file; the final reads expect 400 for an unknown
		// identifier or for information asked by another owner, but 200 with an empty body when
		// another owner asks for the bytes.
		String identifier = createFile(owner, "texte.txt", "text/plain", bytes);

		// A blank name and empty bytes are reported together, one message per line with the name
		// first, so validation gathers every failure before answering 400.
		create(owner, " ", "text/plain", new byte[0]).statusCode(400).body(equalTo("Le nom du fichier est obligatoire\nLe contenu du fichier est obligatoire"));
		// The same bytes are refused for the same owner even under a new name, yet the next line
		// shows another owner may store them.
		create(owner, "copie.txt", "text/plain", bytes).statusCode(400).body(equalTo("Le contenu du fichier existe déja"));
		createFile(other, "copie.txt", "text/plain", bytes);
		// An unknown owner identifier is rejected with a message naming it.
		create("inconnu", "texte.txt", "text/plain", bytes).statusCode(400).body(containsString("inconnu n'existe pas"));
		// Lookup by content also requires non-empty bytes.
		getIdentifierByBytes(owner, new byte[0]).statusCode(400).body(equalTo("Le contenu du fichier est obligatoire"));

		get("/fichiers/informations", owner, "inconnu").statusCode(400).body(containsString("inconnu n'existe pas"));
		get("/fichiers/informations", other, identifier).statusCode(400).body(containsString("ne possède pas"));
		get("/fichiers/octets", owner, "inconnu").statusCode(400).body(containsString("inconnu n'existe pas"));
		get("/fichiers/octets", other, identifier).statusCode(200).body(emptyString());
	}
}
