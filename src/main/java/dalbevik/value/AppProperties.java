/*
 * Holds the settings for one of five programs, chosen by a short id given to the constructor:
 * lesson counts per type, line limits, sections, scoring labels and save-file names. Nearly all
 * fields are static, so each construction overwrites the values seen through every instance and
 * the static getters, while the five program flags belong to the instance. The getters translate
 * ScoreObject type constants into counts and line limits.
 */
package dalbevik.value;

import java.io.Serializable;

public class AppProperties implements Serializable {
 
	/**
	 * At most one of these is set true by the constructor, marking which id matched.
	 */
	private boolean kbk,kbs,kbm,sbm,tkm;
	public static String fileExtension;
	public static String programTitle;
	public static String jarName;
	public static String fileSave;
	public static String app;
	public static String scoreDesc;
	public static String scoreLongDesc;

    /**
     * Shared by all instances; the most recent constructor call decides what the getters return.
     */
    private static int evalFactor;
    private static int lessonsToShow;
    private static int numRegLessons;
    private static int maxLines;
	private static int numOptLessons;
    private static int numPrLessons;
	private static int numBestScores;
	private static int numEmpLessons;
	private static int numCrLessons;
    private static int numCoreTimingTypes;
    private static int numSections;

    private static final long serialVersionUID = 95;
 
	public AppProperties(String app) {
		
    reset();
	  AppProperties.app = app;
    // Defaults applied before the id is matched and kept unless a branch overrides them, e.g. only
    // "tkm" changes the score labels to KSPH. For an id that matches no branch, the other statics
    // keep the values from an earlier construction.
    numCrLessons = 10;
    numOptLessons = numPrLessons = numEmpLessons = 0;
    scoreDesc = "WPM";
    scoreLongDesc = "Words Per Minute";
	
  	// Matching ignores case, so "KBK" selects the same branch as "kbk".
  	if(app.equalsIgnoreCase("kbk")) {
			kbk = true;
      numRegLessons = 64;
      numBestScores = 3;
      maxLines = 4;
      numCoreTimingTypes=3;
    	numSections = 5;
      evalFactor = 7;
      lessonsToShow = 5;
      fileSave = "MyKBK";
      jarName = "KeyboardingForKids";
      fileExtension = ".jkbk";
      programTitle = "Keyboarding For Kids";
		} else if(app.equalsIgnoreCase("kbs")) {
			kbs = true;
      numRegLessons = 18;
			numBestScores = 3;
      maxLines = 10;
      numCoreTimingTypes=4;
   		numSections = 8;
   		evalFactor = 6;
   		lessonsToShow = 3;
      fileSave = "MyKBS";
    	jarName = "KeyboardShortCourse";
      fileExtension = ".jkbs";
    	programTitle = "Keyboard Short Course";
    } else if(app.equalsIgnoreCase("kbm")) {
    	kbm = true;
      numRegLessons = 33;
    	numBestScores = 3;
      maxLines = 18;
      numOptLessons = 10;
      numCoreTimingTypes=7;
    	numSections = 13;
    	evalFactor = 5;
    	lessonsToShow = 4;    
      fileSave = "MyKBM";
    	jarName = "KeyboardMastery";
      fileExtension = ".jkbm";
    	programTitle = "Keyboard Mastery";
    } else if(app.equalsIgnoreCase("sbm")) {
    	sbm = true;
      numRegLessons = 41;
    	numBestScores = 3;
      maxLines = 15;
      numPrLessons = 5;
      numCoreTimingTypes=7;
    	numSections = 12;
    	evalFactor = 6;
    	lessonsToShow = 4;    
      fileSave = "MySBM";
    	jarName = "SkillbuildingMastery";
      fileExtension = ".jsbm";
    	programTitle = "Skillbuilding Mastery";
    } else if(app.equalsIgnoreCase("tkm")) {
    	  tkm = true;
       	numRegLessons = 24;
       	numBestScores = 5;
        maxLines = 1;
        numOptLessons = 6;
		    numEmpLessons = 3;
        numCoreTimingTypes=1;
       	numSections = 12;
       	evalFactor = 7;
       	lessonsToShow = 2;
        fileSave = "MyTKM";
       	jarName = "TenKeyMastery";
        fileExtension = ".jtkm";
       	programTitle = "Ten Key Mastery";
        scoreDesc = "KSPH";
        scoreLongDesc = "KeyStrokes Per Hour";
    }
		
	}
	
	private void reset() { kbk=kbs=kbm=sbm=tkm=false; }	
  
  /**
   * Unknown types give 0 and TEST is fixed at 2; for "kbm", OPT gives 10 and PR gives 0.
   */
  public int getNumLessons(int type) { //EMP, OPT, CR, PR, REG, TEST
      if(type==ScoreObject.EMP) return numEmpLessons; 
      else if(type==ScoreObject.OPT) return numOptLessons;
      else if(type==ScoreObject.CR) return numCrLessons;
      else if(type==ScoreObject.PR) return numPrLessons;
      else if(type==ScoreObject.REG) return numRegLessons;
	  else if(type==ScoreObject.TEST) return 2; //2 in every program
	  else return 0;
  }
  /**
   * CR and REG use maxLines, e.g. 18 for "kbm"; the other known types give 1.
   */
  public int getLinesInLessonType(int type) { //EMP, OPT, CR, PR, REG, TEST (maxLines for CRs and REGs)
      if(type==ScoreObject.EMP) return 1;
      else if(type==ScoreObject.OPT) return 1;
      else if(type==ScoreObject.CR) return maxLines;
      else if(type==ScoreObject.PR) return 1;
      else if(type==ScoreObject.REG) return maxLines;
      else if(type==ScoreObject.TEST) return 1;
	  else return 0;
  }
  
  public String getAppId() { 
      // Empty string until a constructor has set app.
      if(app==null) return "";
      return app; 
  } //"kbk","kbs", etc.
  public int getEvalFactor() { return evalFactor; }
  /**
   * Joins the prefix and extension, e.g. "kbs" gives "MyKBS.jkbs".
   */
  public String getFileSave() { return fileSave + fileExtension; }
  public int getLessonsToShow() { return lessonsToShow; }
  public int getMaxTimingTypes() {
      // Decided by the instance flag, not by numCoreTimingTypes: "tkm" gives 1, every other
      // program 7.
      if(tkm) return 1;
      else return 7;
  }
  public static int getMaxLines() { return maxLines; }
  public static int getNumSections() { return numSections; }
  public static int getNumTimingTypes() { return numCoreTimingTypes; }
  public static int getNumBestScores() { return numBestScores; }
	
  public boolean getKBK() { return kbk; }
  public boolean getKBM() { return kbm; }
  public boolean getKBS() { return kbs; }
  public boolean getSBM() { return sbm; }
  public boolean getTKM() { return tkm; }
  
}
