/*
 * Holds one access code record as a mutable bean with a no-argument constructor and a getter and
 * setter per field, including a second set of DD-prefixed status, date, name and app-id fields
 * beside the main ones, plus five int status constants.
 */
package com.lorlelio.value;

import java.util.Date;

public class AccessCode{
	/**
	 * The status constants run from 0 down to -4, so every one of them is zero or negative.
	 */
	public static final int NO_INTERNET = 0;
	public static final int BAD_CODE = -1;
	public static final int USED_CODE_ONLINE = -2;
	public static final int RESET_COUNT_MAX = -3;
	public static final int USED_CODE_DD = -4;
	public AccessCode(){}
	private int id, oldId, studentId, status, ddStatus, resetCount;
	private String code, ddAppId, ddStudentName;
	private Date usedDate, ddUsedDate;
	private boolean codeWillReset;

	public void setAccessCodeWillReset(boolean codeWillReset){this.codeWillReset = codeWillReset;}
	public void setId(int id){this.id = id;}
	public void setOldId(int id){this.oldId = id;}
	public void setStudentId(int studentId){this.studentId = studentId;}
	public void setResetCount(int resetCount){this.resetCount = resetCount;}
	public void setCode(String code){this.code = code;}
	public void setUsedDate(Date date){this.usedDate = date;}
	public void setDDUsedDate(Date date){this.ddUsedDate = date;}
	public void setStatus(int status){this.status = status;}
	public void setDDStatus(int status){this.ddStatus = status;}
	public void setDDStudentName(String name){this.ddStudentName = name;}
	public void setDDAppId(String appId){this.ddAppId = appId;}

	public boolean getAccessCodeWillReset(){return this.codeWillReset;}
	public int getId(){return this.id;}
	public int getOldId(){return this.oldId;}
	public int getStudentId(){return this.studentId;}
	public Date getUsedDate(){return this.usedDate;}
	public Date getDDUsedDate(){return this.ddUsedDate;}
	public int getResetCount(){return this.resetCount;}
	/**
	 * Reads the first four characters of the code as an int, so a code beginning "1234" yields
	 * 1234; a null code, a code shorter than four characters or a non-numeric prefix throws.
	 */
	public int getYear(){return Integer.parseInt(this.getCode().substring(0, 4));}
	public String getCode(){return this.code;}
	public int getStatus(){return this.status;}
	public int getDDStatus(){return this.ddStatus;}
	public String getDDStudentName(){return this.ddStudentName;}
	public String getDDAppId(){return this.ddAppId;}
}
