/*
 * Shows a shifted reach: it holds a Shift key pressed in blue, flashes the target key twice in its
 * home-row colour with delayMs pauses, then releases Shift after 300 ms and waits delayMs + 400 ms
 * more before the task ends.
 */
package zalvotro;

import java.awt.Color;

final class ShiftReachTask implements Runnable
{
    private KeyButton key;
    private int shiftKeyIndex;
    private KeyboardPanel panel;



    public ShiftReachTask(KeyboardPanel panel, KeyButton key)
    {
        this.panel = panel;
        this.key = key;
    }

    public final void run()
    {
        // A shift-key value of 0 selects the left Shift at keys[41], and any other value selects
        // the right Shift at keys[52].
        if (key.getShiftKey() == 0)
            shiftKeyIndex = 41;
        else
            shiftKeyIndex = 52;
        panel.keys[shiftKeyIndex].setPressed(Color.blue);
        panel.pauseMe(key, panel.delayMs);
        key.setPressed(key.getHomeRowButton().getFaceColor());
        panel.pauseMe(key, panel.delayMs);
        key.setReleased();
        panel.pauseMe(key, panel.delayMs);
        key.setPressed(key.getHomeRowButton().getFaceColor());
        panel.pauseMe(key, panel.delayMs);
        key.setReleased();

        panel.pauseMe(key, 300);
        panel.keys[shiftKeyIndex].setReleased();

        panel.pauseMe(key, panel.delayMs + 400);
    }
}
