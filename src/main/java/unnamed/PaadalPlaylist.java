package unnamed;

import java.util.ArrayList;
import java.util.Random;

/**
 * Process-wide playlist; every method synchronizes on the single instance.
 */
public final class PaadalPlaylist {

	// instance of the class
	private static PaadalPlaylist INSTANCE = new PaadalPlaylist();

	// list of paadal songs in the playlist
	private ArrayList<DownloadedPaadal> paadals = new ArrayList<DownloadedPaadal>();

	// listeners
	private ArrayList<PlaylistListener> listeners = new ArrayList<PlaylistListener>();

	// playlist pointer
	private int currentIndex = 0;

	// singleton - disabled constructor
	private PaadalPlaylist() {
	}

	// singleton - instance accessor
	public static synchronized PaadalPlaylist getInstance() {
		return INSTANCE;
	}

	/**
	 * A successful lookup also makes the found paadal current; null leaves the index unchanged.
	 */
	public final synchronized DownloadedPaadal findPaadal(final String uid) {
		int found = -1;
		for (int k = 0; k < paadals.size(); k++) {
			if (paadals.get(k).getUniqueId().equals(uid)) {
				found = k;
				break;
			}
		}
		if (found >= 0) {
			this.currentIndex = found;
			return this.paadals.get(found);
		} else
			return null;
	}
	
	// advance to next paadal
	public final synchronized boolean advance(final PaadalShuffleState shuffleState) {

		// return status
		boolean advanced = false;

		final boolean shufflePlaylist = shuffleState == PaadalShuffleState.PAADAL_SHUFFLE_ENABLED;

		// existing index
		final int existingIndex = this.currentIndex;

		// advance to the next song
		if (paadals.size() <= 0)
			this.currentIndex = 0;
		else {
			// randomize the playlist
			if (shufflePlaylist && paadals.size() > 2) {
				// Up to three random jumps try to avoid repeating the current song; a repeat is
				// still possible.
				int count = 0, max = 3;
				do {
					++count;
					// Adds 0 to 999 then wraps, e.g. index 2 plus 500 in a list of 7 gives 5.
					this.currentIndex += new Random().nextInt(1000);
					this.currentIndex %= paadals.size();
				} while (existingIndex == this.currentIndex && count < max);
			} else {
				// increment index
				this.currentIndex += 1;
				// wrap around
				this.currentIndex %= paadals.size();
			}

			// Always true after the modulo; only an empty list yields false.
			if (this.currentIndex < paadals.size())
				advanced = true;
		}
		return advanced;
	}

	// append a new paadal to the playlist
	public final synchronized boolean addPaadal(final DownloadedPaadal paadal) {
		boolean ret = false;
		// Duplicates, judged by god and song, are rejected and no listener is told.
		if (!paadals.contains(paadal) && paadals.add(paadal)) {
			for (final PlaylistListener listener : listeners)
				listener.onPaadalAdded(paadal);
			ret = true;
		}
		return ret;
	}

	// add a playlist listener
	public final synchronized boolean addListener(
			final PlaylistListener newListener) {
		// don't add if already exists
		if (!this.listeners.contains(newListener))
			return this.listeners.add(newListener);
		else {
			AppLog.logDebug("PaadalPlaylist", "Listener " + newListener
					+ " is already added to list.");
			return false;
		}
	}

	// return current paadal
	public final synchronized DownloadedPaadal getCurrentPaadal() {
		final DownloadedPaadal paadal;
		// An empty list or negative index resets the pointer to 0.
		if (paadals.isEmpty() || this.currentIndex < 0) {
			paadal = null;
			this.currentIndex = 0;
		} else {
			this.currentIndex %= paadals.size();
			paadal = paadals.get(this.currentIndex);
		}
		return paadal;
	}

	// play the selected paadal
	public final synchronized boolean playPaadal(
			final DownloadedPaadal selectedPaadal) {
		// the paadal needs to be added to the list
		addPaadal(selectedPaadal);
		// point to the selected paadal
		this.currentIndex = this.paadals.indexOf(selectedPaadal);
		// callback
		for (final PlaylistListener listener : this.listeners)
			listener.onPaadalSelected(selectedPaadal);
		// return status
		return true;
	}

	// remove a listener
	public final synchronized boolean removeListener(
			final PlaylistListener newListener) {
		return this.listeners.remove(newListener);
	}

	// rewind to previous paadal
	public final synchronized void rewind() {
		// move to the previous song
		if (paadals.size() <= 0)
			this.currentIndex = 0;
		else {
			// decrement index
			this.currentIndex -= 1;
			// wrap around
			this.currentIndex %= paadals.size();
			if (this.currentIndex < 0)
				this.currentIndex += paadals.size();
		}
	}

	// remove specified paadal from the lists
	public final synchronized boolean removePaadal(final DownloadedPaadal paadal) {
		boolean ret = false;
		if (paadals.contains(paadal) && paadals.remove(paadal)) {
			for (final PlaylistListener listener : listeners)
				listener.onPaadalRemoved(paadal);
			ret = true;
		}
		return ret;
	}
	
	// return the internal list of paadals
	public final synchronized ArrayList<DownloadedPaadal> getPaadals() {
		return paadals;
	}
}
