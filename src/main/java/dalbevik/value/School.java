/*
 * Holds the name, address, type, status, education levels and related ids of one school. Every
 * string setter except setEdLevel turns null into an empty string, and every string getter turns
 * any remaining null into an empty string, so callers get "" rather than null. The name getter
 * also trims what it returns.
 */
package dalbevik.value;

import java.io.Serializable;

/**
* This stores the information for a Top Level School.
*/
public class School implements Serializable
{

	int schoolId,districtId, marketingId, status;
	String schoolName,schoolType;
	String street1,street2,street3,city,stateProvince;
	String postalCode,country,notes;
	/**
	 * Three levels, each starting empty; getEdLevel and setEdLevel accept only 0 to 2 and throw
	 * otherwise.
	 */
	String[]edLevel = {"","",""};

	private static final long serialVersionUID = 60L;

	public int getSchoolId(){return this.schoolId;}
	public int getDistrictId(){return this.districtId;}
	public int getMarketingId(){return this.marketingId;}
	public int getStatus(){return this.status;}
	/**
	 * Trims only on the way out, so the stored name keeps its whitespace; " North " reads as
	 * "North".
	 */
	public String getSchoolName()
	{
		if (schoolName == null) return ""; return schoolName.trim();
	}
	public String getSchoolType() {if (schoolType == null) return ""; return schoolType;}
	public String getEdLevel(int i) {if (edLevel[i] == null) return ""; return edLevel[i];}
	public String getStreet1() {if (street1 == null) return ""; return street1;}
	public String getStreet2() {if (street2 == null) return ""; return street2;}
	public String getStreet3() {if (street3 == null) return ""; return street3;}
	public String getCity() {if (city == null) return ""; return city;}
	public String getStateProvince()
	{if (stateProvince == null) return ""; return stateProvince;}
	public String getPostalCode() {if (postalCode == null) return ""; return postalCode;}
	public String getCountry() {if (country == null) return ""; return country;}
	public String getNotes() {if (notes == null) return ""; return notes;}

	public void setSchoolId(int val){this.schoolId = val;}
	public void setDistrictId(int val){this.districtId = val;}
	public void setMarketingId(int val){this.marketingId = val;}
	public void setStatus(int val){this.status = val;}
	public void setSchoolName(String str)
	{
		if (str == null)
		{
			schoolName = ""; return;
		}
		this.schoolName = str;
	}
	public void setSchoolType(String str)
	{
		if (str == null)
		{
			schoolType = ""; return;
		}
		this.schoolType = str;
	}
	/**
	 * Stores null as given, and getEdLevel maps it back to an empty string.
	 */
	public void setEdLevel(int i, String str)
	{
		this.edLevel[i] = str;
	}
	public void setStreet1(String str)
	{
		if (str == null)
		{
			street1 = ""; return;
		}
		this.street1 = str;
	}
	public void setStreet2(String str)
	{
		if (str == null)
		{
			street2 = ""; return;
		}
		this.street2 = str;
	}
	public void setStreet3(String str)
	{
		if (str == null)
		{
			street3 = ""; return;
		}
		this.street3 = str;
	}
	public void setCity(String str)
	{
		if (str == null)
		{
			city = ""; return;
		}
		this.city = str;
	}
	public void setStateProvince(String str)
	{
		if (str == null)
		{
			stateProvince = ""; return;
		}
		this.stateProvince = str;
	}
	public void setPostalCode(String str)
	{
		if (str == null)
		{
			postalCode = ""; return;
		}
		this.postalCode = str;
	}
	public void setCountry(String str)
	{
		if (str == null)
		{
			country = ""; return;
		}
		this.country = str;
	}
	public void setNotes(String str)
	{
		if (str == null)
		{
			notes = ""; return;
		}
		this.notes = str;
	}

	/**
	 * Uses the trimmed, null-safe name, so it never returns null.
	 */
	public String toString() {return getSchoolName();}

}
