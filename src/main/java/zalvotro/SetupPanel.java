package zalvotro;

import dalbevik.value.Profile;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

/**
 * One page of the setup tabs. Subclasses build their content in starterUp and move data with
 * saveData and loadData.
 */
public abstract class SetupPanel extends JPanel {

	public Profile profile;
	public ProfileTabs tabPanel;
    private JTextPane headerText;
    private JButton previousButton, nextButton;
    public String heading;

    /**
     * fontSize is an HTML font size on the 1–7 scale, not points.
     */
    public int fontSize = 4, fieldHeight = 20;
    public int fieldWidth = AppConstants.numberFieldWidth;
    public Font bodyFont = new Font("Arial", Font.PLAIN, 12), buttonFont = AppConstants.plainArial14;

    /**
     * Order: size first, then starterUp builds the content, then lockFields runs if the profile is
     * locked. These abstract calls run before subclass field initializers.
     */
    public SetupPanel(Profile profile, ProfileTabs tabPanel) {
        this.profile = profile;
		this.tabPanel = tabPanel;
        this.setLayout(new BorderLayout(5, 5));
        setMySize();
        starterUp();
        if(profile.getLockSetup()) lockFields();
        // Focus on the panel is handed to the field chosen by the subclass.
        this.addFocusListener(new SetupFocusListener(this));
    } //constructor

    /**
     * adds the component to the center of the panel
     */
    public void addToMiddle(JComponent comp) {
        this.add(comp, BorderLayout.CENTER);
    } //addToMidddle

    public void addToFooter(JPanel nav) {
        this.add(nav, BorderLayout.PAGE_END);
    } //addToFooter

    public void setMySize() {
        this.setPreferredSize(new Dimension(AppState.screenLayout.baseWidth,
                AppState.screenLayout.baseHeight));
    } //setMySize

    /**
     * 40 px narrower than the base width, for example 600 gives 560.
     */
    public int getPanelW() {
        return AppState.screenLayout.baseWidth - 40;
    } //getPanelW

    /**
     * desc is inserted as HTML, so any tags in it are rendered. headerH fixes the height of the
     * text pane.
     */
    public JPanel getHeaderPanel(String desc, int headerH) {
        FlowLayout layout = new FlowLayout(FlowLayout.CENTER, 0, 0);
        JPanel header = new JPanel(layout);

        // The field is replaced on each call and holds the last header built.
        headerText = new JTextPane();
        headerText.setContentType("text/html");
        desc = "<html><font face=Arial size=" + fontSize
                + ">" + desc
                + "</font></html>";
        headerText.setText(desc);
        headerText.setEditable(false);
        headerText.setOpaque(false);
        headerText.setPreferredSize(new Dimension(getPanelW(), headerH));

        header.setBorder(BorderFactory.createLineBorder(Color.red, 2));
        header.add(headerText);

        return header;
    } //getHeaderPanel

    public JButton getHeadingButton(String title, String helpDesc, int horizontal) {
        HeadingButton button = new HeadingButton (this, title);
        button.setToolTipText("Click to learn more.");
        // 9 puts the text right of the icon and 3 puts it left. Any other value keeps the button
        // defaults.
        if(horizontal == 9) {
            button.setVerticalTextPosition(SwingConstants.CENTER);
            button.setHorizontalTextPosition(SwingConstants.RIGHT);
        } else if(horizontal == 3) {
            button.setVerticalTextPosition(SwingConstants.CENTER);
            button.setHorizontalTextPosition(SwingConstants.LEFT);
        } //if else if
        button.setBorderPainted(false);
        button.setDefaultCapable(false);
        button.setFocusable(false);
        button.setContentAreaFilled(false);
        button.setButtonDesc(helpDesc);
        // An empty helpDesc gives a plain heading with no icon and no listeners. helpDesc must not
        // be null.
        if(!helpDesc.equalsIgnoreCase("")) {
            button.setIcon(AppState.programGraphics.helpIcon);
            button.addActionListener(new HeadingHelpListener(this, button));
            button.addMouseListener(new HeadingCursorListener(this, button));
        } //if
        return button;
    } //getHeadingButton

    /**
     * The headers in each panel use a bold format with font face=Arial
     * this is used to create this format so it is not repeated
     * @param str: the string that goes in between the HTML formating
     * @return: the string with the HTML formating
     */
    public String getHTMLHeading(String str) {
        // str is inserted as HTML, so tags in it are rendered.
        String html = "<html><font face=Arial size=" + fontSize + "><b>" +
                str + "</b></font></html>";
        return html;
    } //getHTMLHeading

    /**
     * The small headings use a smaller bold format with font face=Arial
     * this is used to create this format so it is not repeated
     * @param str: the string that goes in between the HTML formating
     * @return: the string with the HTML formating
     */
    public String getSmallHeading(String str) {
        String html = "<html><font face=Arial size=3><b>" +
                str + "</b></font></html>";
        return html;
    } //getSmallHeading

    /**
     * Method builds the previous and next buttons that enable the user to navigate
     * through the Startup Wizard
     * @param addPrev: denotes whether to add the previous button or not
     * @param addNext: denotes whether to add the next button or not
     * @return: the JPanel containing the navigation info
     */
    public JPanel getNavPanel(boolean addPrev, boolean addNext) {
        JPanel buttonPanel = new JPanel();
        // Both buttons are recreated on each call and the fields point to the latest pair.
        // Listeners are attached even to a button left off the panel.
        previousButton = new JButton("Previous");
        nextButton = new JButton("Next");
        previousButton.setForeground(Color.red);
        previousButton.setIcon(AppState.programGraphics.prevArrowIcon);
        previousButton.setVerticalTextPosition(SwingConstants.CENTER);
        previousButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        nextButton.setForeground(Color.red);
        nextButton.setIcon(AppState.programGraphics.nextArrowIcon);
        nextButton.setVerticalTextPosition(SwingConstants.CENTER);
        nextButton.setHorizontalTextPosition(SwingConstants.LEFT);
        buttonPanel.setLayout(new BorderLayout(5, 5));
        buttonPanel.setPreferredSize(new Dimension(this.getPanelW(), 30));
        if(addPrev) {
            buttonPanel.add(previousButton, BorderLayout.WEST);
        } //if
        if(addNext) {
            buttonPanel.add(nextButton, BorderLayout.EAST);
        } //if

        //add listeners
        previousButton.addActionListener(new PreviousTabAction(this));
        nextButton.addActionListener(new NextTabAction(this));
        return buttonPanel;
    } //getNavPanel

    public abstract void lockFields();
	public abstract void starterUp();
	public abstract void saveData(Profile profile);
	public abstract void loadData(Profile profile);
	public abstract void setFocus();
} //class SetupPanel
