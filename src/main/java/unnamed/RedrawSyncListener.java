/*
 * Sets the fragment's needsRedraw flag whenever the activity reports a data change.
 */
package unnamed;

final class RedrawSyncListener implements DataListener
{
  final PaadalThoguppuRemoteFragment fragment;

  RedrawSyncListener(PaadalThoguppuRemoteFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onDataChanged() {
    fragment.needsRedraw = true;
  }
}
