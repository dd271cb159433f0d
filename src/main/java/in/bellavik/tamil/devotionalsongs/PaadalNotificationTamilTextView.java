/*
 * A TextView whose constructors all finish by applying a Tamil font loaded from the app's assets,
 * so text in any instance, whether built in code or inflated from a layout, is drawn in that
 * typeface.
 */
package in.bellavik.tamil.devotionalsongs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.AppLog;

public class PaadalNotificationTamilTextView extends TextView {

    public PaadalNotificationTamilTextView(Context context) {
        super(context);
        init();
    }

    public PaadalNotificationTamilTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaadalNotificationTamilTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        AppLog.logDebug("PaadalNotifTextView", "init");

        // Each instance creates its own Typeface from the asset file; the file must exist at this
        // path under assets, or creating the typeface fails while the view is being constructed.
        Typeface nilaFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/tab_nila.ttf");
        setTypeface(nilaFont);
    }

}
