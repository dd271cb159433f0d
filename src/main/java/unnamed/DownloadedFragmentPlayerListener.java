/*
 * Raises the fragment's playbackChanged flag whenever player data changes, without redrawing
 * anything.
 */
package unnamed;

final class DownloadedFragmentPlayerListener implements DataListener {
    final DownloadedPaadalFragment fragment;

    DownloadedFragmentPlayerListener(DownloadedPaadalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDataChanged() {
        fragment.playbackChanged = true;
    }
}
