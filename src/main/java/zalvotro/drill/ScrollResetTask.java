package zalvotro.drill;

/**
 * Class to create a task (the scrolling) to be performed in the background.
 */
final class ScrollResetTask implements Runnable {

    /**
     * The panel on which we are working.
     */
    private LessonPanel pane;

    /**
     * Constructor.
     *
     * @param aPane
     *            The panel on which we are working.
     */
    ScrollResetTask(LessonPanel aPane) {
        pane = aPane;
    }

    /**
     * Scroll it up.
     */
    @Override
    public final void run() {
        // Setting the scroll model to 0 moves the view to the top. This runs on the event thread
        // once queued by resetToTop.
        pane.scrollPane.getVerticalScrollBar().getModel().setValue(0);
    }
}
// class ScrollResetTask
