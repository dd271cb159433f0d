/*
 * Only raises the fragment's remoteChanged flag when a remote change is reported; it does no
 * redraw.
 */
package unnamed;

final class FragmentRemoteListener implements PaadalDataListener {
	final AllThoguppusRemoteFragment fragment;
    FragmentRemoteListener(AllThoguppusRemoteFragment main) {fragment = main;}
	public final void onRemoteChanged() {
		fragment.remoteChanged = true;
	}
}
