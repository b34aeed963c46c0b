/*
 * Carries one effort value for a student, lesson, line and type through plain getters and setters,
 * with a date that falls back to the current time when unset.
 */
package dalbevik.value;

import java.io.Serializable;
import java.util.Date;

/**
 * This class is used to represent the effort taken by a student in each lesson
 *
 */
public class Effort implements Serializable {

	private int studentId = 0;
	private int lesson;
	private int line;
	private int type;
	private Date effortDate = null;
	private int effort = 0;

	public int getEffort() {
		return effort;
	}
	/**
	 * An unset date yields a fresh new Date on each call, so two reads can differ and nothing is
	 * stored.
	 */
	public Date getEffortDate() {
		if (effortDate == null) {
			return(new Date());
		} else {
			return effortDate;
		}
	}
	public int getStudentId() {
		return studentId;
	}
	public int getLesson() {
		return lesson;
	}
	public int getLine() {
		return line;
	}
	public int getType() {
		return type;
	}

	public void setEffort(int effort) {
		this.effort = effort;
	}
	public void setDate(Date date) {
		this.effortDate = date;
	}
	public void setStudentId(int studentId) {
		this.studentId = studentId;
	}
	public void setLesson(int lesson) {
		this.lesson = lesson;
	}
	public void setLine(int line) {
		this.line = line;
	}

	public void setType(int type) {
		this.type = type;
	}
}
