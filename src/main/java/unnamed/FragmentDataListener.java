/*
 * Only sets the fragment's dataChanged flag; the redraw happens later in refreshIfFetched.
 */
package unnamed;

final class FragmentDataListener implements DataListener {
	final AllThoguppusRemoteFragment fragment;
    FragmentDataListener(AllThoguppusRemoteFragment main) {fragment = main;}
	public final void onDataChanged() {
		fragment.dataChanged = true;
	}
}
