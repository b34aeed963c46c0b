/*
 * Holds one section: its id, name, type and type number, completion and assignment flags, two
 * averages, and a fixed-size array of LessonObj entries. The array is sized once from numLessons
 * in the constructor and is filled by index through setLessonObj. clone gives a shallow copy of
 * all these fields.
 */
package dalbevik.value;

import java.io.Serializable;

/**
 * Object for storing lesson objects
 *
 */
public class SectionObj implements Serializable, Cloneable {
	LessonObj[] lesObj;
	String name = "";
	int id;
	int numLessons;
	int type;
	int typeNum;
	boolean isDone;
	boolean isAssigned;
	double avg;
	double weightedAvg;
	
	public SectionObj(int id, int numLessons){
		this.id = id;
		this.numLessons = numLessons;		
		
		// Every entry starts null until setLessonObj fills it, and valid indexes run from 0 to
		// numLessons minus one; the array length never changes afterwards.
		lesObj = new LessonObj[numLessons];
	}
	
	public int getId() {
		return id;
	}
	
	public double getAverage() {
		return avg;
	}
	
	public double getWeightedAvg() {
		return weightedAvg;
	}
	
	public int getNumberOfLessons(){
		return numLessons;
	}
	
	/**
	 * The name starts empty, but setSectionName can store null, which reads back as an empty
	 * string.
	 */
	public String getSectionName(){
		if(name == null){
			return "";
		}
		
		return name;
	}
	
	public LessonObj[] getLessonObjects(){
		return lesObj;
	}
	
	public LessonObj getLessonObject(int index){
		return lesObj[index];
	}
	
	public boolean getIsDone(){
		return isDone;
	}
	
	public boolean getIsAssigned() {
		return isAssigned;
	}
	
	public int getType() {
		return type;
	}
	
	public int getTypeNum() {
		return typeNum;
	}
	
	public void setAvg(double avg) {
		this.avg = avg;
	}
	
	public void setWeightedAvg(double weightedAvg) {
		this.weightedAvg = weightedAvg;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public void setTypeNum(int typeNum) {
		this.typeNum = typeNum;
	}
	
	public void setSectionName(String sectionName){
		this.name = sectionName;
	}
	
	public void setIsAssigned(boolean isAssigned){
		this.isAssigned = isAssigned;
	}
	
	public void setIsDone(boolean isDone){
		this.isDone = isDone;
	}
	
	public void setLessonObj(int index, LessonObj lessonObj){
		// An index outside 0 to numLessons minus one throws ArrayIndexOutOfBoundsException.
		lesObj[index] = lessonObj;
	}
	
	@Override
	public Object clone(){
		Object obj = null;
		
		try{
			// The class is Cloneable, so this does not fail; the copy shares lesObj with the original.
			obj = super.clone();
		} catch(Exception c_e){
			System.out.println("LessonObject clone error: " + c_e);
		}
		
		return obj;		
	}
}
