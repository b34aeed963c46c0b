/*
 * Shows a keyboard panel inside a dialog that builds and displays itself in its constructor.
 * initLayout registers DialogCloseListener, asks getShowPanel for the panel, sizes the window to
 * the panel's preferred size plus a 20-pixel margin each way, centres it and makes it visible.
 * Closing the window reaches closeWindow, which stops any running flash animation on the panel
 * before disposing.
 */
package zalvotro;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public final class KeyboardDialog extends JDialog
{
    private KeyboardPanel keyboardPanel;
    private int panelWidth, panelHeight;

    public KeyboardDialog(JDialog owner, String title)
    {
        super(owner, title);
        initLayout();
    }

    public KeyboardDialog(JFrame owner, String title)
    {
        super(owner, title);
        initLayout();
    }
    
    /**
     * Picks the trainer panel when the TKM property is set, otherwise an interactive
     * KeyboardPanel, and builds it with the instructions and key listener. The preferred size it
     * records is read by initLayout right after this call, so the two must stay in this order.
     */
    public final JPanel getShowPanel()
    {
        if (AppState.appProperties.getTKM())
            keyboardPanel = new KeyboardTrainerPanel();
        else
            keyboardPanel = new KeyboardPanel(true);
        keyboardPanel.makeKeyboardPanel(true, true);
        panelWidth = (int)keyboardPanel.getPreferredSize().getWidth();
        panelHeight = (int)keyboardPanel.getPreferredSize().getHeight();
        return keyboardPanel;
    }

    private void initLayout()
    {
        try
        {
            addWindowListener(new DialogCloseListener(this));
            getContentPane().setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
            getContentPane().add(getShowPanel());
            setSize(new Dimension(panelWidth + 20, panelHeight + 20));
            AppState.startUpHandler.centerWindow(this);
            setVisible(true);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void closeWindow()
    {
        try
        {
            // keyboardPanel is still null if getShowPanel never ran. Errors from stopping the
            // flashing are swallowed so that dispose still runs.
            if (keyboardPanel != null)
                keyboardPanel.endFlashing();
        }
        catch (Exception ee) {}
        dispose();
    }
}
