package in.bellavik.tamil.devotionalsongs;

import unnamed.Persisted;

/**
 * Holds song related data for controlling and updating app.
 * Marks attributes {@link Persisted}.
 */
public class PrefPaadalGodSong {
	
	@Persisted
	private Integer PrefSngId;
	
	@Persisted
	private String PrefSngName;
	
	@Persisted
	private String PrefSngFile;
	
	@Persisted
	private Boolean PrefSngNew;
	
	@Persisted
	private Integer PrefSngSize;
	
	@Persisted
	private String PrefSngMeta;
	
	PrefPaadalGodSong() { 
		
	}
	
	/** Create clone of the song data. **/
	public PrefPaadalGodSong cloneForOffline() {
		PrefPaadalGodSong off = new PrefPaadalGodSong();
		off.PrefSngId = this.PrefSngId;
		off.PrefSngName = this.PrefSngName;
		off.PrefSngFile = this.PrefSngFile;
		off.PrefSngMeta = this.PrefSngMeta;
		off.PrefSngSize = this.PrefSngSize;		
		off.PrefSngNew = this.PrefSngNew;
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
	    
	    if(!(obj instanceof PrefPaadalGodSong)) {
	    	return false;
	    }
	    
	    PrefPaadalGodSong  rhs = (PrefPaadalGodSong) obj;
	    if (this.getPrefSngId() == null || rhs.getPrefSngId() == null) {
	    		return false;
	    }
		return this.getPrefSngId().equals(rhs.getPrefSngId());
	}

	/**
	 * @return the prefSngFile
	 */
	public String getPrefSngFile() {
		// With no stored file name, the name falls back to id + ".zip", for example id 42 gives
		// "42.zip"; with no id either, null is returned.
		if (PrefSngFile != null && !PrefSngFile.isEmpty()) {
			return PrefSngFile;
		} else {
			final Integer sngId= getPrefSngId(); 
			if (sngId != null) {
				return sngId.toString() + ".zip";
			} else {
				return null;	
			}
		}
	}

	/**
	 * @return the prefSngId
	 */
	public Integer getPrefSngId()  {
		return PrefSngId;
	}

	/**
	 * @return the prefSngMeta
	 */
	public String getPrefSngMeta() {
		return PrefSngMeta;
	}

	/**
	 * @return the prefSngName
	 */
	public String getPrefSngName() {
		return PrefSngName;
	}

	/**
	 * @return the prefSngNew
	 */
	public Boolean getPrefSngNew() {
		// A null flag reads as false.
		return PrefSngNew != null ? PrefSngNew : Boolean.valueOf(false);
	}

	/**
	 * @return the prefSngSize
	 */
	public Integer getPrefSngSize() {
		return PrefSngSize;
	}

	/** {@inheritDoc} **/
	@Override
	public int hashCode() {
		// Uses the id alone, as equals does, so equal songs hash alike whatever their names.
		return String.valueOf(getPrefSngId()).hashCode();
	}

	/**
	 * @param prefSngFile the prefSngFile to set
	 */
	public void setPrefSngFile(String prefSngFile) {
		PrefSngFile = prefSngFile;
	}

	/**
	 * @param prefSngId the prefSngId to set
	 */
	public void setPrefSngId(Integer prefSngId) {
		PrefSngId = prefSngId;
	}

	/**
	 * @param prefSngMeta the prefSngMeta to set
	 */
	public void setPrefSngMeta(String prefSngMeta) {
		PrefSngMeta = prefSngMeta;
	}

	/**
	 * @param prefSngName the prefSngName to set
	 */
	public void setPrefSngName(String prefSngName) {
		PrefSngName = prefSngName;
	}

	/**
	 * @param prefSngNew the prefSngNew to set
	 */
	public void setPrefSngNew(Boolean prefSngNew) {
		PrefSngNew = prefSngNew;
	}

	/**
	 * @param prefSngSize the prefSngSize to set
	 */
	public void setPrefSngSize(Integer prefSngSize) {
		PrefSngSize = prefSngSize;
	}
	
	/** {@inheritDoc} **/
	@Override
	public String toString() {
		return "[ "
				+ "GSong: {ID:" + this.getPrefSngId() + ", SngName: "
				+ this.getPrefSngName() + ", SngNew: " + this.getPrefSngNew()
				+ ", SngSize: " + this.getPrefSngSize()
				+ "]";
	}
}
