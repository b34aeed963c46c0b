/*
 * Loads the application's images once into public ImageIcon fields that other classes read. Each
 * image is a class-relative resource in one of three places: a shared folder, an unshared folder,
 * or the folder named by the basePath argument, so the same file names can serve each folder.
 * Flags on AppState.appProperties decide whether some images are loaded, so some fields can stay
 * null.
 */
package zalvotro;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
 *  ProgramGraphics creates ImageIcons for use with versionType folders. This
 *  is necessary so the paths which are different for each folder can all be
 *  created using the same base path.
 *  
 */

public class ProgramGraphics {

    /**
     * Joined directly to file names, so it needs a trailing separator: a basePath of "a/" gives
     * "a/Home.png".
     */
    private String basePath;

    public ImageIcon arrowIcon;
    public ImageIcon blankIcon;
    public ImageIcon drillIcon;
    public ImageIcon expandIcon;
    public ImageIcon homeIcon;
    public ImageIcon introductionIcon;
    public ImageIcon keyboardIcon;
    public ImageIcon setupIcon;
    public ImageIcon lessonsIcon;
    public ImageIcon freeFormIcon;
    public ImageIcon createdLessonsIcon;
    public ImageIcon progressReportsIcon;
    public ImageIcon gradeReportsIcon;
    public ImageIcon messageCenterIcon;
    public ImageIcon userInfoIcon;
    
    public ImageIcon koLogoIcon;
    public ImageIcon newIcon;
    public ImageIcon openIcon;
    public ImageIcon saveIcon;
    public ImageIcon printIcon;
    public ImageIcon cancelIcon;
    public ImageIcon helpIconAlt;
    public ImageIcon helpIcon;
    public ImageIcon nextArrowIcon;
    public ImageIcon prevArrowIcon;
    public ImageIcon importIcon;
    public ImageIcon completeLessonIcon;
    public ImageIcon completedLineIcon;
    public ImageIcon requiredNotCompleteIcon;
    public ImageIcon handsOutlineIcon;
    
    /**
     * foregroundColor and spareIcon are not assigned by this constructor and stay null unless
     * other code sets them.
     */
    public Color foregroundColor;
    public ImageIcon spareIcon;

    /**
     * All loading happens here, so constructing the object reads every image at once.
     */
    public ProgramGraphics(String basePath) {
        this.basePath = basePath;
        
        if(!AppState.appProperties.getTKM()) {
            new ImageIcon(getClass().getResource("KeyboardResources/HandsOutline.png"));
        }
        
        /** create shared icons */
        String sharedPath = "graphics/shared/";
        String iconFile;
        
        // getResource resolves these names relative to this class's package because none starts
        // with a slash. A missing file returns null, and building an ImageIcon from a null URL
        // throws, so every listed file must be on the classpath.
        iconFile = sharedPath+"Arrow.png";
        arrowIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = sharedPath+"BlankIcon.png";
        blankIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = sharedPath+"KO-Logo.png";
        koLogoIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = sharedPath+"New.png";
        newIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = sharedPath+"Open.png";
        openIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = sharedPath+"Save.png";
        saveIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = sharedPath+"Print.png";
        printIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = sharedPath+"Help16.png";
        helpIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = sharedPath+"Help16.png";
        helpIconAlt = new ImageIcon(getClass().getResource(iconFile));
        iconFile = sharedPath+"NextArrow24.png";
        nextArrowIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = sharedPath+"PrevArrow24.png";
        prevArrowIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = sharedPath+"Import.png";
        importIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = sharedPath+"Keyboard.gif";
        keyboardIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = sharedPath+"Cancel.png";
        cancelIcon = new ImageIcon(getClass().getResource(iconFile));
        
        /** create version specific icons */
        String unsharedPath = "graphics/unshared/";
        // The unshared names are fixed and do not depend on basePath.
        iconFile = unsharedPath+"Drill.png";
        drillIcon = new ImageIcon(getClass().getResource(iconFile));        
        iconFile = unsharedPath+"Expand.png";
        expandIcon = new ImageIcon(getClass().getResource(iconFile));
        // When the KBK flag is set, the three lesson-completion icons are skipped and stay null,
        // so code reading those fields must handle null in that mode.
        if(!AppState.appProperties.getKBK()) {
            iconFile = unsharedPath+"RequiredNotComplete.jpg";
            requiredNotCompleteIcon = new ImageIcon(getClass().getResource(iconFile));
            iconFile = unsharedPath+"CompleteLesson.gif";
            completeLessonIcon = new ImageIcon(getClass().getResource(iconFile));
            iconFile = unsharedPath+"CompletedLine.gif";
            completedLineIcon = new ImageIcon(getClass().getResource(iconFile));
        }
        
        /** create folder specific icons */
        iconFile = basePath+"Home.png";
        // These ten icons come from the caller's folder, so each of these file names must exist
        // under basePath.
        homeIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = basePath+"UserInfo.png";
        userInfoIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = basePath+"Setup.png";
        setupIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = basePath+"Introduction.png";
        introductionIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = basePath+"Lessons.png";
        lessonsIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = basePath+"FreeForm.png";
        freeFormIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = basePath+"CreatedLessons.png";
        createdLessonsIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = basePath+"ProgressReports.png";
        progressReportsIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = basePath+"GradeReports.png";
        gradeReportsIcon = new ImageIcon(getClass().getResource(iconFile));
        iconFile = basePath+"MessageCenter.png";
        messageCenterIcon = new ImageIcon(getClass().getResource(iconFile));
    }
}
