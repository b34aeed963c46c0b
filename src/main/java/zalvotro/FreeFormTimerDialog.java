/*
 * Asks for a timer length in seconds and turns it into a single-line free-form lesson. The
 * constructor builds three centered rows (instructions, the seconds field, then OK and Cancel) and
 * registers the dialog with AppState.mainFrame. Enter in the field and the OK button both reach
 * startFreeFormLesson through small listener classes that keep a reference back to this dialog,
 * while Cancel reaches closeWindow. Focus is put in the field by a task queued on the event
 * thread, not requested directly.
 */
package zalvotro;

import dalbevik.value.LessonObj;
import dalbevik.value.LineObj;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public final class FreeFormTimerDialog extends JDialog
  {

    AppState          app = null;
    MainMenuPanel lessonFactory = null;
    private JPanel[]  rowPanels = new JPanel[3];
    private JPanel    contentPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
    private WrappedTextArea instructions = null;
    /**
     * Public because FocusRequestTask reads it directly to request focus.
     */
    public LimitedTextField input = null;
    private JButton   okButton = null;
    private JButton   cancelButton = null;
    /**
     * width and height size both the dialog and the content panel, and the instructions are 20
     * narrower (380 at the default), but the row panels keep a fixed 400 width of their own.
     */
    private int       width = 400;
    private int       height = 160;

    public FreeFormTimerDialog(AppState app, MainMenuPanel lessonFactory)
      {
        super(AppState.mainFrame);
        this.app = app;
        this.lessonFactory = lessonFactory;

        setTitle("Free Form - Select Timing Length");
        buildContent();
        getContentPane().add(contentPanel);
        setSize(new Dimension(width, height));
        AppState.mainFrame.addFrame(this);
      }

    private void buildContent()
      {
        instructions = new WrappedTextArea("Enter the number of seconds for the timer (i.e. 300 for 5-Minute Timing),"
                                           + " or zero (0) for untimed.",
                                           false, width - 20, 45);
        input = new LimitedTextField(3);
        okButton = new JButton("OK");
        cancelButton = new JButton("Cancel");
        contentPanel.setPreferredSize(new Dimension(width, height));

        for (int i = 0; i < rowPanels.length; i++)
          {
            rowPanels[i] = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
            contentPanel.add(rowPanels[i]);
          }

        rowPanels[0].setPreferredSize(new Dimension(400, 45));
        rowPanels[1].setPreferredSize(new Dimension(400, 30));
        rowPanels[2].setPreferredSize(new Dimension(400, 30));

        input.setPreferredSize(new Dimension(30, 20));
        input.addKeyListener(new EnterKeyListener(this));

        rowPanels[0].add(instructions);       
        rowPanels[1].add(input);
        rowPanels[2].add(okButton);
        rowPanels[2].add(cancelButton);

        okButton.addActionListener(new OkActionListener(this));

        cancelButton.addActionListener(new CancelActionListener(this));

        // The focus request runs later on the event dispatch thread, after the events already
        // queued ahead of it.
        SwingUtilities.invokeLater(new FocusRequestTask(this));

        try
          {
            // Pauses the building thread for 10 ms; if the sleep is interrupted, the exception is
            // printed and building carries on.
            Thread.sleep(10);
          }
        catch (Exception e)
          {
            System.out.println(e);
          }
      }

    public final void closeWindow()
      {
        dispose();
      }

    // Closes this dialog and opens an unscored free-form lesson with the entered timer length.
    final void startFreeFormLesson()
      {
        closeWindow();

        // One lesson holding one line: the free-form session is a single timed line with 10 fields
        // per column.
        LessonObj[] lessons = new LessonObj[1];
        LineObj[] lines = null;

        lessons[0] = new LessonObj(AppState.application.getAppId());
        lessons[0].setIsFreeForm(true);
        lessons[0].setLessonName("Free Form - No scores recorded and manual error checking required.");
        lines = new LineObj[1];
        lines[0] = new LineObj();
        // The typed text becomes the line's length in seconds, so "300" gives 300 and "0" the
        // untimed case the instructions describe; the parsing is left to
        // LessonUtil.parseIntIfPresent.
        lines[0].setLineSeconds(LessonUtil.parseIntIfPresent(input.getText()));
        lines[0].setFieldsPerColumn(10);
        lessons[0].setLineObjects(lines);
        // The new lesson frame is registered with mainFrame just like this dialog was.
        app.lessonFrame = lessonFactory.getLessonFrame(app, AppState.getStudentFile(), lessons);
        AppState.mainFrame.addFrame(app.lessonFrame);
      }
  }
