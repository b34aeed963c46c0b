/*
 * Holds one scored attempt at a lesson line: score, score code, error and correction counts,
 * accuracy rate, date and id. It also holds the lesson, line and type that place it in a ScoreFile
 * table. Its natural ordering puts higher scores first, and several getters cap counts for
 * display.
 */
package dalbevik.value;

import java.io.Serializable;
import java.util.Date;

public class ScoreObject implements Serializable, Comparable {
	private int sc;
	private int ec;
	private int cc;
	private int code;
	private int les;
	private int ln;
	private int type;
	private long id;
	private double ar;	
	private Date scDate;
	private String appId;

	/**
	 * These type constants are mutable statics; TYPES lists them in the order ScoreFile walks its
	 * tables when flattening scores.
	 */
	public static int REG	= 1;
	public static int EMP	= 2;
	public static int OPT	= 3;
	public static int CR	= 4;
	public static int TEST	= 5;
	public static int PR	= 6;

	public static int[] TYPES = new int[]{REG, EMP, OPT, CR, TEST, PR};

	public static int SORT_SCORE	= 0;
	public static int SORT_LESSON	= 1;
	public static int SORT_LINE		= 2;
	
	private static final long serialVersionUID = 90L;

	/**
	 * Leaves every field at its default, including type 0, which matches none of the type
	 * constants.
	 */
	public ScoreObject(){

	}

	public ScoreObject(int lessonNum, int lineNum, int type, String appId){
		this.les = lessonNum;
		this.ln = lineNum;
		this.type = type;
		this.appId = appId;
	}
	
	public void setAppId(String appId) {
		this.appId = appId;
	}	

	public void setScore(int score) {
		this.sc = score;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLessonNum(int lessonNum) {
		this.les = lessonNum;
	}

	public void setLineNum(int lineNum) {
		this.ln = lineNum;
	}

	public void setScoreCode(int code) {
		this.code = code;
	}

	public void setScoreDate(Date scoreDate) {
		this.scDate = scoreDate;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setErrorCount(int errorCount) {
		this.ec = errorCount;
	}

	public void setAccuracyRate(double accuracyRate) {
		this.ar = accuracyRate;
	}

	public void setCorrectionCount(int correctionCount) {
		this.cc = correctionCount;
	}

	public int getScore() {
		return sc;
	}

	public long getId() {
		return id;
	}

	public String getAppId() {
		if(appId == null){
			return "";
		}
		
		return appId;
	}

	public int getScoreCode() {
		return code;
	}

	public Date getScoreDate() {
		return scDate;
	}

	public int getLessonNum() {
		return les;
	}

	public int getLineNum() {
		return ln;
	}

	public int getErrorCount() {
		return ec;
	}

	/**
	 * Counts above 10 show as 10+, so 11 and 50 both read 10+.
	 */
	public String getErrorCountString() {
		if (getErrorCount() > 10){
			return "10+";

		} else{
			return String.valueOf(getErrorCount());
		}
	}

	public double getAccuracyRate() {
		return ar;
	}

	/**
	 * Caps the correction count at 11, so every count above 10 comes back as the same value.
	 */
	public int getCorrection() {
		if (cc > 10){
			return 11;

		} else{
			return cc;
		}
	}

	public int getType() {
		return type;
	}

	public String getCorrectionChar() {
		if (cc > 0){
			return "*";

		} else{
			return "";
		}
	}

	@Override
	public int compareTo(Object obj) {
		ScoreObject scoreObj = (ScoreObject)obj;

		// Returns the other score minus this one, so a higher score ranks first; against another
		// score of 90, this score of 80 gives 10 and sorts after it.
		return scoreObj.sc - this.sc;
	}
}
