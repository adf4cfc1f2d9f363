/*
 * Rates a node by first calling two remote services through load-balanced adapters. It then sets
 * the node's actual rate to a random multiple of 100 and returns the same node instance it was
 * given.
 */
package poc.microservices;

import com.google.gson.Gson;

import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import poc.microservices.adapter.RateMethodFlatRateAdapter;
import poc.microservices.adapter.RateRepositoryAdapter;
import poc.microservices.model.Node;

@Service("raterServices")
public class RaterServices
{
	private static final Logger logger = LoggerFactory.getLogger(RaterServices.class);

	@Autowired
	private RateMethodFlatRateAdapter rateMethodFlatRateAdapter;

	@Autowired
	private RateRepositoryAdapter rateRepositoryAdapter;

	public Node rate(Node node)
	{
		logger.info("Rating node " + new Gson().toJson(node));

		// Either adapter throws IllegalStateException when no instance of its service is found, so
		// the rate is set only after both calls succeed.
		this.rateMethodFlatRateAdapter.calculateRate(node);

		this.rateRepositoryAdapter.getBillingElements(node);

		// random rate: one of 100, 200, 300, 400, 500
		node.setActualRate(randInt(1, 5) * 100);
		logger.info("rated target node " + new Gson().toJson(node));
		return node;
	}

	/**
	 * Both bounds are inclusive: for 1 and 5, nextInt(5) gives 0 to 4, and adding 1 gives 1 to 5;
	 * a max below min makes nextInt throw.
	 */
	public static int randInt(int min, int max)
	{
		return new Random().nextInt((max - min) + 1) + min;
	}
}
