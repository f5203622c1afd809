/*
 * Checks the FormatUtils texts for age, distance and elapsed time against the real clock. Expected
 * values are derived from Calendar at run time, so the tests hold on any day.
 */
package com.dorratec.utils;

import static org.junit.Assert.assertEquals;

import com.dorratec.main.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** The rules the profile, recommend card and moment views show ages, distances and times by. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class FormatUtilsTest {

	/**
	 * Millisecond lengths used to build past times.
	 */
	private static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

	@Test
	public void ageGoesUpOnlyOnceThisYearsBirthdayHasCome() {
		Calendar today = Calendar.getInstance();
		// A birthday exactly twenty years ago today counts as 20; Calendar.MONTH is zero-based,
		// hence the + 1.
		int year = today.get(Calendar.YEAR) - 20;
		int month = today.get(Calendar.MONTH) + 1;
		int day = today.get(Calendar.DAY_OF_MONTH);
		assertEquals(20, FormatUtils.getAge(year, month, day));
		assertEquals(20, FormatUtils.ageFromDate(String.format("%04d%02d%02d", year, month, day)));

		// born twenty years before tomorrow: 19 until tomorrow
		Calendar tomorrow = Calendar.getInstance();
		// Calendar rolls month and year when adding a day, e.g. December 31 becomes January 1, and
		// the birth year is taken from tomorrow's year.
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(19, FormatUtils.getAge(tomorrow.get(Calendar.YEAR) - 20,
				tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH)));
		assertEquals(19, FormatUtils.ageFromDate(String.format("%04d%02d%02d",
				tomorrow.get(Calendar.YEAR) - 20, tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH))));

		// a birthday term that is not yyyyMMdd gives no age
		assertEquals(-1, FormatUtils.ageFromDate("1990"));
		assertEquals(-1, FormatUtils.ageFromDate("19xx0101"));
	}

	@Test
	public void distanceIsInMetresThenWholeKilometresAndAFarOneKeepsItsPlaceName() {
		// Under a kilometre the distance shows in metres, while 12345 m shows as 12km.
		assertEquals("999m", FormatUtils.formatCount("Paris", 999));
		assertEquals("12km", FormatUtils.formatCount("Paris", 12345));
		// At 150 km a given place name replaces the distance, and an empty name falls back to
		// 150km.
		assertEquals("Paris", FormatUtils.formatCount("Paris", 150000));
		assertEquals("150km", FormatUtils.formatCount("", 150000));
		// no distance: the place name, or nothing
		assertEquals("Paris", FormatUtils.formatCount("Paris", 0));
		// A null name with a null distance gives an empty string.
		assertEquals("", FormatUtils.formatCount(null, null));
	}

	@Test
	public void timeAgoNamesTheLargestWholeUnitAndADateAfterFourWeeks() {
		long now = System.currentTimeMillis();
		// 30 s is "Just now", and 90 s shows 1 minute, so the count is rounded down.
		assertEquals("Just now", FormatUtils.formatTimeAgo(now - 30 * 1000L));
		assertEquals("1 minute ago", FormatUtils.formatTimeAgo(now - 90 * 1000L));
		assertEquals("2 hours ago", FormatUtils.formatTimeAgo(now - 2 * HOUR - 5 * MINUTE));
		// 3 days 1 hour gives 3 days, and 8 days gives 1 week: whole units only.
		assertEquals("3 days ago", FormatUtils.formatTimeAgo(now - 3 * DAY - HOUR));
		assertEquals("1 week ago", FormatUtils.formatTimeAgo(now - 8 * DAY));
		// the moments' times come in seconds
		assertEquals("2 weeks ago", FormatUtils.formatSecondsAgo((int) ((now - 15 * DAY) / 1000)));

		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(now - 40 * DAY);
		// 40 days back is past four weeks, so the text becomes month-day-year with no zero
		// padding.
		assertEquals((then.get(Calendar.MONTH) + 1) + "-" + then.get(Calendar.DAY_OF_MONTH) + "-" + then.get(Calendar.YEAR),
				FormatUtils.formatTimeAgo(now - 40 * DAY));
	}
}
