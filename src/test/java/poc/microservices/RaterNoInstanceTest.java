/*
 * Checks that with the rate-repository service id overridden to unknown-service, POST /rater still
 * calls the flat-rate service but answers 500 and returns no node.
 */
package poc.microservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestTemplate;

import poc.microservices.model.Node;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT, properties = "poc.raterepository.serviceid=unknown-service")
class RaterNoInstanceTest
{
	@Autowired
	private RestTemplate restTemplate;

	@Autowired
	private TestRestTemplate client;

	@Test
	void answers500AndSetsNoRateWhenRepositoryHasNoInstance()
	{
		MockRestServiceServer services = MockRestServiceServer.bindTo(this.restTemplate).build();
		// Only the flat-rate call is expected, and it gets an empty JSON object back; any other
		// request reaching the mock fails the test.
		services.expect(requestTo("http://localhost:8081/ratemethod-flatrate")).andRespond(withSuccess("{}", MediaType.APPLICATION_JSON));

		// A fresh Node posts actualRate 0, and reading the reply as a String keeps the raw error
		// body.
		ResponseEntity<String> response = this.client.postForEntity("/rater", new Node(), String.class);

		services.verify();
		assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, response.getStatusCode());
		// The error body must not contain an actualRate field, which shows that no node was
		// returned.
		assertFalse(response.getBody().contains("actualRate"));
	}
}
