/*
 * Holds a course's section and lesson objects in arrays, plus separate intro, entry and exit
 * lessons. Lookups scan the arrays linearly, matching lessons by type and lesson number and
 * matching sections by id or type. The plural add methods rebuild an array by dropping every
 * existing entry of the incoming objects' type while keeping the other types. The set and replace
 * methods swap single lessons in place.
 */
package dalbevik.value;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class is used to contain all the types of things which have a lesson numbering scheme
 *
 */
public class LessonData implements Serializable{

	private SectionObj[] sectionObj;
	private LessonObj[]  lesObj;
	private LessonObj introLesObj;
	private LessonObj courseEntryObj;
	private LessonObj courseExitObj;

	/**
	 * A null array is caught and yields 0, while a null entry stops the count at the matches seen
	 * before it.
	 */
	public int getNumberOfLessons(int type) {
		int num = 0;
		try {
			for (int i=0; i<lesObj.length; i++) {
				if (lesObj[i].getType() == type) {
					num++;
				}
			}
		} catch (NullPointerException e) {}

		return(num);
	}

	/**
	 * Returns the first entry that matches both type and number; any exception, such as one from a
	 * null array, yields null.
	 */
	public LessonObj getLessonObj(int type, int lessonNumber) {
		LessonObj retVal=null;

		try {
			for (int i=0; i<lesObj.length; i++) {
				if ((lesObj[i].getLessonNumber() == lessonNumber) &&
					(lesObj[i].getType() == type)
				) {
					retVal = lesObj[i];
					break;
				}
			}
		} catch (Exception e) {
			return(null);
		}

		return(retVal);
	}

	public LessonObj[] getLessonObjects() {  // returns all lessons for all types
		return(lesObj);
	}

	public LessonObj[] getLessonObjects(int type) {
		ArrayList<LessonObj> ar = new ArrayList<LessonObj>();

		// Unlike getNumberOfLessons, this has no guard, so lesOb must be set. It returns null
		// rather than an empty array when no lesson has the type.
		for (int i=0; i<lesObj.length; i++) {
			if (lesObj[i].getType() == type)		ar.add(lesObj[i]);
		}

		if (ar.size()==0)		return(null);

		return(ar.toArray(new LessonObj[ar.size()]));
	}

	public int getMaxNumberOfCreatedLessons() {
		return(10);
	}

	public LessonObj getIntroLessonObj() {
		return(introLesObj);
	}

	public LessonObj getEntryLessonObj() {
		return(courseEntryObj);
	}

	public LessonObj getExitLessonObj() {
		return(courseExitObj);
	}


	/**
	 * Returns the number of sections of the given type.
	 */
	public int getNumberOfSections(int type) {
		// getSectionObjectsOfType returns an empty array when nothing matches, so the count is
		// then 0.
		int sectionNum = 0;

		SectionObj[] thisObj = getSectionObjectsOfType(type);
		if (thisObj != null) {
			sectionNum = thisObj.length;
		}
		return(sectionNum);
	}

	public SectionObj[] getAllSectionObj() {
		return(sectionObj);
	}

	/**
	 * Returns the first section whose id matches, or null; sectionObj must be set.
	 */
	public SectionObj getSectionObj(int sectId) {
		SectionObj retVal=null;

		for (int i=0; i<sectionObj.length; i++) {
			if (sectionObj[i].getId() == sectId) {
				retVal = sectionObj[i];
				break;
			}
		}
		return(retVal);
	}

	public SectionObj[] getSectionObjects() {
		return(sectionObj);
	}

	public SectionObj[] getSectionObjectsOfType(int type) {
		ArrayList<SectionObj> ar = new ArrayList<SectionObj>();

		for (int i=0; i<sectionObj.length; i++) {
			if (sectionObj[i].getType() == type)	ar.add(sectionObj[i]);
		}

		// Returns an empty array, not null, when no section matches; sectionObj must be set.
		return(ar.toArray(new SectionObj[ar.size()]));
	}

	/**
	 * Replaces the first lesson with the same number and type in place; if nothing matches, the
	 * array is unchanged because nothing is appended. setLessonObject behaves the same way.
	 */
	public void replaceLessonObject(LessonObj lesObj) {
		for (int i=0; i<this.lesObj.length; i++) {
			if ((this.lesObj[i].getLessonNumber() == lesObj.getLessonNumber()) &&
				(this.lesObj[i].getType() == lesObj.getType())) {
				this.lesObj[i] = lesObj;
				break;
			}
		}
	}

	public void addLessonObjects(LessonObj[] lesObject) {
		ArrayList<LessonObj> ar = new ArrayList<LessonObj>();

		// The type of lesObject[0] decides which existing lessons are dropped, so the input must
		// be non-empty and of a single type, and lesObj must already be set.
		if (lesObject==null)	return;

		// For example, existing types 1, 1, 2 plus two incoming type-1 lessons give the type-2
		// lesson followed by the two new ones.
		for (int i=0; i<lesObj.length; i++) {
			if (lesObj[i].getType() != lesObject[0].getType())		ar.add(lesObj[i]);
		}

		for (int i=0; i<lesObject.length; i++) {
			ar.add(lesObject[i]);
		}

		lesObj = new LessonObj[ar.size()];
		lesObj = ar.toArray(lesObj);

	}

	public void setIntroLessonObject(LessonObj lesObject) {
		introLesObj = lesObject;
	}

	public void setEntryLessonObj(LessonObj lesObject) {
		courseEntryObj = lesObject;
	}

	public void setExitLessonObj(LessonObj lesObject) {
		courseExitObj = lesObject;
	}

	/**
	 * A null array is ignored here, whereas setLessonObjects stores null.
	 */
	public void setSectionObjects(SectionObj[] sectObject) {
		if (sectObject != null) {
			sectionObj = sectObject;
		}
	}

	public void setLessonObjects(LessonObj[] lesObject) {
		lesObj = lesObject;
	}

	public void setLessonObject(LessonObj lesObject) {
		for (int i=0; i<lesObj.length; i++) {
			if ((lesObj[i].getLessonNumber() == lesObject.getLessonNumber()) &&
				(lesObj[i].getType() == lesObject.getType())) {
				lesObj[i] = lesObject;
				break;
			}
		}
	}

	/**
	 * Appends one section and starts a new array when none exists yet.
	 */
	public void addSectionObject(SectionObj thisSect) {
		ArrayList<SectionObj> ar = new ArrayList<SectionObj>();

		if (sectionObj != null) {
			for (int i=0; i<sectionObj.length; i++) {
				ar.add(sectionObj[i]);
			}
		}
		ar.add(thisSect);

		sectionObj = new SectionObj[ar.size()];
		sectionObj = ar.toArray(sectionObj);
	}

	public void addSectionObjects(SectionObj[] sectObject) {
		ArrayList<SectionObj> ar = new ArrayList<SectionObj>();

		if (sectionObj != null) {
			for (int i=0; i<sectionObj.length; i++) {
				// Sections of the first incoming type are removed before the new ones are
				// appended; sectObject must be non-null and non-empty.
				if (sectionObj[i].getType() != sectObject[0].getType())		ar.add(sectionObj[i]);
			}
		}

		for (int i=0; i<sectObject.length; i++) {
			ar.add(sectObject[i]);
		}

		sectionObj = new SectionObj[ar.size()];
		sectionObj = ar.toArray(sectionObj);

	}

}
