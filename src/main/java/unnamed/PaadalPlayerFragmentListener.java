package unnamed;

/**
 * The player's host, told once the play controls are laid out.
 */
public interface PaadalPlayerFragmentListener {
	/**
	 * Called with no argument, and only once the play controls are laid out.
	 */
	void onControlsDrawn();
}
