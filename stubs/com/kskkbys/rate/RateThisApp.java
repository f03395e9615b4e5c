/*
 * Replacement for the modified copy of RateThisApp that the app shipped (not served by any
 * registry here). It counts launches and keeps the first launch date in its own preferences, asks
 * for a rating once both are due, and shows the update dialog the home screen asks for.
 */
package com.kskkbys.rate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateUtils;

import com.jalviro.nashikcityapp.R;

public class RateThisApp {

	static final String PREF_NAME = "RateThisApp";
	static final String KEY_INSTALL_DATE = "rta_install_date";
	static final String KEY_LAUNCH_TIMES = "rta_launch_times";
	static final String KEY_OPT_OUT = "rta_opt_out";
	static final int INSTALL_DAYS = 7;
	static final int LAUNCH_TIMES = 10;

	/** Counts this launch; the first call keeps the date of the first launch. */
	public static void onStart(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		if (pref.getLong(KEY_INSTALL_DATE, 0) == 0) {
			editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
		}
		editor.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1);
		editor.commit();
	}

	/** Shows the rate dialog when enough launches and days have passed; true when it is shown. */
	public static boolean showRateDialogIfNeeded(final Context context) {
		final SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		long days = (System.currentTimeMillis() - pref.getLong(KEY_INSTALL_DATE, System.currentTimeMillis())) / DateUtils.DAY_IN_MILLIS;
		if (pref.getBoolean(KEY_OPT_OUT, false) || pref.getInt(KEY_LAUNCH_TIMES, 0) < LAUNCH_TIMES || days < INSTALL_DAYS) {
			return false;
		}
		new AlertDialog.Builder(context)
				.setTitle(R.string.rta_dialog_title)
				.setMessage(R.string.rta_dialog_message)
				.setPositiveButton(R.string.rta_dialog_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openStore(context);
						pref.edit().putBoolean(KEY_OPT_OUT, true).commit();
					}
				})
				.setNeutralButton(R.string.rta_dialog_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						pref.edit().putLong(KEY_INSTALL_DATE, System.currentTimeMillis()).putInt(KEY_LAUNCH_TIMES, 0).commit();
					}
				})
				.setNegativeButton(R.string.rta_dialog_no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						pref.edit().putBoolean(KEY_OPT_OUT, true).commit();
					}
				})
				.show();
		return true;
	}

	/** A major update can only be taken; another one can be put off. */
	public static void showUpdateDialog(final Context context, boolean isMajorUpdate) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(R.string.rta_update_title)
				.setMessage(isMajorUpdate ? R.string.rta_update_major_message : R.string.rta_update_message)
				.setCancelable(!isMajorUpdate)
				.setPositiveButton(R.string.rta_update_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openStore(context);
					}
				});
		if (!isMajorUpdate) {
			builder.setNegativeButton(R.string.rta_dialog_cancel, null);
		}
		builder.show();
	}

	private static void openStore(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
	}
}
