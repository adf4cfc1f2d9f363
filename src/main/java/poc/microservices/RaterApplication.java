/*
 * Launches the Spring Boot application; the annotation enables auto-configuration and scans this
 * package downward.
 */
package poc.microservices;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class RaterApplication
{
	public static void main(String[] args)
	{
		SpringApplication.run(RaterApplication.class, args);
	}
}
