package dalbevik.value;

import java.io.Serializable;
import java.util.Date;

public class AccessCode implements Serializable {
	
    private String code;
    private int id;
    private String dd_name; //display name for listing to select from
    private String dd_comp_name; //computer name for local store comparison
    private String dd_program; //(like 'KeyboardingForKids' or 'TenKeyMastery')
    private Date dd_used; //last used date
    private int usedBy; //must be same as:ID_ in displayed ENTITY, id = int(ID_)
	private int resetCount;	
    private Date usedDate;
    private int onlineStatus;
    private int ddStatus;
    private boolean serverContact;
	private boolean codeWillReset;

    private static final long serialVersionUID = 10;

    public void setAccessCodeWillReset(boolean flag) { codeWillReset = flag; }
    public void setId(int id) { this.id = id; }
    public void setOnlineStatus(int os) { this.onlineStatus = os; }
    public void setDDStatus(int ddStat) { this.ddStatus = ddStat; }
    public void setUsedBy(int id) { this.usedBy = id; }	
	public void setResetCount(int count) { this.resetCount = count; }
    public void setCode(String code) { this.code = code; }
    public void setDDName(String name) { this.dd_name = name; }
    public void setDDComputerName(String dd_cn) { this.dd_comp_name = dd_cn; }
    public void setDDProgram(String dd_program) { this.dd_program = dd_program; }
    public void setDDUsed(Date dd_used) { this.dd_used = dd_used; }
    public void setServerContact(boolean flag) { this.serverContact = flag; }
    public void setUsedDate(Date date) { this.usedDate = date; }

	public boolean getAccessCodeWillReset() { return codeWillReset; }	
    public int getId() { return id; } //access code ID
    public int getOnlineStatus() { return onlineStatus; }
    public int getDDStatus() { return ddStatus; } //data-dropbox
    public int getUsedBy() { return usedBy; } 
    public Date getUsedDate() { return usedDate; } 	
	public int getResetCount() { return resetCount; }
    public boolean getServerContact() { return serverContact; }
    public int getYear() { return Integer.parseInt(getCode().substring(0, 4)); } //4-digit year at the start of the code
	
    public String getCode() { 
        if(code==null) return "";
        return code;
    }
    public String getDDName() { 
        if(dd_name==null) return "";
        return dd_name;
    } //display name
    public String getDDComputerName() { 
        if(dd_comp_name==null) return "";
        return dd_comp_name;
    } //host: compare against host name (string)
    public String getDDProgram() { 
        if(dd_program==null) return "";
        return dd_program;
    } //program name
    public Date getDDUsed() { return dd_used; } //last used date in data-dropbox

	public String toString() { return code; }	
	
}
