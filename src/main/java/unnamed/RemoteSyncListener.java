/*
 * Sets the fragment's needsRefresh flag on a remote change, so the download marks are updated on
 * the next resume or when the fragment becomes visible.
 */
package unnamed;

final class RemoteSyncListener implements PaadalDataListener
{
  final PaadalThoguppuRemoteFragment fragment;

  RemoteSyncListener(PaadalThoguppuRemoteFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onRemoteChanged() {
    fragment.needsRefresh = true;
  }
}
