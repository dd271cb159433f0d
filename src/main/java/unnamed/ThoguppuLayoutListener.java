/*
 * Runs the fragment's redraw after a layout pass of the freshly inflated view. While redraw
 * returns false, it stays registered and tries again on the next pass. On success it unregisters
 * itself, stores the view as the fragment's cachedView so onCreateView can reuse it, and notifies
 * PaadalActivity.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

final class ThoguppuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
  final PaadalThoguppuRemoteFragment fragment;
  final LinearLayout layout;
  final View view;

  ThoguppuLayoutListener(PaadalThoguppuRemoteFragment fragment, LinearLayout layout, View view)
  {
    this.fragment = fragment;
    this.layout = layout;
    this.view = view;
  }

  @Override
  public final void onGlobalLayout()
  {
    if (fragment.redraw())
    {
      // stop listening once the table has been drawn
      try
      {
        // Older Android versions lack removeOnGlobalLayoutListener, so the NoSuchMethodError
        // branch falls back to removeGlobalOnLayoutListener.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
      catch (NoSuchMethodError nsme)
      {
        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      }

      // cache the drawn view
      fragment.cachedView = view;
      PaadalActivity.onFragmentDrawn();
    }
  }
}
