package zalvotro.drill;

import zalvotro.AppState;

import javax.swing.JOptionPane;

/**
 * Class to create an ActionListener to listen for when the user clicks the "How to Scroll" button.
 */
final class HowToListener implements java.awt.event.ActionListener {

    /**
     * Constructor.
     * 
     * @param lessonPanel
     *            The panel shown.
     */
    HowToListener(LessonPanel lessonPanel) {
    }

    /**
     * Listen for the user clicking the button.
     * 
     * @param event
     *            The event that fired.
     */
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        // Modal dialog owned by the main frame. The panel passed to the constructor is not kept,
        // so this text does not depend on the lesson. The keys it describes lead to the screen's
        // scrollMe (Shift+Space) and the panel's resetToTop (Ctrl+Space).
        JOptionPane
                .showMessageDialog(AppState.mainFrame,
                                   "If you are typing a longer timing and need to scroll the display text"
                                           + "\nin the middle of a timing, simply hold down the shift key and press"
                                           + "\nthe space bar (Shift->Space). This will move the bottom line to the"
                                           + " top."
                                           + "\n"
                                           + "\nIf you finish the paragraph(s) and time still remains, you should"
                                           + " start"
                                           + "\nover from the beginning. Scroll back to the top by holding down the"
                                           + "\ncontrol key and press the space bar (CTRL->Space). Using the mouse"
                                           + "\nto scroll will slow you down.", "How To Scroll",
                                   JOptionPane.INFORMATION_MESSAGE);
    }
};
