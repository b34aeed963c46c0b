/*
 * Holds a student's identity, school, login, contact, machine and activity data, and can marshal
 * itself to XML with JAXB. Most string getters turn null into an empty string. setName splits a
 * full name into first and last parts and builds a last-first formatted name. getCurrentDate falls
 * back to the present time when no date was set.
 */
package dalbevik.value;

import java.io.Serializable;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Student bean class for holding student's info.
 * 
 * 
 */
@XmlRootElement
public class Student implements Serializable{

	private int id;
	private int classId;
	private int schoolId;
	private int effort;
	private int lastEffort;
	private int scheduleId;
	private int profileId;
	private String name;
	private String fName;
	private String lName;
	private String formattedName;
	private String passwd;
	private String accessCode;
	private String ddCode;
	private String schoolName;
	private String compName;
	private String appId;
	private String ddAppId;
	private String email1;
	private String phone1;
	private String java;
	private String os;
	private Date lastWorked;
	private Date curDate;
	private Date created;
	private Date deleted;
	private boolean newWork;

	private static final long serialVersionUID = 100L;
	/**
	 * One formatter is shared by all instances and is used only by getLastWorkedString.
	 */
	private static SimpleDateFormat lastWorkFormat = new SimpleDateFormat("M/dd/yyyy"); //12/31/2017
	
	@XmlElement(defaultValue="1.0") 
	public int getId(){
		return id;
	}
	
	public String getAppId(){
		if(appId == null){
			return "";
		}
		
		return appId;
	}
	
	public int getClassId(){
		return classId;
	}
	
	public int getProfileId(){
		return profileId;
	}
	
	public int getSchoolId(){
		return schoolId;
	}
	
	public String getJava(){
		return java;
	}
	
	public String getOS(){
		return os;
	}
	
	public String getName(){
		if(name == null){
			return "";
		}
		
		return name;		
	}
	
	public boolean getNewWorkDone(){
		return newWork;
	}
	
	public String getDDCode(){
		if(ddCode == null){
			return "";
		}
		
		return ddCode;		
	}
	
	public String getFirstName(){
		if(fName == null){
			return "";
		}
		
		return fName;
	}
	
	public String getFormattedName(){
		if(formattedName == null){
			return "";
		}
		
		return formattedName;
	}
	
	public String getLastName(){
		if(lName == null){
			return "";
		}
		
		return lName;
	}	
	
	public String getComputerName(){
		if(compName == null){
			return "";
		}
		
		return compName;		
	}
	
	public String getDDAppId(){
		if(ddAppId == null){
			return "";
		}
		
		return ddAppId;
	}
	
	public String getAccessCode(){
		if(accessCode == null){
			return "";
		}
		
		return accessCode;
	}
	
	/**
	 * The password is trimmed on both set and get, so surrounding whitespace never reaches the
	 * caller.
	 */
	public String getPasswd(){
		if(passwd == null){
			return "";
		}
		
		return passwd.trim();
	}
	
	public String getEmail1(){
		if(email1 == null){
			return "";
		}
		
		return email1;
	}
	
	public String getPhone1(){
		if(phone1 == null){
			return "";
		}
		
		return phone1;
	}	
	
	public int getScheduleId(){
		return scheduleId;
	}
	
	public String getSchoolName(){
		if(schoolName == null){
			return "";
		}
		
		return schoolName;
	}	
	
	public String getLastWorkedString(){
		if(lastWorked == null){
			return "";
		}
		
		return lastWorkFormat.format(lastWorked);
	}
	
	public Date getLastWorked(){
		return lastWorked;
	}
	
	public int getStudentEffort(){
		return effort;
	}
	
	public int getLastEffort(){
		return lastEffort;
	}
	
	public Date getCreatedDate(){
		return created;
	}
	
	public Date getDeletedDate(){
		return deleted;
	}
	
	/**
	 * Without a stored date, each call returns a new Date for the current moment.
	 */
	public Date getCurrentDate(){
		if(curDate == null){
			return new Date();
		}
		
		return curDate;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setSchoolId(int schoolId){
		this.schoolId = schoolId;
	}

	public void setFirstName(String fName){
		this.fName = fName;
	}

	public void setLastName(String lName){
		this.lName = lName;
	}

	public void setName(String name){
		// Both parts are reset first so no earlier value survives; name must be non-null because
		// its length is read below.
		fName = "";
		lName = "";
		this.name = name;
		boolean comma = false, space = false;
		
		for(int i = 0; i < name.length(); i++){
			// A comma takes priority over spaces: the text before the first comma, untrimmed,
			// becomes the last name, and the text after it, trimmed, becomes the first name, so
			// Doe, Jane gives last Doe and first Jane.
			if(name.charAt(i) == ','){
				fName = name.substring(i + 1, name.length()).trim();
				lName = name.substring(0, i);
				comma = true;
				space = true;
				
				break;
			}
		}
		
		//If no comma was found then try to parse out the first and last names
		if(!comma){
			for(int i = 0; i < name.length(); i++){
				// With no comma, the first space splits the name, so Jane Ann Doe gives first Jane
				// and last Ann Doe.
				if(name.charAt(i) == ' '){
					fName = name.substring(0, i);
					lName = name.substring(i + 1, name.length());
					space = true;
					
					break;
				}
			}
		}
		
		// With neither a comma nor a space, the whole text becomes the first name and the last
		// name stays empty.
		if(!space){
			fName = name;
		}

		// An empty last name leaves formattedName as the first name alone; otherwise it is last,
		// comma, first, so Jane Doe becomes Doe, Jane.
		if(lName.equalsIgnoreCase("")){
			formattedName = fName;

		} else{
			formattedName = lName + ", " + fName;
		}		
	}

	public void setSchoolName(String schoolName){
		this.schoolName = schoolName;
	}	
	
	public void setScheduleId(int scheduleId){
		this.scheduleId = scheduleId;
	}	

	public void setComputerName(String compName){
		this.compName = compName;
	}
	
	public void setDDAppId(String ddAppId){
		this.ddAppId = ddAppId;
	}	
	
	public void setLastEffort(int lastEffort){
		this.lastEffort = lastEffort;
	}
	
	public void setStudentEffort(int effort){
		this.effort = effort;
	}
	
	public void setAccessCode(String accessCode){
		this.accessCode = accessCode;
	}
	
	public void setAppId(String appId){
		this.appId = appId;
	}
	
	public void setClassId(int classId){
		this.classId = classId;
	}
	
	public void setDDCode(String ddCode){
		this.ddCode = ddCode;
	}
	
	public void setPasswd(String passwd){
		// A null password is ignored and the previous value is kept.
		if(passwd != null){
			this.passwd = passwd.trim();
		}
	}

	public void setEmail1(String email1){
		this.email1 = email1;
	}
	
	public void setNewWorkDone(boolean newWork){
		this.newWork = newWork;
	}
	
	public void setPhone1(String phone1){
		this.phone1 = phone1;
	}
	
	public void setProfileId(int profileId){
		this.profileId = profileId;
	}
	
	public void setLastWorked(Date lastWorked){
		this.lastWorked = lastWorked;
	}
	
	public void setCreatedDate(Date created){
		this.created = created;
	}
	
	public void setDeletedDate(Date deleted){
		this.deleted = deleted;
	}
	
	public void setCurrentDate(Date curDate){
		this.curDate = curDate;
	}	
	
	public void setJava(String java){
		this.java = java;
	}
	
	public void setOS(String os){
		// Keeps at most the first 20 characters, so a 25-character value loses its last 5; os must
		// be non-null.
		if(os.length() > 20){
			this.os = os.substring(0, 20);
		} else {
			this.os = os;
		}
		
	}	
	
	@Override
	public String toString(){
		// Returns the raw name field, which can be null, unlike getName.
		return name;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public String getXML(){
        Class[] contextClasses = {Student.class};
        Marshaller marshaller = null;
        JAXBContext context = null;
        StringWriter sw = null;
                        
        try{
	        // Builds a new JAXB context on every call and writes indented XML for this student;
	        // any failure prints the stack trace, and the method then returns the text Error
	        // instead of XML.
	        context = JAXBContext.newInstance(contextClasses);
	        marshaller = context.createMarshaller();
	        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);   
	
	        sw = new StringWriter(); 
	        marshaller.marshal(this, sw);
	        return sw.toString();
		} catch(Exception e){
			e.printStackTrace();			
		}

        return "Error";
	}	
}
