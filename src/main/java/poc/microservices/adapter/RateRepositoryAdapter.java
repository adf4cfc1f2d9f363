/*
 * Posts a node to one load-balanced instance of the rate repository service, chosen by a
 * configurable service id, and returns the node it was given.
 */
package poc.microservices.adapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.stereotype.Component;

import poc.microservices.model.Node;

@Component("rateRepositoryAdapter")
public class RateRepositoryAdapter extends LoadBalancerClientAdapter
{
	private static final Logger log = LoggerFactory.getLogger(RateRepositoryAdapter.class);

	/**
	 * The chosen instance's host and port fill {host} and {port}, in that order.
	 */
	@Value("${poc.rate-repository.url:http://{host}:{port}/rate-repository}")
	private String billingElementsUrl;

	@Value("${poc.raterepository.serviceid:rate-repository}")
	private String serviceId;

	public Node getBillingElements(Node node)
	{
		ServiceInstance serverInstance = this.loadBalancer.choose(this.serviceId);
		if (serverInstance == null)
		{
			log.error(this.serviceId + " instance not found");
			throw new IllegalStateException(this.serviceId + " instance not found");
		}
		log.info(this.serviceId + " url " + serverInstance.getUri());

		// The reply body is parsed as a Node but not kept; the caller gets back its own argument.
		this.restTemplate.postForEntity(this.billingElementsUrl, node, Node.class, serverInstance.getHost(), serverInstance.getPort());
		return node;
	}
}
