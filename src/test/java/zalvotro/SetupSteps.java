package zalvotro;

import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.close;
import static zalvotro.ProgramDriver.fill;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.ProgramDriver.waitWindow;

import java.io.File;

import zalvotro.widgets.MaskedTextField;
import zalvotro.widgets.TrimmedTextField;

/**
 * Steps of the setup and user info tests: open the Setup window from the main menu, reach its
 * fields and close it; start with the setup complete.
 */
final class SetupSteps {

	private SetupSteps() {
	}

	/** Clicks Setup on the main menu and waits for the setup window. */
	static SetupDialog openSetup() throws Exception {
		click(AppState.mainMenu, "Setup");
		return (SetupDialog) waitWindow(w -> w instanceof SetupDialog);
	}

	/** Starts the program in a new working folder, completes its setup and returns the folder. */
	static File startWithCompletedSetup() throws Exception {
		File dir = ProgramDriver.startStandalone(null);
		completeSetup(openSetup(), "Ann Lee", "A12");
		return dir;
	}

	/** Enters the name and ID on the first tab and closes the setup window, which then saves. */
	static void completeSetup(SetupDialog setup, String name, String id) throws Exception {
		fill(ProgramDriver.find(setup.tabPanel.generalPanel, TrimmedTextField.class, f -> true), name);
		fill(ProgramDriver.find(setup.tabPanel.generalPanel, MaskedTextField.class, f -> true), id);
		close(setup);
		waitFor(() -> !setup.isDisplayable());
	}
}
