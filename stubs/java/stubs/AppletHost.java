/*
 * Stands in for the applet viewer (JDK 17 has none): runs sbm.screenbased.SBMSBStartApplet in a
 * window with the parameters StartApplet.setParams reads. Each parameter is the system property of
 * its name, else the value in stubs/school-data.properties (system property school.data); StartURL
 * defaults to the school data server on this machine (system property school.port, 8977).
 */
package stubs;

import sbm.screenbased.SBMSBStartApplet;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import javax.swing.JFrame;

@SuppressWarnings("removal")
public class AppletHost implements AppletStub {

	private final Properties params = new Properties();

	/** The parameters of the seeded school, with the server on this machine's port as StartURL. */
	public AppletHost(int port) throws IOException {
		try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("school.data", "stubs/school-data.properties")))) {
			params.load(in);
		}
		params.setProperty("StartURL", "http://localhost:" + port);
	}

	public static void main(String[] args) throws Exception {
		AppletHost host = new AppletHost(Integer.getInteger("school.port", 8977));
		final SBMSBStartApplet applet = new SBMSBStartApplet();
		applet.setStub(host);
		JFrame frame = new JFrame("SBMSBStartApplet");
		frame.add(applet);
		frame.setSize(400, 300);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
			}
		});
		applet.init();
		frame.setVisible(true);
		applet.start();
	}

	@Override
	public String getParameter(String name) {
		return System.getProperty(name, params.getProperty(name));
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public URL getDocumentBase() {
		return null;
	}

	@Override
	public URL getCodeBase() {
		return null;
	}

	@Override
	public AppletContext getAppletContext() {
		return null;
	}

	@Override
	public void appletResize(int width, int height) {
	}
}
