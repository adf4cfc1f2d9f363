package poc.microservices.model;

/**
 * The JSON node that POST /rater takes, passes to the downstream services and replies with.
 */
public class Node
{
	private int actualRate;

	public int getActualRate()
	{
		return this.actualRate;
	}

	public void setActualRate(int actualRate)
	{
		this.actualRate = actualRate;
	}
}
