/*
 * Applet base that fills AppState from applet parameters and controls a separate main frame. Each
 * paint queues a MoveToFrontTask on the event thread, and moveFrameToFront shows and raises
 * AppState.mainFrame only on its first successful run. stop and destroy pass shutdown to
 * AppState.startUpHandler, and subclasses supply init.
 */
package zalvotro;

import dalbevik.value.School;

import java.awt.Graphics;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;
import javax.swing.text.html.parser.ParserDelegator;

/**
 *  StartApplet is the base applet. It reads the school information, the
 *  start URL and the version type from the applet parameters.
 */

public abstract class StartApplet extends JApplet {

	public AppState 	appState;
	/**
	 * Stays true until the frame has been shown once; an exception before it is cleared leaves it
	 * true, so the next paint tries again.
	 */
	private boolean 	frameShown = true;
	
	public StartApplet(String version) {
		AppState.hideOnClose = true;
	}
	
	public abstract void init();
	
    public void paint(Graphics g) {
        super.paint(g);
        SwingUtilities.invokeLater(new MoveToFrontTask(this));
    }
    
    public void moveFrameToFront() {
        try {
            if(frameShown) {
            	AppState.mainFrame.setVisible(true);
            	AppState.mainFrame.toFront();
            	frameShown = false;
            }
        }
        catch (Exception e) {
            System.out.println("MoveFrameToFront error: " + e);
        }
    }
	
    public void stop() {
		AppState.startUpHandler.stopApplet();
    }
    
    /**
     * stopApplet runs only when a student file exists and its student has new work done.
     */
    public void destroy() { 
    	if(AppState.getStudentFile() != null && AppState.getStudentFile().getStudent().getNewWorkDone()) {
    		AppState.startUpHandler.stopApplet(); //only exit if they did something 
    	}	
    }
    
    public void setParams() {
        new ParserDelegator();
        
        AppState.school = new School();
        // A missing or non-numeric SchoolId falls back to AppConstants.defaultSchoolId and is
        // logged.
        try { AppState.school.setSchoolId(Integer.parseInt(getParams("SchoolId"))); } 
        catch (Exception e) {AppState.school.setSchoolId(AppConstants.defaultSchoolId); System.out.println("Error getting school id: " + e); }
        
        AppState.school.setSchoolName(getParams("SchoolName"));
        AppState.school.setStreet1(getParams("SchoolAddress1"));
        AppState.school.setCity(getParams("SchoolCity"));
        AppState.school.setStateProvince(getParams("SchoolStateProvince"));
        AppState.school.setPostalCode(getParams("SchoolPostalCode"));
        AppState.school.setCountry(getParams("SchoolCountry"));
        AppState.startUrl = getParams("StartURL");
        getParams("UserName");
        // A VersionType that is missing or not a number is ignored, leaving the application
        // version unchanged.
        try { AppState.application.setVersion(Integer.parseInt(getParams("VersionType"))); }
         catch (Exception e) {}
        
    }
    
  
	public String getParams(String parameterName) {
		String r = getParameter(parameterName);
		// A missing parameter becomes an empty string, so callers never receive null.
		if(r == null) {r = "";}
		return r;
	}
	
}
