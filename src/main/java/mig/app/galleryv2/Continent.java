package mig.app.galleryv2;

import java.util.ArrayList;

/**
 * A feature bundle in V2_InApp's list: its name, its features, its price text and whether it is
 * bought.
 */
public class Continent
{
	String name;
	ArrayList<Country> countryList;
	String price;
	boolean purchased;

	public Continent(String name, ArrayList<Country> countryList, String price, boolean purchased)
	{
		this.name = name;
		this.countryList = countryList;
		this.price = price;
		this.purchased = purchased;
	}
}
