/*
 * Item type for the list inside PaadalArivikkaiConfig, with an int, a string and two string lists,
 * all tagged @ConfigField and exposed through plain getters and setters.
 */
package in.bellavik.tamil.devotionalsongs;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigField;

public class PaadalArivikkaigal {
	@ConfigField
	private int marutharavu;
	@ConfigField
	private String vishesham;
	/**
	 * Both lists start empty, so their getters return null only if a setter stores null.
	 */
	@ConfigField
	private List<String> kadavulgal = new ArrayList<String>();
	@ConfigField
	private List<String> naatkal = new ArrayList<String>();

	PaadalArivikkaigal() {
	}

	public List<String> getKadavulgal() {
		return kadavulgal;
	}

	public int getMarutharavu() {
		return marutharavu;
	}

	public List<String> getNaatkal() {
		return naatkal;
	}

	public String getVishesham() {
		return vishesham;
	}

	public void setKadavulgal(List<String> kadavulgal) {
		this.kadavulgal = kadavulgal;
	}

	public void setMarutharavu(int marutharavu) {
		this.marutharavu = marutharavu;
	}

	public void setNaatkal(List<String> naatkal) {
		this.naatkal = naatkal;
	}

	public void setVishesham(String vishesham) {
		this.vishesham = vishesham;
	}

	/**
	 * Prints the int, the string and kadavulgal, but not naatkal.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();

		str.append("[marutharavu: " + getMarutharavu() + ", vishesham: " + getVishesham() + ", kadavulgal: " + getKadavulgal() + "]");
		
		return  str.toString();
	}
}
