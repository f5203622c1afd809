/*
 * Turns timestamps, birth dates, counts and profile data into display strings. Absolute dates come
 * from shared SimpleDateFormat instances fixed to the US locale. Relative phrases and count
 * suffixes come from string resources through ResourceUtils or AppContext, so those methods need
 * the app context in place. The count thresholds are public mutable statics that every formatCount
 * call reads, and both equality helpers treat two nulls as equal.
 */
package com.dorratec.utils;

import android.text.TextUtils;

import com.dorratec.R;
import com.dorratec.main.AppContext;
import com.dorratec.profile.Profile;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.proto.Notice3;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FormatUtils {
	
	/**
	 * Counts below unitThreshold print whole; from there up to kiloLimit they print divided by
	 * unitDivisor, so with the defaults 2500 becomes 2 by integer division.
	 */
	public static int kiloLimit = 100000;
	public static int unitThreshold = 1000;
	public static int unitDivisor = 1000;

	private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMMM d", Locale.US);
	private static SimpleDateFormat fullDateTimeFormat = new SimpleDateFormat("MMM d, yyyy hh:mm a", Locale.US);
	private static SimpleDateFormat weekTimeFormat = new SimpleDateFormat("EEE hh:mm a", Locale.US);
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
	private static SimpleDateFormat weekDateFormat = new SimpleDateFormat("EEE, MMM d, yyyy", Locale.US);
	private static SimpleDateFormat compactHourFormat = new SimpleDateFormat("yyyyMMddHH", Locale.US);
	private static SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.US);
	private static SimpleDateFormat dottedDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
	
	public static String formatMonthDay(long timestamp) {
		return monthDayFormat.format(new Date(timestamp));
	}
	
	// Today: time only; yesterday: prefixed time; same week: weekday and time; otherwise full date and time
	public static String formatMessageTime(long timestamp) {
		// All fields are compared in the default time zone, and the yesterday test needs the same
		// year, so a message from the last day of a year seen on the first day of the next falls
		// through to the full date and time.
		Calendar messageDate = Calendar.getInstance();  
		messageDate.setTimeInMillis(timestamp);
    	Calendar today = Calendar.getInstance();
    	
    	if (messageDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
    			messageDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
    		return timeFormat.format(new Date(timestamp));
    	} else if (messageDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
    			messageDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) - 1) {    		
    		return ResourceUtils.getString(R.string.in) + timeFormat.format(new Date(timestamp));
    	} else if (messageDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
    			messageDate.get(Calendar.WEEK_OF_YEAR) == today.get(Calendar.WEEK_OF_YEAR)) {    		
    		// WEEK_OF_YEAR follows the default locale's first day of the week.
    		return weekTimeFormat.format(new Date(timestamp));
    	} else {
	    	return fullDateTimeFormat.format(new Date(timestamp));
    	}
	}
	
	public static String formatWeekDate(long timestamp) {
		return weekDateFormat.format(new Date(timestamp));
	}
	
	public static String formatCompactHour(long timestamp) {
		return compactHourFormat.format(new Date(timestamp));
	}
	
	/**
	 * Reads the first eight characters as yyyyMMdd and subtracts one while this year's birthday is
	 * still ahead; a null, short or non-numeric string throws inside the try and yields -1.
	 */
	public static int ageFromDate(String birthDate) {
		try {
		    Calendar cal = Calendar.getInstance(); 
		    int year = cal.get(Calendar.YEAR);
		    int month = cal.get(Calendar.MONTH) + 1;
		    int day = cal.get(Calendar.DAY_OF_MONTH);
		    
		    int birthYear = Integer.parseInt(birthDate.substring(0,4));
		    int birthMonth = Integer.parseInt(birthDate.substring(4,6));
		    int birthDay = Integer.parseInt(birthDate.substring(6,8));
		    
		    int age = year - birthYear;
		    if (month < birthMonth || (month == birthMonth && day < birthDay)) {
		    	age--;
		    }
		    return age;
		} catch (Exception e) {
		}
		
		return -1;
	}
	
	/**
	 * Takes a 1-based month, matching the +1 applied to Calendar.MONTH. The year difference drops
	 * by one when the current month is earlier, or is the same month with an earlier day. Unlike
	 * ageFromDate there is no error value.
	 */
	public static int getAge(int year, int month, int dayOfMonth) {
	    Calendar cal = Calendar.getInstance(); 
	    int currentYear = cal.get(Calendar.YEAR);
	    int currentMonth = cal.get(Calendar.MONTH) + 1;
	    int currentDay = cal.get(Calendar.DAY_OF_MONTH);	    
	    
	    int age = currentYear - year;
	    // Birthday month already passed, so the plain year difference stands.
	    if (currentMonth > month) {
	    } else if (currentMonth == month) {
	    	if (currentDay < dayOfMonth) {
	    		age--;
	    	}
	    } else {
	    	age--;
	    }
	    return age;
	}
	
	/**
	 * Each present part is appended with a leading " / ", and the final substring strips the first
	 * separator, or takes from index 0 when nothing was appended. A null notice gives an empty
	 * string.
	 */
	public static String profileSummary(Notice3 notice) {
		if (notice == null)
			return "";
		
		Profile profile = new Profile(notice);
		StringBuilder str = new StringBuilder();
		if (!TextUtils.isEmpty(profile.age)) {
			str.append(" / ").append(profile.age);
		}
		if (!TextUtils.isEmpty(profile.gender)) {
			str.append(" / ").append(profile.gender);
		}
		if (!TextUtils.isEmpty(profile.type9Value)) {
			str.append(" / ").append(profile.type9Value);
		}
		
		if (profile.hobbyList != null) {
			str.append(" / ").append(TextUtils.join(", ", profile.hobbyList));
		}
		return str.substring(str.length() == 0 ? 0 : " / ".length());
	}
	
	/**
	 * A null or zero num returns old, or an empty string when old is null. Below kiloLimit, num is
	 * formatted with one of two suffixes, so 99999 gives 99 plus the second. At or above
	 * kiloLimit, the divided form is used only when old is empty.
	 */
	public static String formatCount(String old, Integer num) {
		if (num != null && num.intValue() != 0) {
			String unit = AppContext.getInstance().getContext().getString(R.string.ay);
			String kUnit = AppContext.getInstance().getContext().getString(R.string.az);
			if (num.intValue() < unitThreshold) {
				return num + unit;
			} else if (num.intValue() < kiloLimit) {
				return (num.intValue() / unitDivisor) + kUnit;
			} else {
				if (TextUtils.isEmpty(old)) {
					return (num.intValue() / unitDivisor) + kUnit;
				}
			}
		} else {
			return old == null ? "" : old;
		}
		// Reached only for num at or above kiloLimit with a non-empty old, which is kept as is.
		return old;
	}
	
	public static String formatSecondsAgo(int time) {
		// The cast to long comes before the multiply, so large second counts do not overflow int.
		return formatTimeAgo(((long)time) * 1000);
	}
	
	/**
	 * Each larger unit is filled only when the smaller one strictly exceeds its limit. Exactly 60
	 * seconds therefore stays in seconds and falls to the generic string, while 5400 seconds gives
	 * minute 90 and then hour 1 with minute 30. Only the largest filled unit is printed.
	 */
	public static String formatTimeAgo(long time) {
		Long curr = System.currentTimeMillis();
		Long var = curr - time;		
		long seconds = -1;
		long minute = -1;
		long hour = -1;
		long day = -1;
		long week = -1;
		long resultTime = 0;
		seconds = var / 1000;
		if (seconds > 60) {
			minute = seconds / 60;
			seconds = seconds % 60;
		}
		if (minute > 60) {
			hour = minute / 60;
			minute = minute % 60;
		}
		if (hour > 24) {
			day = hour / 24;
			hour = hour % 24;
		}
		if (day > 7) {
			week = day / 7;
			day = day % 7;
		}
		String formatString = "";
		if (week >= 4) {
			Date date = new Date(time);
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			// Calendar.MONTH is zero-based, hence the +1; the parts are joined with dashes and no
			// zero padding.
			formatString += (c.get(Calendar.MONTH) + 1) + "-";
			formatString += c.get(Calendar.DAY_OF_MONTH) + "-"; 
			formatString += c.get(Calendar.YEAR);
			return formatString;
		} else if (week > 0) {
			resultTime = week;
			// The singular and plural suffixes are separate resources, chosen by whether the count
			// is exactly 1.
			if (resultTime == 1)
				formatString = resultTime + AppContext.getInstance().getContext().getResources().getString(R.string.mw);
			else
				formatString = resultTime + AppContext.getInstance().getContext().getResources().getString(R.string.mx);
			return formatString;
		} else if (day > 0) {
			resultTime = day;
			if (resultTime == 1)
				formatString = resultTime + AppContext.getInstance().getContext().getResources().getString(R.string.my);
			else
				formatString = resultTime + AppContext.getInstance().getContext().getResources().getString(R.string.mz);
			return formatString;
		} else if (hour > 0) {
			resultTime = hour;
			if (resultTime == 1)
				formatString = resultTime + AppContext.getInstance().getContext().getResources().getString(R.string.mv);
			else
				formatString = resultTime + AppContext.getInstance().getContext().getResources().getString(R.string.mu);
			return formatString;
		} else if (minute > 0) {
			resultTime = minute;
			if (resultTime == 1)
				formatString = resultTime + AppContext.getInstance().getContext().getResources().getString(R.string.ms);
			else
				formatString = resultTime + AppContext.getInstance().getContext().getResources().getString(R.string.mt);
			return formatString;
		} else if (var > 0) {			
			return AppContext.getInstance().getContext().getResources().getString(R.string.mr);			
		} else {
			return AppContext.getInstance().getContext().getResources().getString(R.string.mr);
		}
	}

	/**
	 * Two nulls match, and a single null never does.
	 */
	public static boolean stringEquals(String str1, String str2) {
		if(str1 == null && str2 == null){
			return true;
		}
		if(str1 == null || str2 == null){
			return false;
		}
		return str1.equals(str2);
	}
	
	public static boolean listEquals(List<?> list1, List<?> list2){
		if(list1 == null && list2 == null){
			return true;
		}
		if(list2 == null || list1 == null){
			return false;
		}
		
		return list1.equals(list2);
	}
	
	public static String appendTimestamp(String url) {
		// The milliseconds are appended with no separator, so the caller's url supplies any
		// delimiter or parameter name.
		return url + System.currentTimeMillis();
	}
	
	/**
	 * Reverses the digits, cuts them into groups of three joined by commas and reverses back:
	 * 1234567 becomes 7654321, then 765,432,1, then 1,234,567.
	 */
	public static String formatWithCommas(int number) {
		String str = "" + number;
		StringBuilder builder = new StringBuilder(str);
		builder.reverse();
		str = builder.toString();
		String res = "";
		for(int i = 0; i<str.length(); i++){
			if(i*3+3 > str.length()){
				res += str.substring(i*3, str.length());
				break;
			} else {
				res += str.substring(i*3, i*3+3) + ",";
			}
		}
		// A digit count that is a multiple of three leaves a comma after the last group, as in
		// 321, for 123, which is removed here.
		if(res.endsWith(",")){
			res = res.substring(0, res.length()-1);
		}
		builder = new StringBuilder(res);
		builder.reverse();
		res = builder.toString();
		return res;
	}
}
