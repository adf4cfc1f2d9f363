/*
 * Stand-in for the downstream ratemethod-flatrate and rate-repository services, which this project
 * does not hold. Run as: java stubs/DownstreamStub.java PORT PATH
 * It listens on localhost, prints each node posted to PATH and answers 200 with that same node.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class DownstreamStub
{
	public static void main(String[] args) throws Exception
	{
		int port = Integer.parseInt(args[0]);
		String path = args[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext(path, exchange ->
		{
			byte[] node = exchange.getRequestBody().readAllBytes();
			System.out.println(path + " received " + new String(node, StandardCharsets.UTF_8));
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, node.length);
			try (OutputStream body = exchange.getResponseBody())
			{
				body.write(node);
			}
		});
		server.start();
		System.out.println("stand-in listening on http://localhost:" + port + path);
	}
}
