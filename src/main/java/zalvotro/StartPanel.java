/*
 * Builds the start screen in its constructor and then reacts to button clicks and to its own
 * focus. The constructor fills an HTML license template from AppState.school and the application.
 * It sizes a content area whose height comes from whichever graphic helper it calls, then adds a
 * button panel, a colored divider bar and the license pane. resetButtonPanel later swaps between
 * the normal and continue button sets. When AppState.screenBased is set, gaining focus schedules a
 * TextTypingTask on the keyboard graphic, and losing focus or clicking a button cancels it.
 */
package zalvotro;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Timer;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;


/**
 * Start screen: a keyboard or book graphic, the action buttons and the license text. In the
 * screen-based version it also listens to its own focus to play a typing hint.
 */
public final class StartPanel extends JPanel implements ActionListener, FocusListener
  {
    private AppState        app = null;
    private KeyboardPanel   keyboardPanel = null;
    private JPanel          contentPanel = new JPanel();
    private JPanel          buttonPanel = new JPanel();
    /**
     * hintTimer and hintTask are set together in focusGained and cancelled by focusLost or
     * actionPerformed.
     */
    private Timer           hintTimer = null;
    private TextTypingTask  hintTask = null;
    private JButton         createButton = null;
    private JButton         openButton = null;
    private JButton         continueButton = null;
    private Dimension       buttonSize = new Dimension(120, 70);
    /**
     * The panel size follows the application's minimum size, 10 narrower and 20 shorter.
     */
    private int             panelWidth = AppConstants.minWidth - 10, panelHeight = AppConstants.minHeight - 20;
    /**
     * Set as a side effect of getBookGraphic or getKeyboardDisplay, and read right after to size
     * contentPanel.
     */
    private int             keyboardAreaHeight = 0;
    private int             bookHeight = 80;
    private int             hgap = 20;
    private int             vgap = 8;
    private String          contentHtml = "";

    public StartPanel(AppState parent)
      {
        this.app = parent;

        // Template with plain-word placeholders Name, Address, CityState, LicenseExpires and
        // number. String.replace swaps every occurrence, so these words must appear nowhere else
        // in the markup.
        contentHtml = "<html><body><table width=100% cellpadding=1><tr><td align=center><font color=#FF0000 face=Arial>(c)Copyright 2003-2014 Sample Learning Inc., www.samplelearning.example, all rights reserved. This software may not be re-sold, rented/leased, or loaned. License person/type: </font></td></tr><tr></tr><tr><td><div align=center><font color=#000066><b><font face=Arial>Name</font></b></font></div></td></tr><tr><td><div align=center><font color=#000066><b><font face=Arial>Address</font></b></font></div></td></tr><tr><td><div align=center><font color=#000066><b><font face=Arial>CityState</font></b></font></div></td></tr><tr><td><div align=center><font color=#000066 face=Arial><u>LicenseExpires</u></font></div></td></tr><tr></tr><tr><td><div align=center><font color=#FF0000 face=Arial><b>Version: number</b></font></div></td></tr></table></body></html>";

        contentHtml = contentHtml.replace("Name", AppState.school.getSchoolName());
        contentHtml = contentHtml.replace("Address", AppState.school.getStreet1());
        contentHtml = contentHtml.replace("CityState", AppState.school.getCity() + ", "+ AppState.school.getStateProvince() +
                                          " " + AppState.school.getPostalCode());
        contentHtml = contentHtml.replace("number", AppState.programVersion);
        // In intro mode with exitOnClose the expiry line is blanked; the same condition later
        // selects the continue button set.
        if (AppConstants.showIntro && AppState.exitOnClose)
            contentHtml = contentHtml.replace("LicenseExpires","");
        else
          contentHtml = contentHtml.replace("LicenseExpires", "Software License Expires: " + AppState.application.getExpirationString());

        // Each button shows its icon with the HTML text below it, paints no border or content
        // area, and routes clicks to actionPerformed.
        createButton = new RoundedButton("<html><p align=center><font size=4><b>Create</b></font><p>new student file</p></html>",
                                         AppState.programGraphics.newIcon, AppState.programGraphics.foregroundColor);
        createButton.setHorizontalTextPosition(AbstractButton.CENTER);
        createButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        createButton.setMargin(new Insets(0, 0, 0, 0));
        createButton.setPreferredSize(buttonSize);
        createButton.setMaximumSize(buttonSize);
        createButton.setFocusPainted(false);
        createButton.setBorderPainted(false);
        createButton.addActionListener(this);
        createButton.setContentAreaFilled(false);
        createButton.setForeground(Color.white);

        openButton = new RoundedButton("<html><p align=center><font size=4><b>Open</b></font><p>existing student file</p></html>",
                                       AppState.programGraphics.openIcon, AppState.programGraphics.foregroundColor);
        openButton.setHorizontalTextPosition(AbstractButton.CENTER);
        openButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        openButton.setMargin(new Insets(0, 0, 0, 0));
        openButton.setPreferredSize(buttonSize);
        openButton.setMaximumSize(buttonSize);
        openButton.setFocusPainted(false);
        openButton.setBorderPainted(false);
        openButton.addActionListener(this);
        openButton.setContentAreaFilled(false);
        openButton.setForeground(Color.white);

        continueButton = new RoundedButton("<html><p align=center><font size=4><b>Continue</b></font></html>",
                                           AppState.programGraphics.arrowIcon, AppState.programGraphics.foregroundColor);
        continueButton.setHorizontalTextPosition(AbstractButton.CENTER);
        continueButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        continueButton.setMargin(new Insets(0, 0, 0, 0));
        continueButton.setPreferredSize(buttonSize);
        continueButton.setMaximumSize(buttonSize);
        continueButton.setBorderPainted(false);
        continueButton.addActionListener(this);
        continueButton.setContentAreaFilled(false);
        continueButton.setForeground(Color.white);

        JEditorPane txtHtmlViewer = new JEditorPane();
        JEditorPane licensePane = null;
        JLabel bookGraphic = new JLabel();
        JPanel bookPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));

        // vgap must be set here, before contentPanel's layout and the height calculation read it;
        // with TKM it drops from 8 to 2.
        if (AppState.appProperties.getTKM())
            vgap = 2;
        bookPanel.setPreferredSize(new Dimension(panelWidth, bookHeight));
        bookPanel.setOpaque(false);
        bookPanel.setBorder(new RoundedGradientBorder(AppState.programGraphics.foregroundColor, 25, false));
        bookPanel.setBackground(AppState.programGraphics.foregroundColor);
        bookPanel.add(bookGraphic);

        licensePane = LessonUtil.configureHtmlPane(txtHtmlViewer);
        licensePane.setPreferredSize(new Dimension(panelWidth, 190));
        licensePane.setText(contentHtml);
        licensePane.setOpaque(false);

        setPreferredSize(new Dimension(panelWidth, panelHeight));
        setBackground(Color.white);
        setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        setOpaque(true);
        // keyboardPanel is only built screen based too, so focusGained guards against null.
        if (AppState.screenBased)
            this.addFocusListener(this);

        contentPanel.setOpaque(false);
        contentPanel.setLayout(new FlowLayout(FlowLayout.CENTER, hgap, vgap));
        contentPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
        // Without KBK the rounded book panel showing spareIcon goes first; with KBK it is left out
        // and bookHeight becomes 0, so it adds nothing to keyboardAreaHeight.
        if (!AppState.appProperties.getKBK())
        {
        bookGraphic.setIcon(AppState.programGraphics.spareIcon);
            contentPanel.add(bookPanel);
        }
        else
            bookHeight = 0;
        // The helper called here sets keyboardAreaHeight, which the next line reads, so this call
        // must come first. The keyboard display is used only when the app is screen based and not
        // KBK.
        contentPanel.add((AppState.screenBased && !AppState.appProperties.getKBK())?getKeyboardDisplay():getBookGraphic());
        contentPanel.setPreferredSize(new Dimension(panelWidth, keyboardAreaHeight));
        if (AppState.exitOnClose && AppConstants.showIntro)
           buttonPanel = getButtonPanel(true);
        else
            buttonPanel = getButtonPanel(false);
        contentPanel.add(buttonPanel);
        add(contentPanel);

        JPanel dividerPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 7));
        JLabel bar =  new JLabel();
        dividerPanel.setOpaque(false);
        bar.setPreferredSize(new Dimension(panelWidth - 40, 5));
        bar.setBackground(AppState.programGraphics.foregroundColor);
        bar.setOpaque(true);
        
        dividerPanel.add(bar);
        add(dividerPanel);
        add(licensePane);
      }


    /**
     * Because getButtonPanel clears and returns the same panel object, removing it and adding it
     * again moves it to the end of contentPanel; validate then lays out the new buttons.
     */
    public final void resetButtonPanel(boolean continueMode)
      {
        contentPanel.remove(buttonPanel);
        buttonPanel = getButtonPanel(continueMode);
        contentPanel.add(buttonPanel);
        contentPanel.validate();
      }


    /**
     * Reuses the buttonPanel field, clearing it and then stacking buttons vertically. Continue
     * mode shows continueButton alone; otherwise openButton is added, and only when hideOnClose is
     * set.
     */
    public final JPanel getButtonPanel(boolean continueMode)
      {
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.PAGE_AXIS));
        buttonPanel.setOpaque(false);
        buttonPanel.removeAll();

        if (!continueMode && AppState.hideOnClose)
            buttonPanel.add(openButton);
        else if (!continueMode)
          {
            boolean development = AppConstants.development;
          }
        if (continueMode)
            buttonPanel.add(continueButton);

        buttonPanel.validate();
        return buttonPanel;
      }

    public final JLabel getBookGraphic()
      {
        JLabel graphic = new JLabel();

        graphic.setPreferredSize(new Dimension(AppState.programGraphics.spareIcon.getIconWidth(),
                                               AppState.programGraphics.spareIcon.getIconHeight()));
        graphic.setIcon(AppState.programGraphics.spareIcon);
        graphic.setVerticalAlignment(SwingConstants.CENTER);
        graphic.setHorizontalAlignment(SwingConstants.CENTER);
        // The height is the book panel, the gap and 10 pixels plus the icon height, so a 100 pixel
        // icon with the defaults gives 80 + 8 + 10 + 100 = 198.
        keyboardAreaHeight = bookHeight + vgap + 10 + (int)graphic.getPreferredSize().getHeight();

        return graphic;
      }


    public final JPanel getKeyboardDisplay()
      {
        // Padding below the keyboard: 10 for the standard keyboard, 0 for the TKM trainer.
        int deltaHeight = 10;

        if (AppState.appProperties.getTKM())
          {
            keyboardPanel = new KeyboardTrainerPanel(8);
            deltaHeight = 0;
          }
        else
            keyboardPanel = new KeyboardPanel(false, panelWidth - 200, 7);

        keyboardPanel.makeKeyboardPanel(false, false);
        // For example, TKM with the default bookHeight, vgap 2 and a trainer 150 high gives 80 + 2
        // + 0 + 150 = 232.
        keyboardAreaHeight = bookHeight + vgap + deltaHeight
                             + (int)keyboardPanel.getPreferredSize().getHeight();

        return keyboardPanel;
      }


    /**
     * Each focus gain creates a new daemon Timer and, when keyboardPanel exists, schedules a hint
     * that types the app name and a reminder phrase 500 ms later.
     */
    public final void focusGained(FocusEvent e)
      {
        String[] phrases = new String[2];

        phrases[0] = AppState.application.getAppName();
        phrases[1] = "don't hunt and peck!";
        hintTimer = new Timer(true);
        if (keyboardPanel != null)
          {
            hintTask = new TextTypingTask(keyboardPanel, phrases);
            hintTimer.schedule(hintTask, 500);
          }
      }

    public final void focusLost(FocusEvent e)
      {
        // Cancelling the timer drops the pending hint if it has not started yet.
        if (hintTimer != null)
            hintTimer.cancel();
      }

    public final void actionPerformed(ActionEvent e)
      {
        // Dispatch goes by event source, so only the three buttons are handled; any click
        // afterwards stops a running or pending hint.
        if (e.getSource() == createButton)
            LessonUtil.createNewStudentFile(app);
        else if (e.getSource() == openButton)
            LessonUtil.openStudentFile(app);
        else if (e.getSource() == continueButton)
            AppState.mainFrame.addPanel(AppState.mainMenu);

        // hintTimer is never null here, because focusGained creates it before it sets hintTask.
        if (hintTask != null)
          {
            hintTask.cancelled = true;
            hintTimer.cancel();
            hintTask.cancel();
          }
      }
  }
