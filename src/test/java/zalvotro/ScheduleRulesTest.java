package zalvotro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

import dalbevik.value.Schedule;
import dalbevik.value.Student;

/**
 * The schedule window that scheduleAllows rests on: the hours widened by five minutes each side,
 * hours running past midnight, the days allowed and the end date.
 */
public class ScheduleRulesTest {

	@Test
	public void hoursDaysAndEndDate() {
		Schedule weekdays = schedule(9, 0, 10, 0, false);
		assertTrue(allows(weekdays, 2, 9, 30));
		assertTrue(allows(weekdays, 2, 8, 56));
		assertFalse(allows(weekdays, 2, 8, 54));
		assertTrue(allows(weekdays, 2, 10, 4));
		assertFalse(allows(weekdays, 2, 10, 6));
		assertFalse(allows(weekdays, 1, 9, 30));

		assertTrue(allows(schedule(22, 0, 2, 0, false), 2, 23, 30));
		assertTrue(allows(schedule(22, 0, 2, 0, false), 3, 1, 0));
		assertFalse(allows(schedule(22, 0, 2, 0, false), 3, 3, 0));
		assertFalse(allows(schedule(9, 0, 10, 0, true), 2, 9, 30));
		assertTrue(LessonUtil.isWithinSchedule(null, new Student()));
	}

	/** One enabled set, Monday to Friday; with expired, an end date that has passed. */
	private static Schedule schedule(int startHour, int startMinute, int endHour, int endMinute, boolean expired) {
		Schedule schedule = new Schedule();
		schedule.setScheduleSetEnabled(0, true);
		for (int day = 1; day <= 5; day++)
			schedule.setDayAllowed(0, day, true);
		schedule.setStartTime(0, time(2024, Calendar.JANUARY, 1, startHour, startMinute));
		schedule.setEndTime(0, time(2024, Calendar.JANUARY, 1, endHour, endMinute));
		schedule.setEndDateEnabled(expired);
		schedule.setEndDate(time(2024, Calendar.JUNE, 1, 0, 0));
		return schedule;
	}

	/** Whether the schedule allows lessons on a day of the week (Sunday 1) in June 2024 at the time. */
	private static boolean allows(Schedule schedule, int dayOfWeek, int hour, int minute) {
		Date now = time(2024, Calendar.JUNE, 1 + dayOfWeek, hour, minute);
		Student student = new Student();
		student.setCurrentDate(now);
		schedule.setServerTime(now);
		return LessonUtil.isWithinSchedule(schedule, student);
	}

	private static Date time(int year, int month, int day, int hour, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, day, hour, minute);
		return calendar.getTime();
	}
}
