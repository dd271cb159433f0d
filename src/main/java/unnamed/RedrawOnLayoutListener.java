/*
 * Tries the downloaded table's first draw on each global layout pass until redrawTable succeeds,
 * then detaches itself and hands the view to the fragment for reuse.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

final class RedrawOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DownloadedPaadalFragment fragment;
    final LinearLayout layout;
    final View rootView;

    RedrawOnLayoutListener(DownloadedPaadalFragment fragment, LinearLayout layout, View rootView) {
        this.fragment = fragment;
        this.layout = layout;
        this.rootView = rootView;
    }

    @Override
    public final void onGlobalLayout() {
        if (fragment.redrawTable()) {
            try {
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(
                        this);
            } catch (NoSuchMethodError e) {
                // older platforms only have the deprecated variant
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(
                        this);
            }
            // Because the view is cached only after a successful draw, onCreateView keeps
            // inflating new views until one of them has drawn its table.
            fragment.rootView = rootView;
        }
    }
}
