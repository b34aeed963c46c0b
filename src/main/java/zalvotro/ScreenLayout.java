package zalvotro;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * Chooses one of three fixed screen sizes from the real screen size and the screen-based flag,
 * then derives the content area from that size.
 */
public final class ScreenLayout  {

    int sidebarWidth;
    int gutterWidth;
    private int exerciseHeight;
    private int displayHeight;
    private boolean netbook;
    boolean vga;
    boolean lowResolution;
    int minWidth;
    int baseWidth;
    int baseHeight;
    int paddedWidth;
    int paddedHeight;
    int tallWidth;
    int wideWidth;
    int wideHeight;
    private int screenWidth;
    private int screenHeight;
    int contentWidth;
    int panelWidth;
    int panelHeight;
    private int contentHeight;  
    private Dimension screenSize;
    private double screenWidthPx;
    private double screenHeightPx;    

    public ScreenLayout() {
        
        sidebarWidth = 132;
        gutterWidth = 5;
        baseWidth = 675;
        baseHeight = 590;
        paddedWidth = baseWidth + 10;
        paddedHeight = baseHeight + 10;
        tallWidth = 670;
        minWidth = 600;
        wideWidth = 780;
        wideHeight = 580;
        panelWidth = baseWidth - 40;
        panelHeight = baseHeight - 20;
        
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        screenWidthPx = screenSize.getWidth();
        screenHeightPx = screenSize.getHeight();
        lowResolution = (screenWidthPx < 1024) || (screenHeightPx < 600);

    System.out.println("Display screenBased: " + AppState.screenBased);
    
    // Outside the screen-based version the VGA size is always used. In it, it is used only below
    // 820 by 620. Display and exercise heights stay 0 in this branch.
    if (!AppState.screenBased || ((screenWidthPx < 820) && (screenHeightPx < 620))) {
        vga = true;
        screenWidth = 770;
        screenHeight = 590;
            System.out.println("VGA");
    } else if ((screenWidthPx > 1000) && (screenHeightPx < 700)) {
        netbook = true;
        screenWidth = 930;
        screenHeight = 580;
        exerciseHeight = 170;
        displayHeight = 135;
        System.out.println("Netbook");
    } else {
        screenWidth = 950;
        screenHeight = 730;
        exerciseHeight = 240;
        displayHeight = 180;
        System.out.println("XGA");
    }

        // Subtracts two 10-pixel margins, the gutter and the sidebar. XGA gives 950 - 157 = 793,
        // and VGA gives 770 - 157 = 613.
        contentWidth = screenWidth - (10 + 10 + gutterWidth + sidebarWidth);
        // Keeps a 10-pixel margin, so XGA 730 gives 720.
        contentHeight = screenHeight - 10;
    }
    
    public final int getDisplayHeight() {
        return displayHeight;
    }
    
    public final int getExerciseHeight() {
        return exerciseHeight;
    }
    
    public final int getContentWidth() {
        return contentWidth;
    }
    
    public final int getContentHeight() {
        return contentHeight;
    }
    
    public final int getScreenWidth() {
        return screenWidth;
    }
    
    public final int getScreenHeight() {
        return screenHeight;
    }
    
    public final boolean isNetbook() {
        return netbook;
    }   

    // The lesson frame holds a screen of the screen size beside the borders of its window and
    // tabs, and under its title bar, tool bar and row of tabs.
    public final int getFrameWidth() {
        return screenWidth + 25;
    }

    public final int getFrameHeight() {
        return screenHeight + 110;
    }

    public final boolean isTakeAgainHidden() {
        return vga;
    }

}
