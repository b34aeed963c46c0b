/*
 * Describes one lesson of an app: its number, type, section, name, hint and an array of LineObj
 * lines, along with flags for free form, introduction and completion. The constructor sets the
 * line limit from the app code. getLongLessonName builds a numbered label whose offset depends on
 * the ScoreObject type.
 */
package dalbevik.value;

import java.io.Serializable;
import java.util.Date;

public class LessonObj implements Serializable {
	private static final long serialVersionUID = 130;
	private int id;
	private int lessonNumber;
	private int sectionId;
	private int maxLines;
	private String lessonName;
	private String lessonHint;
	private int type;
	private boolean isFreeForm;
	private boolean isIntroduction;
	private boolean isComplete;
	private String appId;
	private LineObj[] lineObj;
	private Date modDate;
	private boolean checkSkipping;

	/**
	 * appId must be non-null; KBK, KBS, KBM and SBM get 4, 10, 18 and 15 lines, and any other code
	 * keeps 1.
	 */
	public LessonObj(String appId) {
		this.appId = appId;

		maxLines = 1;
		if (appId.equalsIgnoreCase("KBK"))		maxLines = 4;
		else if (appId.equalsIgnoreCase("KBS"))	maxLines = 10;
		else if (appId.equalsIgnoreCase("KBM"))	maxLines = 18;
		else if (appId.equalsIgnoreCase("SBM"))	maxLines = 15;
	}

	public String getLessonName() {
		if (lessonName == null) {
			return "";
		} else {
			return(lessonName);
		}
	}

	public String getLessonHint() {
		if (lessonHint == null)	  return "";
		else					  return lessonHint;
	}

	public String getLongLessonName() {
		String retVal = "";

		// TEST lessons show the name alone; EMP lessons add 25 to the number and other types add
		// 1. So lesson 0 named "Intro" reads "1 - Intro", or "25 - Intro" as EMP.
		if (getType() != ScoreObject.TEST) {
			if (getType() == ScoreObject.EMP)	  retVal = (getLessonNumber()+25) + " - " + getLessonName();
			else								  retVal = (getLessonNumber()+1) + " - " + getLessonName();
		} else {
			retVal = getLessonName();
		}

		return(retVal);
	}

	public String getAppId() {
		if (appId==null)	return "";
		return(appId);
	}

	public boolean getCheckSkipping() {
		return(checkSkipping);
	}

	public int getId() {
		return(id);
	}
	public int getLessonNumber() {
		return(lessonNumber);
	}

	public int getMaxLines() {
		return maxLines;
	}

	public int getSectionId() {
		return(sectionId);
	}

	public int getType() {
		return(type);
	}

	public boolean getIsFreeForm() {
		return(isFreeForm);
	}

	public boolean getIsIntroduction() {
		return(isIntroduction);
	}

	public boolean getIsComplete() {
		return(isComplete);
	}

	/**
	 * lineObj must be set and lineNumber must be a valid array index; getNumberOfLines likewise
	 * needs the array set.
	 */
	public LineObj getLineObject(int lineNumber) {
		return(lineObj[lineNumber]);
	}
	public LineObj[]  getLineObjects() {
		return(lineObj);
	}
	public Date getModifiedDate() {
		return(modDate);
	}

	public int getNumberOfLines() {
		return lineObj.length;
	}


	public void setCheckSkipping(boolean checkSkipping) {
		this.checkSkipping = checkSkipping;
	}

	public void setIsFreeForm(boolean form) {
		isFreeForm = form;
	}

	/**
	 * Also forces the type to ScoreObject.REG, whatever the flag's value.
	 */
	public void setIsIntroduction(boolean intro) {
		setType(ScoreObject.REG);
		isIntroduction = intro;
	}

	public void setIsComplete(boolean comp) {
		isComplete = comp;
	}

	public void setLessonHint(String hint) {
		lessonHint = hint;
	}

	public void setLessonName(String name) {
		lessonName = name;
	}

	public void setLessonId(int id) {
		this.id = id;
	}

	public void setSectionId(int sectId) {
		sectionId = sectId;
	}

	public void setLessonNumber(int lesNumber) {
		lessonNumber = lesNumber;
	}

	public void setLineObject(int lineNumber, LineObj lineObj) {
		this.lineObj[lineNumber] = lineObj;
	}

	public void setLineObjects(LineObj[] lineObj) {
		this.lineObj = lineObj;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setModifiedDate(Date date) {
		this.modDate = date;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * Returns the raw field, so it gives null when unset, unlike getLessonName.
	 */
	public String toString() {
		return(lessonName);
	}
}
