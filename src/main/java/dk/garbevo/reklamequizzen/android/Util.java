/*
 * Static helpers shared across screens. They push a user's profile to Mixpanel people properties,
 * check and convert birth dates, adjust window flags, test expiry, handle the shared options menu
 * items, and convert API model objects to and from JSON. All JSON work goes through one
 * AndroidJsonFactory. dateToYear and yearToDate both work in UTC, so a year converted to a date
 * reads back as the same year.
 */
package dk.garbevo.reklamequizzen.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.appspot.reklamequiz.rq.model.User;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.DateTime;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class Util {
	/**
	 * The one factory used by both toJSON and fromJSON.
	 */
	private static final JsonFactory JSON_FACTORY = new AndroidJsonFactory();

	public static void mixpanelUpdateUser(User u, String refQID) {
		Map<String, Object> props = new HashMap<String, Object>();
		props.put("$name", u.getName());
		props.put("$email", u.getEmail());
		// A null or empty gender is reported as "Unknown" rather than left blank.
		props.put("Gender", !TextUtils.isEmpty(u.getGender()) ? u.getGender() : "Unknown");
		// This reads getBirthdate().getValue() directly, so the user needs a non-null birthdate
		// here.
		props.put("Birth Year", dateToYear(new Date(u.getBirthdate().getValue())));
		if (refQID != null)
			props.put("Referring Quiz Id", refQID);
		App.mixpanel().getPeople().setMap(props);
	}

	public static boolean invalidBirthDate(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		Calendar now = Calendar.getInstance();
		Calendar agesAgo = Calendar.getInstance();
		// A date is accepted only between 200 years ago and now. For example, a date 250 years
		// back or any future date is rejected.
		agesAgo.add(Calendar.YEAR, -200);
		return cal.after(now) || cal.before(agesAgo);
	}

	/**
	 * Reads the year in UTC, the time zone in which yearToDate builds dates.
	 */
	public static int dateToYear(Date d) {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		cal.setTime(d);
		return cal.get(Calendar.YEAR);
	}

	public static Date yearToDate(String year) throws NumberFormatException {
		int birthyear = Integer.parseInt(year);
		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(TimeZone.getTimeZone("UTC"));
		// For example, "1990" gives 1 January 1990 at 00:00 UTC, which dateToYear reads back as
		// 1990. Non-numeric text throws NumberFormatException from parseInt.
		cal.set(birthyear, Calendar.JANUARY, 1, 0, 0, 0);
		return cal.getTime();
	}

	public static void setTransparentTop(Activity act) {
		// The layout flags are applied only on Lollipop and later; older versions keep their
		// default window.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			act.getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
	}

	public static boolean isExpired(DateTime dt) {
		Calendar end = Calendar.getInstance();
		end.setTime(new Date(dt.getValue()));
		// Returns true only when the instant lies strictly before the current time.
		return end.before(Calendar.getInstance());
	}

	public static boolean handleOptionsItemSelected(Activity act, MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
			case R.id.info:
				act.startActivity(new Intent(act, HelpActivity.class));
				break;
			case R.id.profile:
				Intent i = new Intent(act, UserActivity.class);
				// A user who is not signed in is sent to sign-in instead, and the profile intent
				// travels along as the "intent" extra.
				if (!App.authenticated()) {
					Intent loginIntent = new Intent(act, SigninActivity.class);
					loginIntent.putExtra("intent", i);
					i = loginIntent;
				}
				act.startActivity(i);
				break;
			default:
				handled = false;
		}
		// Unknown item ids return false, so the caller can fall back to its own or the default
		// handling.
		return handled;
	}

	public static String toJSON(GenericJson v) {
		try {
			return JSON_FACTORY.toString(v);
		} catch (IOException e) {
			// The IOException is rethrown unchecked so that callers need no try block.
			throw new RuntimeException(e);
		}
	}

	public static <T> T fromJSON(String json, Class<T> cls) {
		try {
			return JSON_FACTORY.fromString(json, cls);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
