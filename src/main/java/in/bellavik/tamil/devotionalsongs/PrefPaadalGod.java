package in.bellavik.tamil.devotionalsongs;

import java.util.ArrayList;
import java.util.List;

import unnamed.Persisted;

/**
 * Holds God related data for controlling and updating app data. 
 * Uses List by default for collections.
 * Marks attributes {@link Persisted}.
 */
public class PrefPaadalGod {
	
	@Persisted
	private Integer PrefGId;
	
	@Persisted
	private Integer PrefGVer;
	
	@Persisted
	private String PrefGName;
	
	@Persisted
	private Boolean PrefGNew;
	
	@Persisted
	private String PrefGBg;
	
	@Persisted
	private List<String> PrefGPics;
	
	@Persisted
	private List<PrefPaadalGodSong> PrefPaadalGodSongs;
	
	/**
	 * Both lists start empty, never null, unless a setter later passes null.
	 */
	PrefPaadalGod() {
		PrefGPics = new ArrayList<>();
		PrefPaadalGodSongs = new ArrayList<>();
	}
	
	/** Create clone without pics and songs. **/
	public PrefPaadalGod cloneForOffline() {
		PrefPaadalGod off = new PrefPaadalGod();
		off.PrefGId = this.getPrefGId();
		off.PrefGVer = this.getPrefGVer();
		off.PrefGName = this.getPrefGName();
		off.PrefGNew = this.getPrefGNew();
		off.PrefGBg = this.getPrefGBg();
		off.PrefGPics.clear();
		off.PrefPaadalGodSongs.clear();
		
		return off;
	}
	
	/** {@inheritDoc} **/
    @Override
    public boolean equals(Object obj) {
    	if (obj == null) {
    		return false;
	    }
	    if (obj == this) {
	    		return true;
	    }
	    
	    if(!(obj instanceof PrefPaadalGod)) {
	    	return false;
	    }
	    
	    PrefPaadalGod  rhs = (PrefPaadalGod) obj;
	    if (this.getPrefGId() == null || rhs.getPrefGId() == null) {
	    		return false;
	    }
		return this.getPrefGId().equals(rhs.getPrefGId());
	}
    
	/**
	 * @return the prefGBg
	 */
	public String getPrefGBg() {
		return PrefGBg;
	}

	/**
	 * @return the prefGId
	 */
	public Integer getPrefGId() {
		return PrefGId;
	}

	/**
	 * @return the prefGName
	 */
	public String getPrefGName() {
		return PrefGName;
	}

	/**
	 * @return the prefGNew
	 */
	public Boolean getPrefGNew() {
		// A null flag reads as false.
		return PrefGNew != null ? PrefGNew : Boolean.valueOf(false);
	}

	/**
	 * @return the prefGPics
	 */
	public List<String> getPrefGPics() {
		return PrefGPics;
	}

	/**
	 * @return the prefGVer
	 */
	public Integer getPrefGVer() {
		return PrefGVer;
	}

	/**
	 * @return the prefPaadalGodSongs
	 */
	public List<PrefPaadalGodSong> getPrefPaadalGodSongs() {
		return PrefPaadalGodSongs;
	}

	/** {@inheritDoc} **/
	@Override
	public int hashCode() {
		// The hash uses the id alone, as equals does, so a god renamed in a newer config still
		// finds its entries in hash sets and maps.
		return String.valueOf(getPrefGId()).hashCode();
	}

	/**
	 * @param prefGBg the prefGBg to set
	 */
	public void setPrefGBg(String prefGBg) {
		PrefGBg = prefGBg;
	}

	/**
	 * @param prefGId the prefGId to set
	 */
	public void setPrefGId(Integer prefGId) {
		PrefGId = prefGId;
	}

	/**
	 * @param prefGName the prefGName to set
	 */
	public void setPrefGName(String prefGName) {
		PrefGName = prefGName;
	}

	/**
	 * @param prefGNew the prefGNew to set
	 */
	public void setPrefGNew(Boolean prefGNew) {
		PrefGNew = prefGNew;
	}

	/**
	 * @param prefGPics the prefGPics to set
	 */
	public void setPrefGPics(List<String> prefGPics) {
		PrefGPics = prefGPics;
	}

	/**
	 * @param prefGVer the prefGVer to set
	 */
	public void setPrefGVer(Integer prefGVer) {
		PrefGVer = prefGVer;
	}

	/**
	 * @param prefPaadalGodSongs the prefPaadalGodSongs to set
	 */
	public void setPrefPaadalGodSongs(
			List<PrefPaadalGodSong> prefPaadalGodSongs) {
		PrefPaadalGodSongs = prefPaadalGodSongs;
	}
	
	/** {@inheritDoc} **/
	@Override
	public String toString() {
		return "[" + "God: {" + "ID: " + this.getPrefGId() + ", Name: "
				+ this.getPrefGName() 
				+ ", New: " + this.getPrefGNew()
				+ ", Pics: " + this.getPrefGPics()+ ", Songs: " + this.getPrefPaadalGodSongs()
				+ "}]";
	}
}
