/*
 * Stand-in for appcompat-v7's ActionBar (the library is not served here): hands every call on to
 * the framework android.app.ActionBar, tabs included.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class ActionBar {
	public static final int NAVIGATION_MODE_TABS = android.app.ActionBar.NAVIGATION_MODE_TABS;

	public interface TabListener {
		void onTabSelected(Tab tab, FragmentTransaction ft);

		void onTabUnselected(Tab tab, FragmentTransaction ft);

		void onTabReselected(Tab tab, FragmentTransaction ft);
	}

	public class Tab implements android.app.ActionBar.TabListener {
		final android.app.ActionBar.Tab tab;
		private TabListener listener;

		Tab(android.app.ActionBar.Tab tab) {
			this.tab = tab;
			tab.setTag(this);
		}

		public Tab setText(CharSequence text) {
			tab.setText(text);
			return this;
		}

		public CharSequence getText() {
			return tab.getText();
		}

		public int getPosition() {
			return tab.getPosition();
		}

		public Tab setTabListener(TabListener l) {
			listener = l;
			tab.setTabListener(this);
			return this;
		}

		@Override
		public void onTabSelected(android.app.ActionBar.Tab t, android.app.FragmentTransaction ft) {
			// Passes null as the transaction, unlike appcompat, which gives the listener a
			// transaction from the activity's support fragment manager and commits it afterwards.
			listener.onTabSelected(this, null);
		}

		@Override
		public void onTabUnselected(android.app.ActionBar.Tab t, android.app.FragmentTransaction ft) {
			listener.onTabUnselected(this, null);
		}

		@Override
		public void onTabReselected(android.app.ActionBar.Tab t, android.app.FragmentTransaction ft) {
			listener.onTabReselected(this, null);
		}
	}

	private final android.app.ActionBar bar;

	ActionBar(FragmentActivity activity, android.app.ActionBar bar) {
		this.bar = bar;
	}

	public void setIcon(int resId) {
		bar.setIcon(resId);
	}

	public void setHomeButtonEnabled(boolean enabled) {
		bar.setHomeButtonEnabled(enabled);
	}

	public void setTitle(CharSequence title) {
		bar.setTitle(title);
	}

	public void setDisplayHomeAsUpEnabled(boolean up) {
		bar.setDisplayHomeAsUpEnabled(up);
	}

	public void setNavigationMode(int mode) {
		bar.setNavigationMode(mode);
	}

	public Tab newTab() {
		return new Tab(bar.newTab());
	}

	public void addTab(Tab tab) {
		bar.addTab(tab.tab);
	}

	public int getTabCount() {
		return bar.getTabCount();
	}

	public Tab getTabAt(int index) {
		return (Tab) bar.getTabAt(index).getTag();
	}

	public void setSelectedNavigationItem(int position) {
		bar.setSelectedNavigationItem(position);
	}
}
