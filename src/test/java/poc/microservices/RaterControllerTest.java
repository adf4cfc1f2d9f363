/*
 * Checks end to end that POST /rater makes two downstream POSTs, first to the flat-rate service on
 * port 8081 and then to the rate repository on port 8082, each carrying actualRate 7, and then
 * answers 200. The application runs on a random port and is called through TestRestTemplate. The
 * context's RestTemplate bean is bound to a mock server, so no downstream request leaves the
 * process.
 */
package poc.microservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.jsonPath;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.method;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestTemplate;

import poc.microservices.model.Node;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
class RaterControllerTest
{
	@Autowired
	private RestTemplate restTemplate;

	@Autowired
	private TestRestTemplate client;

	@Test
	void postsNodeToFlatRateThenRepositoryAndRepliesWithRate()
	{
		// Binding swaps the bean's request factory, so calls the application makes through this
		// same bean meet these expectations, matched in declared order.
		MockRestServiceServer services = MockRestServiceServer.bindTo(this.restTemplate).build();
		for (String url : List.of("http://localhost:8081/ratemethod-flatrate", "http://localhost:8082/rate-repository"))
		{
			services.expect(requestTo(url)).andExpect(method(HttpMethod.POST)).andExpect(jsonPath("$.actualRate").value(7))
					.andRespond(withSuccess("{\"actualRate\":7}", MediaType.APPLICATION_JSON));
		}
		Node node = new Node();
		node.setActualRate(7);

		ResponseEntity<Node> response = this.client.postForEntity("/rater", node, Node.class);

		// Fails if either expected POST was never made.
		services.verify();
		assertEquals(HttpStatus.OK, response.getStatusCode());
		// The returned rate need not be the 7 sent or mocked; it only has to be one of these five
		// values.
		assertTrue(List.of(100, 200, 300, 400, 500).contains(response.getBody().getActualRate()));
	}
}
