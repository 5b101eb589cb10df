/*
 * Exercises the owner endpoints over HTTP in a running Quarkus application. createOwner posts a
 * body nesting code and name under data and returns the new identifier, and FileServiceTest also
 * uses it to set up owners; assertExistence checks the plain true or false answer of the existence
 * query. The tests cover creation followed by an existence check, and the 400 answers for missing
 * or blank input.
 */
package ci.gouv.dgbf.system.file.server.impl.service;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.notNullValue;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;

import org.junit.jupiter.api.Test;

@QuarkusTest
class OwnerServiceTest {

	static String createOwner(String code,String name) {
		return given().contentType(ContentType.JSON).body(String.format("{\"data\":{\"code\":\"%s\",\"name\":\"%s\"},\"auditWho\":\"test\"}", code, name))
				.post("/proprietaires").then().statusCode(201).body("message", notNullValue()).extract().path("identifier");
	}

	static void assertExistence(String code,boolean exist) {
		// The body is compared as text, so the endpoint must answer the literal true or false.
		given().queryParam("code", code).queryParam("auditWho", "test").get("/proprietaires/existence")
			.then().statusCode(200).body(equalTo(String.valueOf(exist)));
	}

	@Test
	void create_thenExistenceByCode() {
		assertExistence("OWNER-TEST", false);
		createOwner("OWNER-TEST", "Propriétaire");
		assertExistence("OWNER-TEST", true);
	}

	@Test
	void create_answersBadRequestWithItsMessages() {
		// Without a body the request itself is missing, and only that message is checked.
		given().contentType(ContentType.JSON).post("/proprietaires").then().statusCode(400).body(containsString("La requête est obligatoire"));
		given().contentType(ContentType.JSON).body("{\"auditWho\":\"test\"}").post("/proprietaires")
			.then().statusCode(400).body(equalTo("Les données sont obligatoires"));
		// No auditWho is sent here, so three messages arrive, one a line, in the order code, name,
		// audit user.
		given().contentType(ContentType.JSON).body("{\"data\":{\"code\":\" \",\"name\":\"\"}}").post("/proprietaires").then().statusCode(400)
			.body(equalTo("Le code est obligatoire\nLe nom est obligatoire\nLe nom d'utilisateur d'audit est obligatoire"));
		// The existence query also refuses a request without auditWho.
		given().queryParam("code", "X").get("/proprietaires/existence").then().statusCode(400)
			.body(equalTo("Le nom d'utilisateur d'audit est obligatoire"));
	}
}
