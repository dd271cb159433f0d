/*
 * Stand-in for appcompat-v7's ActionBarActivity (the library is not served here): a support-v4
 * FragmentActivity whose support action bar drives the framework action bar of its theme.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {
	private ActionBar supportActionBar;

	public ActionBar getSupportActionBar() {
		if (supportActionBar == null && getActionBar() != null) {
			supportActionBar = new ActionBar(this, getActionBar());
		}
		return supportActionBar;
	}

	public void supportInvalidateOptionsMenu() {
		invalidateOptionsMenu();
	}
}
