package zalvotro;

import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.close;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.ProgramDriver.waitWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.JTextComponent;

import zalvotro.widgets.MaskedTextField;
import zalvotro.widgets.TrimmedTextField;

/**
 * Steps of the setup and user info tests: open the Setup window from the main menu, reach its
 * fields, type into them and close it.
 */
final class SetupSteps {

	private SetupSteps() {
	}

	/** Clicks Setup on the main menu and waits for the setup window. */
	static SetupDialog openSetup() throws Exception {
		click(AppState.audioManager, "Setup");
		return (SetupDialog) waitWindow(w -> w instanceof SetupDialog);
	}

	/** The components of the type inside the container, in layout order. */
	static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	/** Replaces the field's text as a paste would. */
	static void fill(JTextComponent field, String text) throws Exception {
		onEdt(() -> {
			field.setText(text);
			return null;
		});
	}

	/** Presses and types each character of the text into the field. */
	static void type(Component field, String text) throws Exception {
		for (char c : text.toCharArray())
			onEdt(() -> {
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.getExtendedKeyCodeForChar(c), c));
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.getExtendedKeyCodeForChar(c), c));
				return null;
			});
	}

	/** Presses Enter in the field. */
	static void enter(Component field) throws Exception {
		onEdt(() -> {
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			return null;
		});
	}

	/** Enters the name and ID on the first tab and closes the setup window, which then saves. */
	static void completeSetup(SetupDialog setup, String name, String id) throws Exception {
		fill(ProgramDriver.find(setup.tabPanel.generalPanel, TrimmedTextField.class, f -> true), name);
		fill(ProgramDriver.find(setup.tabPanel.generalPanel, MaskedTextField.class, f -> true), id);
		close(setup);
		waitFor(() -> !setup.isDisplayable());
	}
}
