/*
 * Holds a versioned config whose fields are tagged @ConfigField. PaadalArivikkaiService hands this
 * class to an AppConfigEngine and reads the resulting object from that engine's appConfig.
 * getVersion reports the version field. Besides a language id, three texts and a URL, the config
 * carries a list of PaadalArivikkaigal entries.
 */
package in.bellavik.tamil.devotionalsongs;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigField;
import unnamed.VersionedConfig;

public class PaadalArivikkaiConfig implements VersionedConfig {
	// Version of this web json config
	@ConfigField
	private int paadalArivikkaiCfgVer;
	@ConfigField
	private int paadalArivikkaiLangId;
	@ConfigField
	private String paadalArivikkaiT1;
	@ConfigField
	private String paadalArivikkaiT2;
	@ConfigField
	private String paadalArivikkaiT3;
	@ConfigField
	private String paadalArivikkaiURL;
	/**
	 * Starts as an empty list, so the getter returns null only after setPaadalArivikkaigal(null).
	 */
	@ConfigField
	private List<PaadalArivikkaigal> paadalArivikkaigal = new ArrayList<PaadalArivikkaigal>();
	
	/**
	 * Returns a constant naming this config type, whatever the field values are.
	 */
	public String getName() {
		return "PaadalArivikkaiConfig";
	}

	/**
	 * Same value as getPaadalArivikkaiCfgVer; this is the number the VersionedConfig interface
	 * exposes.
	 */
	@Override
	public int getVersion() {
		return getPaadalArivikkaiCfgVer();
	}

	public int getPaadalArivikkaiCfgVer() {
		return paadalArivikkaiCfgVer;
	}

	public int getPaadalArivikkaiLangId() {
		return paadalArivikkaiLangId;
	}

	public String getPaadalArivikkaiT1() {
		return paadalArivikkaiT1;
	}

	public String getPaadalArivikkaiT2() {
		return paadalArivikkaiT2;
	}

	public String getPaadalArivikkaiT3() {
		return paadalArivikkaiT3;
	}
	public String getPaadalArivikkaiURL() {
		return paadalArivikkaiURL;
	}

	public List<PaadalArivikkaigal> getPaadalArivikkaigal() {
		return paadalArivikkaigal;
	}

	public void setPaadalArivikkaiCfgVer(int paadalArivikkaiCfgVer) {
		this.paadalArivikkaiCfgVer = paadalArivikkaiCfgVer;
	}

	public void setPaadalArivikkaiLangId(int paadalArivikkaiLangId) {
		this.paadalArivikkaiLangId = paadalArivikkaiLangId;
	}

	public void setPaadalArivikkaiT1(String paadalArivikkaiT1) {
		this.paadalArivikkaiT1 = paadalArivikkaiT1;
	}

	public void setPaadalArivikkaiT2(String paadalArivikkaiT2) {
		this.paadalArivikkaiT2 = paadalArivikkaiT2;
	}

	public void setPaadalArivikkaiT3(String paadalArivikkaiT3) {
		this.paadalArivikkaiT3 = paadalArivikkaiT3;
	}

	public void setPaadalArivikkaiURL(String paadalArivikkaiURL) {
		this.paadalArivikkaiURL = paadalArivikkaiURL;
	}

	public void setPaadalArivikkaigal(List<PaadalArivikkaigal> paadalArivikkaigal) {
		this.paadalArivikkaigal = paadalArivikkaigal;
	}

	/**
	 * Prints the version, the language id and the entry list, using each entry's toString, but
	 * leaves out the three texts and the URL.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();

		str.append("PaadalArivikkaiConfig: {ver: " + getPaadalArivikkaiCfgVer() + ", lang: " + getPaadalArivikkaiLangId() + ", arivikkaigal: " + getPaadalArivikkaigal() + ", }");
		return  str.toString();
	}
}
