package com.jalviro.nashikcityapp.helper;

import android.content.Context;

import com.jalviro.nashikcityapp.handler.SharedPreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Tells whether the data of a kind is due for a refresh, from the time stamp stored under its
 * preference key ("MM/dd/yyyy HH:mm:ss").
 */
public class TimeDifference {

	private static final long HOUR = 60 * 60 * 1000L;

	/**
	 * True when the stamp is empty or unreadable, or older than the kind's interval.
	 */
	public static boolean getTimeStamp(String type, String prefKey, Context context) {
		SharedPreferenceManager prefManager = new SharedPreferenceManager(context);
		prefManager.connectDB();
		String lastTime = prefManager.getString(prefKey);
		prefManager.closeDB();
		if (lastTime.length() == 0)
			return true;
		try {
			Date last = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).parse(lastTime);
			return System.currentTimeMillis() - last.getTime() >= getInterval(type);
		} catch (ParseException e) {
			return true;
		}
	}

	private static long getInterval(String type) {
		if (type.equals("rss_feed") || type.equals("rss_classified"))
			return 2 * HOUR;
		if (type.equals("movies"))
			return 6 * HOUR;
		return 24 * HOUR;
	}
}
