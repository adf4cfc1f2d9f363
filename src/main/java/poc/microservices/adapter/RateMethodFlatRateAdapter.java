/*
 * Posts a node to one load-balanced instance of the flat-rate method service and returns the node
 * parsed from its reply. Both the URL template and the service id are configurable, with defaults.
 */
package poc.microservices.adapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

import poc.microservices.model.Node;

@Component("rateMethodFlatRateAdapter")
public class RateMethodFlatRateAdapter extends LoadBalancerClientAdapter
{
	private static final Logger log = LoggerFactory.getLogger(RateMethodFlatRateAdapter.class);

	/**
	 * The {host} and {port} placeholders are filled, in that order, from the chosen instance's
	 * host and port when postForEntity runs.
	 */
	@Value("${poc.ratemethodflatrate.url:http://{host}:{port}/ratemethod-flatrate}")
	private String rateMethodFlatRateUrl;

	@Value("${poc.distancecalculator.serviceid:ratemethod-flatrate}")
	private String serviceId;

	public Node calculateRate(Node node)
	{
		ServiceInstance serverInstance = this.loadBalancer.choose(this.serviceId);
		// Without this check, the later getHost call would fail with a NullPointerException
		// instead of this message.
		if (serverInstance == null)
		{
			log.error(this.serviceId + " instance not found");
			throw new IllegalStateException("no ratemethod-flatrate-service instance found");
		}
		log.info(this.serviceId + " url " + serverInstance.getUri());

		ResponseEntity<Node> response = this.restTemplate.postForEntity(this.rateMethodFlatRateUrl, node, Node.class, serverInstance.getHost(), serverInstance.getPort());
		return response.getBody();
	}
}
