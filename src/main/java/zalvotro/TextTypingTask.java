package zalvotro;

import java.util.TimerTask;

/**
 * Plays back strings one character at a time, flashing the key whose first code matches each
 * upper-cased character for 400 ms, then pausing 300 ms. Another thread stops it by setting
 * cancelled, which is checked after every character and after every string, and which also cancels
 * this timer task.
 */
final class TextTypingTask extends TimerTask
{
    private String[] texts;
    boolean cancelled;
    private KeyboardPanel panel;

    public TextTypingTask(KeyboardPanel panel, String[] texts)
    {
        super();
        this.panel = panel;
        this.texts = texts;
    }

    public final void run()
    {
        char c;
        for (int k = 0; k < texts.length; k++)
        {
            for (int m = 0; m < texts[k].length(); m++)
            {
                // Only first codes are searched, so shifted symbols and characters with no key are
                // skipped without any pause; lower-case letters match their keys through
                // upper-casing.
                c = Character.toUpperCase(texts[k].charAt(m));
                if (c != 0)
                {
                    for (int q = 0; q < panel.keys.length; q++)
                    {
                        if (panel.keys[q] != null && c == panel.keys[q].getKeyId1())
                        {
                            panel.keys[q].setPressed(panel.keys[q].getHomeRowButton().getFaceColor());
                            panel.pauseMe(panel.keys[q], 400);
                            panel.keys[q].setReleased();
                            panel.pauseMe(panel.keys[q], 300);
                            break;
                        }
                    }
                }
                // Checked after every character, so playback stops within one flash of cancelled
                // being set.
                if (checkCancelled())
                    break;
            }
            if (checkCancelled())
                break;
        }
        // A final 300 ms pause with no button, so an interruption at this point releases nothing.
        panel.pauseMe(null, 300);
    }

    private boolean checkCancelled()
    {
        // Cancelling the TimerTask stops any future scheduled runs as well as this one.
        if (cancelled)
            cancel();
        return cancelled;
    }


}
