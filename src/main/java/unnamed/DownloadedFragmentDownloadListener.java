/*
 * Raises the fragment's downloadChanged flag whenever remote paadal data changes, and does nothing
 * else.
 */
package unnamed;

final class DownloadedFragmentDownloadListener implements PaadalDataListener {

    final DownloadedPaadalFragment fragment;

    DownloadedFragmentDownloadListener(DownloadedPaadalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRemoteChanged() {
        fragment.downloadChanged = true;
    }
}
