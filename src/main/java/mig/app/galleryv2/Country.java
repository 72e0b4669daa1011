package mig.app.galleryv2;

/**
 * A feature of a bundle in V2_InApp's list: its name and the limit it has while not bought.
 */
public class Country
{
	String name;
	String limit;
	int id;

	public Country(String name, String limit, int id)
	{
		this.name = name;
		this.limit = limit;
		this.id = id;
	}
}
