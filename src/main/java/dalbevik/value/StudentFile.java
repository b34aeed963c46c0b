package dalbevik.value;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class StudentFile.java
 */
public class StudentFile implements Serializable
{
	/**
	 * Access code, student and schedule are created here; the no-argument constructor leaves every
	 * other field null.
	 */
	private AccessCode accessCode = new AccessCode();
	private ScoreFile scoreFile;
	private Student student = new Student();
	private Profile profile;
	private LessonData ld;
	private Schedule schedule = new Schedule();
	private Message messages[];
	private LessonObj cLessons[];
	/**
	 * Changing this number makes student files serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 110L;
	private AppProperties appProps;
	private UserProperties userProps;
	private ArrayList effortList;
	
	/**
	 * Constructor
	 */
	public StudentFile()
	{
	}
	
	/**
	 * Constructor
	 * @param appId
	 */
	public StudentFile(String appId)
	{
		// appProps must be set before initNewObjects, because the score file is built from its app
		// id.
		appProps = new AppProperties(appId);
		initNewObjects();
	}
	
	/**
	 * initNewObjects
	 */
	private void initNewObjects()
	{
		scoreFile = new ScoreFile(appProps.getAppId(), true);
		profile = new Profile();
		// Replaces the Student created by the field initializer.
		student = new Student();
		// New profiles allow skipping by default.
		profile.setAllowSkipping(true);
	}
	
	/**
	 *addToEffortList
	 *@param effort
	 */
	public void addToEffortList(Effort effort)
	{
		// The list is created on the first effort, so getEfforts returns null until an effort has
		// been added.
		if (effortList == null)
			effortList = new ArrayList();
		effortList.add(effort);
	}
	
	/**
	 * setAccessCode
	 * @param acData
	 */
	public void setAccessCode(AccessCode acData)
	{
		this.accessCode = acData;
	}
	
	/**
	 * setProfile2
	 * @param pData
	 */
	public void setProfile2(Profile pData)
	{
		this.profile = pData;
	}
	
	/**
	 * setMessages
	 * @param messages
	 */
	public void setMessages(Message[] messages)
	{
		this.messages = messages;
	}
	
	/**
	 * setSchedule
	 * @param schedule
	 */
	public void setSchedule(Schedule schedule)
	{
		this.schedule = schedule;
	}
	
	/**
	 * setStudent
	 * @param student
	 */
	public void setStudent(Student student)
	{
		this.student = student;
	}
	
	/**
	 * setScoreFile
	 * @param scoreFile
	 */
	public void setScoreFile(ScoreFile scoreFile)
	{
		this.scoreFile = scoreFile;
	}
	
	/**
	 * setCreatedLessons
	 * @param cLessons
	 */
	public void setCreatedLessons(LessonObj[] cLessons)
	{
		this.cLessons = cLessons;
	}
	
	/**
	 * setLD
	 * @param ld
	 */
	public void setLD(LessonData ld)
	{
		this.ld = ld;
	}
	
	/**
	 * setUserProperties
	 * @param userProps
	 */
	public void setUserProperties(UserProperties userProps)
	{
		this.userProps = userProps;
	}
	
	/**
	* getAccessCode
	 */
	public AccessCode getAccessCode()
	{
		return accessCode;
	}
	
	/**
	 * getScoreFile
	 * @return the score file
	 */
	public ScoreFile getScoreFile()
	{
		return scoreFile;
	}
	
	/**
	 * getSchedule
	 * @return the schedule
	 */
	public Schedule getSchedule()
	{
		return schedule;
	}
	
	/**
	 * getMessages
	 * @return the messages
	 */
	public Message[] getMessages()
	{
		return messages;
	}
	
	/**
	 * getProfile
	 * @return  the profile
	 */
	public Profile getProfile()
	{
		return profile;
	}
	
	/**
	 * getStudent
	 * @return the student object
	 */
	public Student getStudent()
	{
		return student;
	}
	
	/**
	 * getCreatedLessons
	 * @return the created lessons
	 */
	public LessonObj[] getCreatedLessons()
	{
		return cLessons;
	}
	
	/**
	 * getLD
	 * @return the LessonData
	 */
	public LessonData getLD()
	{
		return ld;
	}
	
	/**
	 * getUserProperties
	 * @return the userProperties object
	 */
	public UserProperties getUserProperties()
	{
		return userProps;
	}
	
	/**
	 * getEfforts
	 * @return the list of efforts
	 */
	public Effort[] getEfforts()
	{
		// Null only if no effort has ever been added; once the list exists, an empty list gives an
		// empty array.
		if (effortList == null)
			return null;
		Effort[] effort = new Effort[effortList.size()];
		effort = (Effort[])effortList.toArray(effort);
		// Draining: each effort is returned once, and a second call without new efforts gives an
		// empty array.
		effortList.clear();
		return effort;
	}
}
