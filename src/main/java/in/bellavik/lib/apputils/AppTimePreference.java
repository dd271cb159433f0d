/*
 * Keeps a time of day as a millisecond timestamp in the preference store and edits it in a dialog
 * holding a TimePicker. onGetDefaultValue turns an XML string such as "8:00" into a timestamp.
 * onSetInitialValue loads the stored or default value into a static calendar, which every instance
 * of this preference shares. onDialogClosed copies the picked hour and minute into that calendar
 * and persists it.
 */
package in.bellavik.lib.apputils;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import unnamed.AppLog;

public class AppTimePreference extends DialogPreference {
	public AppTimePreference(Context ctx) {
		this(ctx, null);
	}

	public AppTimePreference(Context ctx, AttributeSet attrs) {
		this(ctx, attrs, 0);
	}

	private static Calendar selectedCalendar = new GregorianCalendar();
	private TimePicker picker = null;

	/**
	 * Numbers are not zero padded: hour 8 and minute 5 give "8:5", which parseTime reads back as 8
	 * and 5.
	 */
	public static String formatTime(Integer hour, Integer minute) {
		return hour.toString() + ":" + minute.toString();
	}

	/**
	 * Sets only the fields given in "H", "H:M" or "H:M:S", so "8:30" sets 08:30 while the date,
	 * seconds and milliseconds keep the calendar's current values; a non-numeric part throws
	 * NumberFormatException.
	 */
	public static void parseTime(Calendar calendar, String timeAsStr) {
		String[] parts = timeAsStr.trim().split(":");
		if (parts.length > 0) {
			calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
			if (parts.length >= 2) {
				calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
			}
			if (parts.length >= 3) {
				calendar.set(Calendar.SECOND, Integer.parseInt(parts[2]));
			}
		} else {
			calendar.setTimeInMillis(Long.parseLong(timeAsStr));
		}
	}

	public AppTimePreference(Context ctxt, AttributeSet attrs, int defStyle) {
		super(ctxt, attrs, defStyle);

		setPositiveButtonText("Set");
		setNegativeButtonText("Cancel");
	}

	@Override
	public CharSequence getSummary() {
		if (selectedCalendar == null) {
			return null;
		} else {
			// The calendar's time is only the fallback for when nothing has been persisted yet.
			long defaultValue = selectedCalendar.getTimeInMillis();
			long timestamp = getPersistedLong(defaultValue);

			return DateFormat.getTimeFormat(getContext()).format(new Date(timestamp));
		}
	}

	@Override
	protected void onBindDialogView(View v) {
		super.onBindDialogView(v);
		// onCreateDialogView has already run by now, so picker is set, and the dialog opens on the
		// calendar's hour and minute.
		picker.setCurrentHour(selectedCalendar.get(Calendar.HOUR_OF_DAY));
		picker.setCurrentMinute(selectedCalendar.get(Calendar.MINUTE));
	}

	@Override
	protected View onCreateDialogView() {
		picker = new TimePicker(getContext());

		return picker;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);

		if (positiveResult) {
			// Only hour and minute change, so the date and seconds already in the calendar stay in
			// the stored timestamp.
			selectedCalendar.set(Calendar.HOUR_OF_DAY, picker.getCurrentHour());
			selectedCalendar.set(Calendar.MINUTE, picker.getCurrentMinute());

			setSummary(getSummary());

			// The change listener can stop the value from being persisted and announced, but the
			// calendar already holds the new time.
			if (callChangeListener(selectedCalendar.getTimeInMillis())) {
				persistLong(selectedCalendar.getTimeInMillis());
				notifyChanged();
			}
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		String timeAsStr = a.getString(index);
		AppLog.logDebug("AppTimePreference", "XXX onGetDefault xml: " + timeAsStr);
		// A missing XML default falls back to 8:00 on the current date, with seconds and
		// milliseconds taken from the current time.
		if (timeAsStr == null) {
			timeAsStr = "8:00";
		}

		Calendar calendar = new GregorianCalendar();
		parseTime(calendar, timeAsStr);

		return calendar.getTimeInMillis();
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		if (restoreValue) {
			long timestamp;
			try {
				timestamp = getPersistedLong(System.currentTimeMillis());
			} catch (Exception e) {
				AppLog.logError("AppTimePreference", "Error restoring persisted value");
				timestamp = System.currentTimeMillis();
			}
			selectedCalendar.setTimeInMillis(timestamp);
		} else {
			if (defaultValue != null) {
				try {
					// A String default goes through parseTime and a Long is taken as milliseconds;
					// any other type leaves the calendar unchanged before it is persisted.
					if (defaultValue instanceof String) {
						AppLog.logDebug("AppTimePreference", "default value: " + defaultValue);
						parseTime(selectedCalendar, (String) defaultValue);
					} else if (defaultValue instanceof Long) {
						AppLog.logDebug("AppTimePreference", "default value Long: " + defaultValue);
						selectedCalendar.setTimeInMillis((Long) defaultValue);
					}
				} catch (Exception e) {
					AppLog.logError("AppTimePreference", "Error parsing default value: " + defaultValue);
					selectedCalendar.setTimeInMillis(System.currentTimeMillis());
				}
			} else {
				AppLog.logError("AppTimePreference", "No default value");
				selectedCalendar.setTimeInMillis(System.currentTimeMillis());
			}

			persistLong(selectedCalendar.getTimeInMillis());
		}

		setSummary(getSummary());
	}

}
