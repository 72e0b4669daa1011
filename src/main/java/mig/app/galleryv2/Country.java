package mig.app.galleryv2;

public class Country {
	String name;
	String limit;
	int id;

	public Country(String name, String limit, int id) {
		this.name = name;
		this.limit = limit;
		this.id = id;
	}
}
