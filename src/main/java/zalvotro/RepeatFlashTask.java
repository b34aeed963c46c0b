/*
 * Flashes one key flashCount times, each flash being a press and a release with a delayMs pause
 * after each step. The loop stops early as soon as pauseMe reports an interrupted sleep, by which
 * time pauseMe has already released the key.
 */
package zalvotro;

final class RepeatFlashTask implements Runnable
{
    private KeyButton key;
    private int flashCount;
    private KeyboardPanel panel;


    public RepeatFlashTask(KeyboardPanel panel, KeyButton key, int flashCount)
    {
        this.panel = panel;
        this.key = key;
        this.flashCount = flashCount;
    }

    public final void run()
    {
        for (int k = 0; k < flashCount; k++)
        {
            // A key whose first code equals its home-row code flashes in its own face colour; any
            // other key uses the face colour of its linked home-row button.
            if (key.getKeyId1() == key.homeRowKeyId)
            {
                key.setPressed(key.getFaceColor());
                if (!panel.pauseMe(key, panel.delayMs))
                    break;
                key.setReleased();
                if (!panel.pauseMe(key, panel.delayMs))
                    break;
            }
            else
            {
                key.setPressed(key.getHomeRowButton().getFaceColor());
                if (!panel.pauseMe(key, panel.delayMs))
                    break;
                key.setReleased();
                if (!panel.pauseMe(key, panel.delayMs))
                    break;
            }
        }
    }
}
