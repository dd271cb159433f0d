/*
 * Builds today's devotional reminder text from a PaadalArivikkaiConfig. buildMessage reads three
 * boolean preferences, whose keys come from string resources, to choose which groups of entries to
 * consider. It collects the matching entries through addMatchingArivikkaigal in the order
 * marutharavu 3, then 2, then 1. It then joins their vishesham and kadavulgal values onto the
 * second and third lines. It returns null when nothing matches.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import in.bellavik.tamil.devotionalsongs.PaadalArivikkaiConfig;
import in.bellavik.tamil.devotionalsongs.PaadalArivikkaigal;
import in.bellavik.tamil.devotionalsongs.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class ArivikkaiEngine
{
	/**
	 * Formats the current time as abbreviated month, day and year in the default locale; an entry
	 * matches only if one of its naatkal strings equals this text exactly. Both formatters are
	 * shared static instances.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");
	/**
	 * Gives the full weekday name, which buildMessage lowercases, so day entries match only when
	 * written in lower case, such as "monday".
	 */
	private static SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");

	/**
	 * Returns null when all three preferences are off or no entry matches; otherwise the first
	 * line is the configured title or the built-in default.
	 */
	public static ArivikkaiMessage buildMessage(Context context, PaadalArivikkaiConfig arivikkaiCfg)
	{
		ArivikkaiMessage msg = null;
		AppLog.logDebug("PaadalArivikkaiEngine", "begin");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String prefDate = context.getResources().getString(R.string.prefd);
		String prefMonth = context.getResources().getString(R.string.prefm);
		String prefDay = context.getResources().getString(R.string.prefa);

		// Each flag defaults to false, so with no stored preferences no group is searched and the
		// result is null.
		boolean dateOn = prefs.getBoolean(prefDate, false);
		boolean monthOn = prefs.getBoolean(prefMonth, false);
		boolean dayOn = prefs.getBoolean(prefDay, false);

		Calendar todayCal = Calendar.getInstance();
		Date today = new Date();
		todayCal.setTime(today);

		today = todayCal.getTime();

		List<PaadalArivikkaigal> arivikkaiyalkal = new ArrayList<>();

		// add the matching entries grouped by marutharavu: date first, then month, then day of the week
		if (dateOn)
		{
			addMatchingArivikkaigal(arivikkaiCfg, dateFormat.format(today), 3, arivikkaiyalkal);
		}

		if (monthOn)
		{
			addMatchingArivikkaigal(arivikkaiCfg, dateFormat.format(today), 2, arivikkaiyalkal);
		}

		if (dayOn)
		{
			addMatchingArivikkaigal(arivikkaiCfg, dayFormat.format(today).toLowerCase(), 1, arivikkaiyalkal);
		}

		if (arivikkaiyalkal.size() <= 0)
		{
			// nothing matches today, no message
		}
		else
		{
			String arivikkaiT1 = "Time to seek GOD's blessings!";
			// A null or empty configured text falls back to the built-in default, and T2 and T3
			// follow the same rule.
			if(arivikkaiCfg.getPaadalArivikkaiT1() != null && !arivikkaiCfg.getPaadalArivikkaiT1().isEmpty())
			{
				arivikkaiT1 = arivikkaiCfg.getPaadalArivikkaiT1();
			}
			String arivikkaiT2 = "Today is ";
			if(arivikkaiCfg.getPaadalArivikkaiT2() != null && !arivikkaiCfg.getPaadalArivikkaiT2().isEmpty())
			{
				arivikkaiT2 = arivikkaiCfg.getPaadalArivikkaiT2();
			}
			String arivikkaiT3 = "Auspicious for ";
			if(arivikkaiCfg.getPaadalArivikkaiT3() != null && !arivikkaiCfg.getPaadalArivikkaiT3().isEmpty())
			{
				arivikkaiT3 = arivikkaiCfg.getPaadalArivikkaiT3();
			}

			// Comparing against the prefix length adds a separator only after a value has been
			// appended, so the first value follows the prefix directly.
			int t2StartLen = arivikkaiT2.length();
			int t3StartLen = arivikkaiT3.length();
			boolean monthAdded = false;

			for (PaadalArivikkaigal arivikkai : arivikkaiyalkal)
			{
				// day-of-week entries are skipped once a date or month entry was added
				if (arivikkai.getMarutharavu() > 1)
				{
					// The list holds date (3) entries, then month (2), then day (1), so the flag
					// is already set before the first day entry is reached whenever any date or
					// month entry matched.
					monthAdded = true;
				}
				else if (arivikkai.getMarutharavu() == 1 && monthAdded)
				{
					continue;
				}
				if (arivikkaiT2.length() > t2StartLen)
				{
					arivikkaiT2 += ", ";
				}
				// With visheshams A and B, T2 becomes "Today is A, B".
				arivikkaiT2 += arivikkai.getVishesham();

				if (arivikkaiT3.length() > t3StartLen)
				{
					arivikkaiT3 += ", ";
				}
				// The replacements strip square brackets and turn ", " into ",": a value printing
				// as "[X, Y]" adds "X,Y", and a second entry printing "[Z]" makes the line
				// "Auspicious for X,Y, Z".
				arivikkaiT3 += arivikkai.getKadavulgal().toString().replace("[", "").replace("]", "").replace
						(", ", ",");
			}

			msg = new ArivikkaiMessage(arivikkaiT1, arivikkaiT2, arivikkaiT3);

			AppLog.logDebug("PaadalArivikkaiEngine", "end");
		}
		return msg;
	}

	/**
	 * Appends, in config order, each entry whose marutharavu equals arivikkaiType and whose
	 * naatkal contains naalFromCal. Each call uses a different type, so no entry is added twice.
	 */
	private static void addMatchingArivikkaigal(PaadalArivikkaiConfig arivikkaiCfg, String naalFromCal,
	                                            int arivikkaiType, List<PaadalArivikkaigal> arivikkaiyalkal)
	{
		AppLog.logDebug("PaadalArivikkaiEngine", "XXX getArivikkaigal for: " + naalFromCal + ", type: " + arivikkaiType);
		for(PaadalArivikkaigal arivikkai: arivikkaiCfg.getPaadalArivikkaigal())
		{
			if(arivikkai.getMarutharavu() == arivikkaiType && arivikkai.getNaatkal().contains(naalFromCal))
			{
				AppLog.logDebug("PaadalArivikkaiEngine", "XXX match: " + arivikkai);
				arivikkaiyalkal.add(arivikkai);
			}
		}
	}
}
