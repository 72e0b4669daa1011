package mig.app.galleryv2;

import java.util.ArrayList;

public class Continent {
	String name;
	ArrayList<Country> countryList;
	String price;
	boolean purchased;

	public Continent(String name, ArrayList<Country> countryList, String price, boolean purchased) {
		this.name = name;
		this.countryList = countryList;
		this.price = price;
		this.purchased = purchased;
	}
}
