/*
 * Exposes POST /rater: the request body is bound to a Node, passed to RaterServices.rate, and the
 * rated node is returned with status 200. The request and the reply are both logged as JSON.
 */
package poc.microservices;

import com.google.gson.Gson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

import poc.microservices.model.Node;

@RestController
@RequestMapping("/rater")
public class RaterController
{
	private static final Logger logger = LoggerFactory.getLogger(RaterController.class);

	@Autowired
	private RaterServices raterServices;

	@RequestMapping(method = RequestMethod.POST)
	public ResponseEntity<?> rate(@RequestBody Node node)
	{
		// Gson serializes the whole node for this log line on every request.
		logger.info("received real time rate request for " + new Gson().toJson(node));

		Node targetNode = this.raterServices.rate(node);
		logger.info("reply with rating " + new Gson().toJson(targetNode));
		// The body is the node returned by the service; no status other than OK is set here.
		return new ResponseEntity<Node>(targetNode, HttpStatus.OK);
	}
}
