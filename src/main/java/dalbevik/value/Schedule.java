/*
 * Describes when a class may be used: four time sets, each with an enabled flag, allowed weekdays
 * and a start and end time, plus an optional overall date range, a time zone and a server time.
 * Getters fill unset values with the current moment, the default time zone or an empty name,
 * though getAppId and toString pass null through. Indexes are not checked, so with the default
 * arrays a set index must be 0 to 3 and a day 0 to 6, and anything else throws.
 */
package dalbevik.value;

import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;

/**
* Stores data for a set of classes or group of students currently.
*/

public class Schedule implements Serializable
{
	String scheduleName;
	String appId;
	/**
	 * Sized by scheduleSets, a compile-time constant, so its later declaration still gives 4 here.
	 */
	boolean[] scheduleSetEnabled = new boolean[scheduleSets];
	boolean[][] dayAllowed = new boolean[scheduleSets][7];
	boolean startDateEnabled;
	boolean endDateEnabled;
	Date[] startTime = new Date[scheduleSets];
	Date[] endTime = new Date[scheduleSets];
	Date startDate;
	Date endDate;
	Date serverTime;
	TimeZone timeZone;

	int schoolId;
	int scheduleId;

	public void setServerTime(Date serverTime){this.serverTime = serverTime;}
	public void setSchoolId(int id){this.schoolId = id;}
	public void setScheduleId(int id){this.scheduleId = id;}
	public void setName(String name){this.scheduleName = name;}
	public void setAppId(String appId){this.appId = appId;}
	public void setScheduleSetEnabled(int index, boolean setEnabled)
	{
		this.scheduleSetEnabled[index] = setEnabled;
	}
	/**
	 * Replaces the whole grid with the caller's array, without copying it or checking its shape,
	 * so later index limits follow that array.
	 */
	public void setDaysAllowed(boolean[][] daysAllowed)
	{
		this.dayAllowed = daysAllowed;
	}

	public void setDayAllowed(int index, int day, boolean dayAllowed)
	{
		this.dayAllowed[index][day] = dayAllowed;
	}

	public void setStartTime(int index, Date time){this.startTime[index] = time;}
	public void setEndTime(int index, Date time){this.endTime[index] = time;}
	public void setStartDateEnabled(boolean startDateEnabled){this.startDateEnabled = startDateEnabled;}
	public void setEndDateEnabled(boolean endDateEnabled){this.endDateEnabled = endDateEnabled;}
	public void setStartDate(Date date){this.startDate = date;}
	public void setEndDate(Date date){this.endDate = date;}
	public void setTimeZone(TimeZone tz){this.timeZone = tz;}

	/**
	 * With no server time set, each call builds a new Date for the current moment, so two calls
	 * can return different times.
	 */
	public Date getServerTime()
	{
		if (this.serverTime == null)
			return new Date();
		else
			return this.serverTime;
	}


	public int getSchoolId(){return this.schoolId;}
	public int getScheduleId(){return this.scheduleId;}
	/**
	 * Always 4, since nothing replaces scheduleSetEnabled after construction.
	 */
	public int getScheduleSets(){return this.scheduleSetEnabled.length;}
	public String getName()
	{
		if (this.scheduleName == null)
			return "";
		else
			return scheduleName;
	}
	public boolean getStartDateEnabled(){return startDateEnabled;}
	public boolean getEndDateEnabled(){return endDateEnabled;}
	public boolean getDayAllowed(int index, int day)
	{
		return dayAllowed[index][day];
	}
	public Date getStartTime(int index)
	{
		return this.checkDate(startTime[index]);
	}
	public Date getEndTime(int index)
	{
		return this.checkDate(endTime[index]);
	}
	public Date getStartDate(){return this.checkDate(startDate);}
	public Date getEndDate(){return this.checkDate(endDate);}
	/**
	 * A null date becomes the current moment, so an unset time or date reads as now and these
	 * getters cannot tell it apart from one set to that moment.
	 */
	private Date checkDate(Date date)
	{
		try
		{
			if (date != null)
				return date;
			else
				return new Date();
		}catch(Exception e)
		{
			return new Date();
		}
	}

	public String getAppId(){return this.appId;}
	/**
	 * Falls back to the JVM default zone when none is set.
	 */
	public TimeZone getTimeZone()
	{
		if (this.timeZone == null)
			return TimeZone.getDefault();
		else
			return timeZone;
	}

	/**
	* Is 1 time set enabled.
	*/
	public boolean getScheduleSetEnabled(int index)
	{
		return this.scheduleSetEnabled[index];
	}

	public String toString(){return scheduleName;}

	private static final int scheduleSets = 4; //number of different times allowed for class

	private static final long serialVersionUID = 90L;
}
