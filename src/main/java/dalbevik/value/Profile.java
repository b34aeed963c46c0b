/*
 * Holds the settings of one class profile: its identity, score and goal thresholds, lock flags for
 * what a user may edit, spacing, and per-type arrays of error limits, timing weights, view and
 * correction blocks, grading scale and section weights. Scalar getters replace unset values with
 * floors, so goal, minimum score and score requirement never read below 1, and getName and
 * getAppId never return null. Indexed getters treat a bad index in two ways: some catch it and
 * return false or 0, while the plain array reads and every indexed setter let it throw. Array
 * getters return the internal arrays themselves, and clone copies only the references to them.
 */
package dalbevik.value;

import java.io.Serializable;
import java.util.Date;

public class Profile implements Serializable, Cloneable
{
	/**
	 * Seven labels, the same count as the seven-slot arrays for errors allowed, timing weights,
	 * view blocks and correction blocks; being static, the array is shared by every profile.
	 */
	public static String[] timingDescriptions =
	{
		"15-Second = ",
		"30-Second = ",
		" 1-Minute = ",
		" 2-Minute = ",
		" 3-Minute = ",
		" 4-Minute = ",
		" 5-Minute = "
	};

	private String profileName;
	private String appId;

	private int schoolId;
	private int profileId;

	private int spacing;
	private int scoreReq;
	private int version;
	private int minScore;
	private int timingTimeOut;
	private int goal;

	private boolean doAccuracy;
	private boolean allowSkipping;

	private boolean lockName;
	private boolean lockEmail;
	private boolean lockPhone;
	private boolean lockPasswd;
	private boolean lockSetup;
	private boolean setupComplete;

	/**
	 * Grade reports start on, while every other boolean field and flag array entry starts false.
	 */
	private boolean doGradeReport = true;


	private double accuracyAllowed;

    /**
     * These sizes fix the valid indexes, for example section 0 to 15 for regSectionWeight and 0 to
     * 2 for empSectionWeight; an index past the end throws in any accessor without a try block.
     */
    private int[] errorsAllowed = new int[7];
	private int[] regSectionWeight = new  int[16];
	private int[] optSectionWeight = new  int[10];
	private int[] empSectionWeight = new  int[3];
	private int[] crLessonId = new int[10];
	private int[] crSectionWeight = new int[10];
	private int[] crLessonRowId = new int[10];
	private int[] gradingScale = new int[4];
	private int[] timingWeights = new int[7];

	private boolean[] blockView = new boolean[7];
	private boolean[] blockCorrection = new boolean[7];
	private boolean hideText = false;
	private Date deleted;

	private static final long serialVersionUID = 41L;

	public Profile()
	{

	}

	public Profile(int schoolId, int classId)
	{

	}

	public double getAccuracyAllowed() {return this.accuracyAllowed;}

	public String getAppId(){if (this.appId == null) return ""; return this.appId;}

	/**
	 * Answers Yes exactly when getBlockCorrection is true, so a type outside 0 to 6 gives No.
	 */
	public String getCorrectionAllowedText(int type)
	{
		if (this.getBlockCorrection(type)) return "Yes"; else return "No";
	}

	public boolean[] getBlockCorrections(){return blockCorrection;}

	/**
	 * An index outside 0 to 6 is caught and reads as false, so callers can probe any type number;
	 * setBlockCorrection has no such guard and throws instead.
	 */
	public boolean getBlockCorrection(int iType)
	{
		try
		{
			return blockCorrection[iType];
		}catch(Exception e)
		{
			return false;
		}
	}

	public boolean getHideText(){return hideText;}

	/**
	 * Same guard as getBlockCorrection: a bad index reads as not blocked.
	 */
	public boolean getBlockView(int iType)
	{
		try
		{
			return blockView[iType];
		}catch(Exception e){return false;}
	}

	public Date getDeletedDate() {return this.deleted;}

	public int[] getCreatedLessonIds() {return this.crLessonId;}

	/**
	 * Not guarded: tab must be 0 to 9 or the read throws.
	 */
	public int getCreatedLessonId(int tab) {return this.crLessonId[tab];}

	public boolean getDoAccuracy()	{return this.doAccuracy;}

	public boolean getDoGradeReport(){return this.doGradeReport;}

	public boolean getAllowSkipping() {return this.allowSkipping;}

	public int[] getErrorsAllowed(){return this.errorsAllowed;}

	/**
	 * Out-of-range types read as 0; after setErrorsAllowed(int[]) replaces the array, the valid
	 * range follows that array's length.
	 */
	public int getErrorsAllowed(int type)
	{
		try{return errorsAllowed[type];}catch(Exception c){return 0;}
	}

	/**
	Goal, never less than 1 when unset.
	*/
	public int getGoal(){if (goal == 0) return 1;else return goal;}

	/**
	 * Not guarded: type must be 0 to 3.
	 */
	public int getGradingScale(int type)	{return (this.gradingScale[type]);	}

	/**
	Should user be allowed to change their email address?
	*/
	public boolean getLockEmail(){return lockEmail;}

	/**
	Should user be allowed to change their name
	*/
	public boolean getLockName(){return lockName;}

	/**
	should user be allowed to change their password
	*/
	public boolean getLockPasswd(){return lockPasswd;}

	/**
	Should user be allowed to change their phone number
	*/
	public boolean getLockPhone(){return lockPhone;}

	/**
	Should user be allowed to change their class profile
	*/
	public boolean getLockSetup(){return lockSetup;}

	/**
		How many words / minute user must be to get
		a passing score.
	*/
	public int getMinScore()
	{
		// Zero or negative stored values read as 1, for example a stored -5 gives 1.
		if (minScore <= 0) return 1;
		else return minScore;
	}

	public int getId(){return this.profileId;}

	/**
	 * Picks the array by testing lessonType against the four ScoreObject constants in turn; an
	 * unmatched type gives 0 rather than throwing, but a section past the chosen array's end
	 * throws.
	 */
	public int getSectionWeight(int lessonType, int section)
	{
		if (lessonType == ScoreObject.REG)
			return this.regSectionWeight[section];
		else if (lessonType == ScoreObject.EMP)
			return this.empSectionWeight[section];
		else if (lessonType == ScoreObject.OPT)
			return this.optSectionWeight[section];
		else if (lessonType == ScoreObject.CR)
			return this.crSectionWeight[section];
		else return 0;
	}

	/**
	 * Returns the live array, so writes through it change this profile; an unmatched type gives
	 * null, unlike the 0 from getSectionWeight.
	 */
	public int[] getSectionWeights(int lessonType)
	{
		if (lessonType == ScoreObject.REG)
			return this.regSectionWeight;
		else if (lessonType == ScoreObject.EMP)
			return this.empSectionWeight;
		else if (lessonType == ScoreObject.OPT)
			return this.optSectionWeight;
		else if (lessonType == ScoreObject.CR)
			return this.crSectionWeight;
		else return null;
	}

	public String getName()
	{
		if (this.profileName == null) return "";
		else return this.profileName;
	}

	public int getSchoolId(){return this.schoolId;}

	/**
	 * A stored value of 0 or below reads as 1.
	 */
	public int getScoreRequirement()
	{
		if (this.scoreReq <= 0)
			return 1;
		else
			return this.scoreReq;
	}
	/**2 for two spaces, any other value is one space*/
	public int getSpacing(){return spacing;}

	public int getCreatedLessonRowId(int tab) {return this.crLessonRowId[tab];}

	public boolean getSetupComplete(){return this.setupComplete;}

	/**
	 * Derived from spacing through getTwoSpace: 2 gives Two Space, and any other value, including
	 * the default 0, gives One Space.
	 */
	public String getSpacingString()
	{
		if (this.getTwoSpace())
		{
			return "Two Space";
		}
		else
		{
			return "One Space";
		}
	}

	public int getTimingTimeOut()	{	return timingTimeOut;	}

	/**
	 * An index outside 0 to 6 reads as weight 0.
	 */
	public int getTimingWeight(int type)
	{
		try
		{
			return timingWeights[type];
		}catch(Exception e)
		{
			return 0;
		}
	}

	public int[] getTimingWeights(){return timingWeights;	}

	public boolean getTwoSpace()
	{
		if (this.getSpacing() == 2) return true; else return false;
	}

	public int getVersion(){return version;}

	public void setAccuracyAllowed(double accuracy){this.accuracyAllowed = accuracy;}

	public void setAppId (String appId){this.appId = appId;}

	public void setBlockCorrection(int type, boolean block){blockCorrection[type] = block;}

	public void setHideText(boolean hide){this.hideText = hide;}

	public void setBlockView(int type, boolean block) {blockView[type] = block;}

	public void setCreatedLessonId(int tab, int id)	{this.crLessonId[tab] = id;}

	public void setDeletedDate(Date d) {this.deleted = d;}

	public void setDoAccuracy(boolean doit) {this.doAccuracy = doit;}

	public void setDoGradeReport(boolean doit) {this.doGradeReport = doit;}

	/**
	 * Not guarded: type must fit the current errorsAllowed array.
	 */
	public void setErrorsAllowed(int type, int val) {this.errorsAllowed[type]= val;}

	/**
	 * Keeps the caller's array itself rather than a copy, so later changes the caller makes to it
	 * show through this profile.
	 */
	public void setErrorsAllowed(int[] errorsAllowed)
		{
			this.errorsAllowed = errorsAllowed;
		}

	public void setGoal(int goal) {this.goal = goal;	}

	public void setGradingScale(int type, int value)
		{this.gradingScale[type] =value;}

	public void setLockEmail(boolean lockEmail){ this.lockEmail = lockEmail; }

	public void setLockName(boolean lockName) {	this.lockName = lockName;	}

	public void setLockPasswd(boolean lockPasswd) {	this.lockPasswd = lockPasswd;}

	public void setLockPhone(boolean lockPhone) {	this.lockPhone = lockPhone;	}

	public void setLockSetup(boolean lockSetup) {	this.lockSetup = lockSetup;	}

	public void setMinScore(int minScore) {	this.minScore = minScore; }

	public void setId(int id) {	this.profileId = id;}

	public void setName(String name) {	this.profileName = name;	}

	public void setSchoolId(int schoolId) {	this.schoolId = schoolId;	}

	public void setScoreRequirement(int scoreReq){this.scoreReq = scoreReq;}

	/**
	 * An unmatched lessonType writes nothing; a section past the chosen array's end throws.
	 */
	public void setSectionWeight(int lessonType, int section, int value)
	{
		if (lessonType == ScoreObject.REG)
			this.regSectionWeight[section] = value;

		else if (lessonType == ScoreObject.EMP)
			this.empSectionWeight[section] = value;
		else if (lessonType == ScoreObject.OPT)
			this.optSectionWeight[section] = value;
		else if (lessonType == ScoreObject.CR)
			this.crSectionWeight[section] = value;
	}

	public void setAllowSkipping(boolean skip)
	{
		this.allowSkipping = skip;
	}

	public void setSetupComplete(boolean complete){this.setupComplete= complete;}

	public void setSpacing (int spacing){this.spacing = spacing;}

	/**
	 * Writes the same field that getTimingTimeOut reads.
	 */
	public void setTimerTimeOut(int timeOut){	timingTimeOut = timeOut;	}

	public void setTimingWeight(int type, int value){	timingWeights[type] = value;	}

	public void setVersion(int version){this.version = version;}

	/**
	 * Returns the raw name, so null when unset, unlike getName.
	 */
	public String toString(){return this.profileName;}

	/**
	 * super.clone makes a shallow copy, so the clone and the original share every array and the
	 * deleted Date; changing a weight or flag entry in one shows in the other.
	 */
	public Object clone()
	{
		try
		{
			return super.clone();
		}catch(CloneNotSupportedException e)
		{
			return null;
		}
	}
}
