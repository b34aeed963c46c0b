/*
 * Holds one class's id, name, school id, section label, head count and a raw student list, with
 * name and section reading as empty strings when unset.
 */
package dalbevik.value;

import java.io.Serializable;
import java.util.ArrayList;

public class SchoolClass implements Serializable{
	
	private int class_id;
	private String name;
	private int school_id;
	private int numberInClass;
	private String section; //for things like Spring 06
	private ArrayList students;
	
	private static final long serialVersionUID = 70L;

	public SchoolClass()
	{
		
	}
	
	public int getClass_id() {return class_id;}
	public String getName() {if (name == null) return ""; return name;}
	public int getSchool_id() {return school_id;}
	public int getNumberInClass() {return numberInClass;}
	public String getSection() {if (section == null) return ""; return section;}
	/**
	 * Returns the same list the setter stored, not a copy; numberInClass is set on its own and is
	 * not derived from this list's size.
	 */
	public ArrayList getStudents(){return this.students;}
	
	public void setClass_id(int val) {this.class_id = val;}
	public void setName(String str) {this.name = str;}
	public void setSchool_id(int val) {this.school_id = val;}
	public void setNumberInClass(int val) {this.numberInClass = val;}
	public void setSection(String str) {this.section = str;}
	public void setStudents(ArrayList stu){this.students = stu;}
	
	/**
	 * Returns the raw name, so null when unset, unlike getName.
	 */
	public String toString() {return name;}
	
}
