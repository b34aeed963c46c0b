/*
 * Builds licences that differ in one setting from a passing one and checks what doLicenseCheck and
 * showAccessCodeDialog make of each. The helper sets the app id, user count, licence type and an
 * expiry a number of days from now, and every test reads the outcome through getValidLicense.
 */
package dalbevik.value;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

/**
 * The licence rules of Application that every start goes through.
 */
public class ApplicationTest {

	/**
	 * Milliseconds in one day, so an expiresInDays of -1 gives an expiry a day before now.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	private Application licence(int users, int type, long expiresInDays) {
		Application app = new Application();
		app.setAppId("SBM");
		app.setNumberOfUsers(users);
		app.setLicenseType(type);
		app.setCurrentDate(new Date());
		app.setExpirationDate(new Date(System.currentTimeMillis() + expiresInDays * DAY));
		return app;
	}

	@Test
	public void licenceCheckFailsOnEachRule() {
		Application ok = licence(30, 1, 10);
		ok.doLicenseCheck("sbm");
		assertTrue(ok.getValidLicense());

		Application otherApp = licence(30, 1, 10);
		// The id given to the check must match the licence's, though the lower-case sbm above
		// passes.
		otherApp.doLicenseCheck("KBK");
		assertFalse(otherApp.getValidLicense());

		Application users299 = licence(299, 1, 10);
		users299.doLicenseCheck();
		assertFalse(users299.getValidLicense());

		Application expired = licence(30, 1, -1);
		expired.doLicenseCheck();
		assertFalse(expired.getValidLicense());

		Application accessCodeType = licence(30, 2, 10);
		accessCodeType.doLicenseCheck();
		assertFalse(accessCodeType.getValidLicense());
	}

	@Test
	public void laterExtensionKeepsLicenceValid() {
		// An expiry a day past is outweighed by an extension a day ahead.
		Application app = licence(30, 1, -1);
		app.setExpirationExtension(new Date(System.currentTimeMillis() + DAY));
		app.doLicenseCheck();
		assertTrue(app.getValidLicense());
	}

	@Test
	public void accessCodeDialogOnlyWhileTheStudentHasNoCode() {
		Application app = licence(30, 2, 10);
		app.doLicenseCheck();
		Student student = new Student();
		assertTrue(app.showAccessCodeDialog(false, false, student));
		assertFalse(app.getValidLicense());

		Application schoolLicence = licence(30, 1, -1);
		schoolLicence.doLicenseCheck();
		assertFalse(schoolLicence.showAccessCodeDialog(false, false, new Student()));
		assertFalse(schoolLicence.getValidLicense());
	}
}
