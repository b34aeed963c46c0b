/*
 * Key listener that moves the user on when Enter or Tab is pressed in a field. It goes to the
 * given next component or, when none is given, to the next tab of the tabbed pane.
 */
package zalvotro;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public final class TabAdvanceKeyListener implements KeyListener {

    /**
     * When true, the field also accepts only digits, through the filter on typed keys.
     */
    private boolean advanceOnEnter;
    private JComponent nextComponent;
    private JTabbedPane tabbedPane;

    public TabAdvanceKeyListener(JTabbedPane tabbedPane, JComponent nextComponent, boolean advanceOnEnter) {
        this.advanceOnEnter = advanceOnEnter;
        this.nextComponent = nextComponent;
        this.tabbedPane = tabbedPane;
    }

    @Override
    public final void keyTyped(KeyEvent e) {
        if (advanceOnEnter) {
            LessonUtil.restrictKeyToDigits(e);
        }
    }

    @Override
    public final void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_TAB) {
            if (nextComponent == null) {
                // For example, with 3 tabs and tab 1 selected, tab 2 is chosen; with tab 2
                // selected, nothing changes.
                int nextTab = tabbedPane.getSelectedIndex() + 1;
                if (nextTab < tabbedPane.getTabCount()) {
                    tabbedPane.setSelectedIndex(nextTab);
                }
            }
            // Any exception from focusing is swallowed.
            try {
                nextComponent.requestFocus();
            } catch (Exception ex) {
                //do nothing here
            }
        }
    }

    @Override
    public final void keyReleased(KeyEvent e) {
    }
}
