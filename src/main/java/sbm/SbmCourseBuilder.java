/*
 * Builds the SBM course into the shared static AppState.lessonData, then asks a subclass for the
 * main menu panel. The constructor creates a fresh LessonData, runs startup and loads graphics,
 * then calls buildLessons, which fills lesson objects from the SbmLessonStrings tables. Next it
 * calls buildSections, which groups those lessons into sections by fixed lesson counts.
 * createProgram runs only after both, so the subclass sees complete lesson data.
 */
package sbm;

import zalvotro.AppConstants;
import zalvotro.AppStartup;
import zalvotro.AppState;
import zalvotro.LessonUtil;
import zalvotro.MainMenuPanel;
import zalvotro.ProgramGraphics;

import dalbevik.value.LessonData;
import dalbevik.value.LessonObj;
import dalbevik.value.LineObj;
import dalbevik.value.ScoreObject;
import dalbevik.value.SectionObj;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.ImageIcon;

/**
 * Class SbmCourseBuilder  
 * Base class that builds the SBM lessons and sections
 */
public abstract class SbmCourseBuilder
{
	/**
	 * Holds 41 regular lessons, numbered 0 to 40 by index; buildSections hands them out to
	 * sections in this order.
	 */
	private LessonObj regularLessons[];
	private LessonObj proofReadingLessons[];
	private LessonObj entryLesson;
	private LessonObj exitLesson;
	private LineObj entryLines[];
	private LineObj exitLines[];
	private SectionObj sections[];
	private SectionObj proofReadingSection;
	
	/**
	 * Constructor
	 * @param appState
	 */
	public SbmCourseBuilder(AppState appState)
	{
		// Must exist before buildLessons and buildSections, because both store their results in
		// it.
		AppState.lessonData = new LessonData();
		new AppStartup(appState, "SBM");
		AppState.programGraphics = new ProgramGraphics("/zalvotro/graphics/adult/");
		// buildLessons must come first, since buildSections reads the regularLessons and
		// proofReadingLessons arrays it fills.
		buildLessons();
		buildSections();
		AppState.programVersion = AppConstants.version;
		AppState.programGraphics.spareIcon = new ImageIcon(AppState.programGraphics.getClass().getResource("/sbm/graphics/SBM.gif"));
		AppState.programGraphics.foregroundColor = new Color(43, 54, 93);
		AppState.programGraphics.handsOutlineIcon = new ImageIcon(AppState.programGraphics.getClass().getResource("/sbm/graphics/ProofReading.png"));
		// Called from the base constructor, so an override cannot rely on its own instance fields,
		// which are initialized only after this constructor returns.
		AppState.mainMenu = createProgram(appState);
	}
	
	/**
	 * createProgram
	 * @param appState
	 * @return the MainMenuPanel
	 */
	public abstract MainMenuPanel createProgram(AppState appState);
	
	/**
	 * buildLessons
	 */
	private void buildLessons()
	{
		entryLesson = new LessonObj("SBM");
		exitLesson = new LessonObj("SBM");
		// For lesson i, row 0 holds the per-line seconds strings and row 1 the line texts;
		// lineDetails[i] holds help, reach and rows in slots 0, 1 and 2, indexed by the same line
		// index.
		String[][][] regularStrings = SbmLessonStrings.lessonLines;
		// The 41 must match the section counts below: 13+13+1+2+5 plus seven sections of 1 gives
		// 41.
		regularLessons = new LessonObj[41];
		String[][][] proofReadingStrings = SbmLessonStrings.proofReadingTexts;
		proofReadingLessons = new LessonObj[5];
		LineObj currentLine;
		entryLesson.setLessonName("Course Entry");
		entryLesson.setLessonNumber(0);
		entryLesson.setType(ScoreObject.TEST);
		exitLesson.setLessonName("Course Exit");
		// The exit lesson is numbered 1 and the entry lesson 0, which keeps the two apart.
		exitLesson.setLessonNumber(1);
		exitLesson.setType(ScoreObject.TEST);
		entryLines = new LineObj[1];
		exitLines = new LineObj[1];
		entryLines[0] = new LineObj();
		exitLines[0] = new LineObj();
		entryLines[0].setLineSeconds(LessonUtil.parseIntIfPresent(SbmLessonStrings.entryTest[1]));
		entryLines[0].setLineData(SbmLessonStrings.entryTest[2]);
		exitLines[0].setLineSeconds(LessonUtil.parseIntIfPresent(SbmLessonStrings.exitTest[1]));
		exitLines[0].setLineData(SbmLessonStrings.exitTest[2]);
		entryLesson.setLineObjects(entryLines);
		exitLesson.setLineObjects(exitLines);
		for (int i=0; i<regularLessons.length; i++)
		{
			regularLessons[i] = new LessonObj("SBM");
			regularLessons[i].setLessonName(SbmLessonStrings.lessonNames[i]);
			regularLessons[i].setCheckSkipping(true);
			regularLessons[i].setLessonNumber(i);
			regularLessons[i].setType(ScoreObject.REG);
			ArrayList lines = new ArrayList();
			// The line count comes from the text row; the seconds row and all three lineDetails
			// rows need at least as many entries, or indexing throws
			// ArrayIndexOutOfBoundsException.
			for (int i2=0; i2<regularStrings[i][1].length; i2++)
			{
				currentLine = new LineObj();
				currentLine.setLineNumber(i2);
				currentLine.setLessonId(i);
				currentLine.setLineSeconds(LessonUtil.parseIntIfPresent(regularStrings[i][0][i2]));
				currentLine.setLineData(regularStrings[i][1][i2]);
				currentLine.setLineHelp(SbmLessonStrings.lineDetails[i][0][i2]);
				currentLine.setReachToShow(SbmLessonStrings.lineDetails[i][1][i2]);
				currentLine.setRowsToShow(LessonUtil.parseIntIfPresent(SbmLessonStrings.lineDetails[i][2][i2]));
				lines.add(currentLine);
			}
			regularLessons[i].setLineObjects((LineObj[])lines.toArray(new LineObj[lines.size()]));
		}
		for (int i=0; i<proofReadingLessons.length; i++)
		{
			proofReadingLessons[i] = new LessonObj("SBM");
			proofReadingLessons[i].setLessonName("Proof Reading #" + (i+1));
			proofReadingLessons[i].setType(ScoreObject.PR);
			proofReadingLessons[i].setLessonNumber(i);
			LineObj[] proofReadingLines  = new LineObj[1];
			proofReadingLines[0] = new LineObj();
			proofReadingLines[0].setLineNumber(0);
			// In proofReadingTexts[i][0], slot 0 is the help, slot 1 the display text and slot 2
			// the line data.
			proofReadingLines[0].setLineData(SbmLessonStrings.proofReadingTexts[i][0][2]);
			// Later proof reading lessons show a picture instead of text
			if (i > 1)
				try { proofReadingLines[0].setDisplayImage(new ImageIcon(getClass().getResource("/sbm/screenbased/Proofreading" + (i+1) + ".jpg")).getImage()); } catch (Exception ex) {}
			else
				proofReadingLines[0].setDisplayData(SbmLessonStrings.proofReadingTexts[i][0][1]);
			proofReadingLines[0].setLineHelp(SbmLessonStrings.proofReadingTexts[i][0][0]);
			proofReadingLines[0].setLineSeconds(0);
			proofReadingLessons[i].setLineObjects(proofReadingLines);
		}
		// Reuses the name and first line of regular lesson 0, but always shows 4 rows instead of
		// reading lineDetails, and sets no line help.
		LessonObj introLesson = new LessonObj("SBM");
		introLesson.setIsIntroduction(true);
		introLesson.setLessonName(SbmLessonStrings.lessonNames[0]); //Same as first regular lesson.
		introLesson.setLessonNumber(0);
		LineObj[] introLines = new LineObj[1];
		introLines[0] = new LineObj();
		introLines[0].setLineSeconds(LessonUtil.parseIntIfPresent(SbmLessonStrings.lessonLines[0][0][0]));
		introLines[0].setLineData(SbmLessonStrings.lessonLines[0][1][0]);
		introLines[0].setReachToShow(SbmLessonStrings.lineDetails[0][1][0]);
		introLines[0].setRowsToShow(4);
		introLines[0].setLineNumber(0);
		introLesson.setLineObjects(introLines);
		AppState.lessonData.setEntryLessonObj(entryLesson);
		AppState.lessonData.setExitLessonObj(exitLesson);
		AppState.lessonData.setIntroLessonObject(introLesson);
		// Set first, then added, so the proof-reading lessons come after the 41 regular ones.
		AppState.lessonData.setLessonObjects(regularLessons);
		AppState.lessonData.addLessonObjects(proofReadingLessons);
	}
	
	/**
	 * buildSections
	 */
	private void buildSections()
	{
		// Each section gets an id from 1 to 12 and a lesson count.
		sections = new SectionObj[12];
		sections[0] = new SectionObj(1, 13);
		sections[1] = new SectionObj(2, 13);
		sections[2] = new SectionObj(3, 1);
		sections[3] = new SectionObj(4, 2);
		sections[4] = new SectionObj(5, 5);
		sections[5] = new SectionObj(6, 1);
		sections[6] = new SectionObj(7, 1);
		sections[7] = new SectionObj(8, 1);
		sections[8] = new SectionObj(9, 1);
		sections[9] = new SectionObj(10, 1);
		sections[10] = new SectionObj(11, 1);
		sections[11] = new SectionObj(12, 1);
		// Runs through regularLessons across every section. For example, section index 0 takes
		// lessons 0 to 12, index 2 takes lesson 26 and index 3 takes lessons 27 and 28.
		int lessonCounter = 0;
		for (int i=0; i<sections.length; i++)
		{
			sections[i].setSectionName(SbmLessonStrings.sectionNames[i]);
			sections[i].setType(ScoreObject.REG);
			// typeNum is the 0-based array index, while the id is 1-based.
			sections[i].setTypeNum(i);
			for (int i2=0; i2<sections[i].getNumberOfLessons(); i2++)
			{
				regularLessons[lessonCounter].setSectionId(sections[i].getId());
				sections[i].setLessonObj(i2, regularLessons[lessonCounter++]);
			}
		}
		// Id 13 follows the twelve regular sections, with one slot for each proof-reading lesson.
		proofReadingSection = new SectionObj(13, proofReadingLessons.length);
		proofReadingSection.setType(ScoreObject.PR);
		proofReadingSection.setSectionName("Proof Reading Lessons");
		for (int i=0; i<proofReadingLessons.length; i++)
		{
			proofReadingLessons[i].setSectionId(proofReadingSection.getId());
			proofReadingSection.setLessonObj(i, proofReadingLessons[i]);
		}
		// Added in the same order as the lessons: regular sections first, then the proof-reading
		// section.
		AppState.lessonData.setSectionObjects(sections);
		AppState.lessonData.addSectionObject(proofReadingSection);
	}
}
