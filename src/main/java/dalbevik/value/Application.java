/*
 * Holds one license record for an app listed in APP_IDS: its app code, display name, dates,
 * license type, user count and district and school ids, mostly through plain getters and setters
 * whose String getters return "" instead of null. setAppId fills the display name and the
 * lowercase id from the same code. Before doLicenseCheck runs, setCurrentDate must supply the date
 * that is compared against the later of the expiration and its extension. showAccessCodeDialog
 * then decides whether an access code still has to be asked for, and it can mark the license valid
 * again.
 */
package dalbevik.value;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Application implements Serializable{

	private static final long serialVersionUID = 30L;

	/**
	 * Shared by getInceptionString and getExpirationString; the pattern gives an unpadded month, a
	 * two-digit day and a four-digit year.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("M/dd/yyyy");
	/**
	 * Indexed by licenseType minus one, so type 1 maps to "School SL" and type 2 maps to "Access
	 * Code", which is the type doLicenseCheck rejects.
	 */
	public static final String[] LICENSE_TYPES = {"School SL", "Access Code", "District Child", "District Super"};
	public static final String[] APP_IDS = {"KBK", "KBS", "KBM", "SBM", "TKM"};

	String appName;
	String appId;
	String lcAppId;
	int id;
	String description;
	String image;
	String url;
	String className;
	String jarName;
	String invoice;
	String purchaseOrder;

	/**
	 * Expected to be in 1..4 to match LICENSE_TYPES; it is set directly or through
	 * setLicenseTypeFromString.
	 */
	int licenseType;
	int appType;
	Date inception;
	Date expiration;
	Date expirationExt;
	Date teacherReminder;
	/**
	 * Reference date for doLicenseCheck; it stays null until setCurrentDate is called.
	 */
	Date curDate;
	int numberOfUsers;

	int version;
	int status;
	int schoolId;
	int districtId;
	/**
	 * Zero means unset, and getExpirationReminder substitutes 179 for it.
	 */
	int expirationReminder;
	int betaProgram;
	int appOrder;
	boolean validLicense = true;   // reset on each call.
	boolean deleteMe = false;


	public Application() {

	}

	public String getAppName() {
		if (appName == null) {
			return "";
		} else {
			return(appName);
		}
	}
	public int getApplicationOrder() {
		return(appOrder);
	}
	public Date getInceptionDate() {
		return(inception);
	}
	public String getDescription() {
		if (description == null) {
			return "";
		} else {
			return(description);
		}
	}
	public int getId() {
		return(id);
	}
	public int getStatus() {
		return(status);
	}
	public String getAppId() {
		if (appId == null)	return "";
		else				return(appId);
	}

	public String getLcAppId() {
		return(lcAppId);
	}

	public String getPurchaseOrder() {
		if (purchaseOrder==null) {
			return "";
		} else {
			return(purchaseOrder);
		}
	}

	public int getDistrictId() {
		return(districtId);
	}

	public int getSchoolId() {
		return(schoolId);
	}

	public int getAppType() {
		return(appType);
	}

	public boolean getDeleteMe() {
		return(deleteMe);
	}

	/**
	 * Any positive betaProgram counts as a beta tester, while setIsBetaTester only ever stores 1
	 * or 0.
	 */
	public boolean getIsBetaTester() {
		if (betaProgram>0)		return(true);
		else					return(false);
	}

	public int getBetaTester() {
		return(betaProgram);
	}

	public String getImage() {
		if (image == null) {
			return "";
		} else {
			return(image);
		}
	}

	public String getInvoice() {
		if (invoice == null) {
			return "";
		} else {
			return(invoice);
		}
	}

	public int getLicenseType() {
		return(licenseType);
	}

	/**
	 * A licenseType outside 1..4 indexes past the array bounds and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getLicenseTypeString() {
		return(LICENSE_TYPES[licenseType-1]);
	}

	public int getVersion() {
		return(version);
	}

	public String getVersionString() {
		// Any version other than 1, including an unset 0, reads as Screen Based.
		if (version==1)	 return("Book Based");
		else			 return("Screen Based");
	}

	/**
	 * Return either the extended expiration of the license, or the standard
	 * expiration date, whichever one happens "later"; if expirationExt is not
	 * defined, then expiration should be defined.  But if neither date is
	 * defined, then return null.
	 */
	public Date getLatestExpirationDate() {
		if (expirationExt == null) {
			return(expiration);
		} else {
			// When the two dates are equal, expiration is returned; expiration must be set
			// whenever an extension is.
			if (expirationExt.after(expiration)) {
				return(expirationExt);
			} else {
				return(expiration);
			}
		}
	}

	public Date getExpirationDate() {
		return(expiration);
	}

	public String getInceptionString() {
		String retVal = "";
		Date inceptionDate = getInceptionDate();
		if (inceptionDate != null) {
			retVal = dateFormat.format(inceptionDate);
		}
		return(retVal);
	}

	/**
	 * Uses the later of the two dates; when both are null the text is "**Expired**" rather than
	 * empty, unlike getInceptionString.
	 */
	public String getExpirationString() {
		String retVal = "";
		Date latestExpiration = getLatestExpirationDate();

		if (latestExpiration!=null) {
			retVal = dateFormat.format(latestExpiration);
		} else {
			retVal = "**Expired**";
		}
		return(retVal);
	}

	/**
	 * Unlike getLatestExpirationDate, this prefers the extension even when it is earlier than
	 * expiration.
	 */
	public Date getExpirationExtension() {
		if (expirationExt == null) {
			return(expiration);
		} else {
			return(expirationExt);
		}
	}

	public Date getTeacherReminder() {
		return(teacherReminder);
	}

	public String getClassName() {
		if (className == null)	return "";
		else					return(className);
	}

	public String getJarName() {
		if (jarName == null)	return "";
		else					return(jarName);
	}

	public int getExpirationReminder() {
		if (expirationReminder==0)		return(179);

		return(expirationReminder);
	}

	public String getUrl() {
		if (url == null) {
			return "";
		} else {
			return(url);
		}
	}

	public int getNumberOfUsers() {
		return(numberOfUsers);
	}

	public boolean getValidLicense() {
		return(validLicense);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * appId must be non-null, because setAppName accepts null but setLcAppId calls toLowerCase on
	 * the value.
	 */
	public void setAppId(String appId) {
		this.appId = appId;
		setAppName(appId);
		setLcAppId(appId);
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setLcAppId(String value) {
		this.lcAppId = value.toLowerCase();
	}

	/**
	 * Codes match case-insensitively, so "kbk" becomes "Keyboarding For Kids"; an unlisted code
	 * leaves the previous name untouched.
	 */
	public void setAppName(String name) {
		if (name == null) {
			this.appName = "";
		} else if (name.equalsIgnoreCase("KBK")) {
			this.appName = "Keyboarding For Kids";
		} else if (name.equalsIgnoreCase("KBS")) {
			this.appName = "Keyboard Short Course";
		} else if (name.equalsIgnoreCase("KBM")) {
			this.appName = "Keyboard Mastery";
		} else if (name.equalsIgnoreCase("SBM")) {
			this.appName = "Skillbuilding Mastery";
		} else if (name.equalsIgnoreCase("TKM")) {
			this.appName = "Ten Key Mastery";
		} else if (name.equalsIgnoreCase("DBViewer")) {
			this.appName = "Database Viewer";
		}
	}

	public void setApplicationOrder(int order) {
		appOrder = order;
	}

	public void setDistrictId(int districtId) {
		this.districtId = districtId;
	}

	public void setSchoolId(int schoolId) {
		this.schoolId = schoolId;
	}

	public void setVersion(int version) {
		this.version = version;
	}
	/**
	 * Text that matches neither string leaves version unchanged; the two strings mirror the ones
	 * getVersionString returns.
	 */
	public void setVersionString(String version) {
		if (version.equalsIgnoreCase("Book Based")) {
			this.version = 1;
		} else if (version.equalsIgnoreCase("Screen Based")) {
			this.version = 2;
		}
	}
	public void setExpirationReminder(int expirationReminder) {
		this.expirationReminder = expirationReminder;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setInceptionDate(Date inception) {
		this.inception = inception;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public void setExpirationExtension(Date expiration) {
		this.expirationExt = expiration;
	}

	public void setExpirationDate(Date expiration) {
		this.expiration = expiration;
	}

	public void setTeacherReminder(Date reminder) {
		this.teacherReminder = reminder;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Writes the same invoice field as setInvoice, so whichever of the two runs last wins.
	 */
	public void setSeatId(String invoice) {
		this.invoice = invoice;
	}

	public void setPurchaseOrder(String purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setJarName(String jarName) {
		this.jarName = jarName;
	}

	public void setAppType(int type) {
		this.appType = type;
	}

	public void setNumberOfUsers(int numberOfUsers) {
		this.numberOfUsers = numberOfUsers;
	}

	public void setDeleteMe(boolean deleteMe) {
		this.deleteMe = deleteMe;
	}

	public void setIsBetaTester(boolean set) {
		if (set)		betaProgram = 1;
		else			betaProgram = 0;
	}

	public void setBetaTester(int betaTester) {
		this.betaProgram = betaTester;
	}

	/**
	 * Stores the matching array index plus one, so "access code" in any case becomes 2; unmatched
	 * text keeps the old type, and a null type throws.
	 */
	public void setLicenseTypeFromString(String type) {
		if (type.equalsIgnoreCase(LICENSE_TYPES[0]))		  setLicenseType(1);
		else if (type.equalsIgnoreCase(LICENSE_TYPES[1]))	  setLicenseType(2);
		else if (type.equalsIgnoreCase(LICENSE_TYPES[2]))	  setLicenseType(3);
		else if (type.equalsIgnoreCase(LICENSE_TYPES[3]))	  setLicenseType(4);
	}

	public void setLicenseType(int licenseType) {
		this.licenseType = licenseType;
	}

	public void setCurrentDate(Date curDate) {
		this.curDate = curDate;
	}

	public void doLicenseCheck(String appId) {

		validLicense = true;

		// getAppId returns "" for an unset id, so any non-empty argument then fails this
		// comparison; the argument must be non-null.
		if (!appId.equalsIgnoreCase(this.getAppId())) {
			validLicense = false;
		}

		// The full check runs only when the ids match, so a mismatch leaves validLicense false.
		if (validLicense) {
			doLicenseCheck();
		}

	}
	public void doLicenseCheck() {

		validLicense = true;

		// The checks run in order and the first one that fails decides the result, so later checks
		// are skipped; a numberOfUsers of 299 is rejected outright.
		if (numberOfUsers==299) {
			validLicense = false;
		} else {

			// Needs curDate from setCurrentDate and a non-null latest expiration; a current date
			// one day past the latest expiration makes the license invalid.
			if (curDate.after(this.getLatestExpirationDate())) {
				validLicense = false;
			} else {
				if (this.getLicenseType()==2) {			 // school AC, but no access code yet entered
					validLicense = false;
				}
			}
		}
	}

	public void setValidLicense(boolean valid) {
		this.validLicense = valid;
	}

	/**
	 * Asks for a code when both flags are true or the license type is 2; it returns true only if
	 * the student's code is blank. Otherwise it sets validLicense back to true, which overrides
	 * the type-2 rejection in doLicenseCheck. All other cases return false without touching
	 * validLicense.
	 */
	public boolean showAccessCodeDialog(boolean isElementaryApp, boolean isScoutApp, Student student) {

		if ((isElementaryApp && isScoutApp) || (this.getLicenseType()==2)) {

			// student must be non-null on this path; its access code is compared
			// case-insensitively with "".
			String accessCode = student.getAccessCode();

			if (accessCode.equalsIgnoreCase("")) {
				return(true);
			}

			this.setValidLicense(true);
		}

		return(false);
	}

}
