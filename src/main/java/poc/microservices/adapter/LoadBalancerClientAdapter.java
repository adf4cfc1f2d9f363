/*
 * Base for adapters that pick a service instance by id through the LoadBalancerClient and call it
 * with the injected RestTemplate.
 */
package poc.microservices.adapter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.context.annotation.Bean;
import org.springframework.web.client.RestTemplate;

public abstract class LoadBalancerClientAdapter
{
	@Autowired
	RestTemplate restTemplate;

	@Autowired
	LoadBalancerClient loadBalancer;

	/**
	 * Supplies a plain RestTemplate bean for injection.
	 */
	@Bean
	public RestTemplate restTemplate()
	{
		return new RestTemplate();
	}

	/**
	 * Subclasses treat a null result as meaning no instance is available.
	 */
	public ServiceInstance getServiceInstance(String serviceId)
	{
		return this.loadBalancer.choose(serviceId);
	}
}
