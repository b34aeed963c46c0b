package zalvotro.widgets;

import zalvotro.AppConstants;
import zalvotro.AppState;

import dalbevik.value.LessonObj;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JComboBox;

/**
 * The class that creates a JComboBox for displaying lesson choices to 
 * the user.
 */
public final class LessonComboBox extends JComboBox {

    /**
     * The objects to be stored in the combo box, each line item is a LessonObj.
     */
    private LessonObj[] lessons;

    /**
     * Flag for whether or not the combo box should have the extra first line "Select Created Lesson".
     */
    private boolean showHeader;

    /**
     * Constructor
     *
     * @param lessonList
     *            The list of LessonObj to put in the list.
     * @param header
     *            Flag for whether to have the "header" line.
     */
    public LessonComboBox(LessonObj[] lessonList, boolean header) {

        // The header flag must be stored before loadLessons runs, because loadLessons reads it to
        // decide whether to add the header row.
        this.lessons = lessonList;
        this.showHeader = header;

        this.loadLessons(this.lessons);

        this.setPreferredSize(new Dimension(175, 20));
        this.setFont(new Font("Arial", Font.PLAIN, 12));
        this.setFocusable(false);
    }

    /**
     * Clear the current list of lessons and add the passed ones to the combo box.
     *
     * @param objs
     *            The objects to be stored in the combo box.
     */
    public final void loadLessons(LessonObj[] objs) {

        LessonObj obj;

        // Clears first so that repeated calls replace the list instead of appending to it.
        this.removeAllItems();

        // The header row has lesson id 0, so setSelectedLesson(0) selects it when it is shown.
        if (this.showHeader) {
            obj = new LessonObj("");
            obj.setLessonName("Select Created Lesson ->");
            obj.setLessonId(0);
            this.addItem(obj);
        }
        // A null or empty list becomes one message row with id 0, so the box always has at least
        // one item.
        if ((objs == null) || (objs.length == 0)) {
            objs = new LessonObj[1];
            objs[0] = new LessonObj(AppState.application.getAppId());
            objs[0].setLessonName(AppConstants.noLessonsMessage[0]);
            objs[0].setLessonId(0);
        }
        for (int i = 0; i < objs.length; i++) {
            this.addItem(objs[i]);
        }
    }

    /**
     * Get the lesson object that the user selected.
     *
     * @return The selected lesson object.
     */
    public final LessonObj getSelectedLesson() {
        // The cast holds only because loadLessons adds nothing but LessonObj items.
        return (LessonObj) this.getSelectedItem();
    }

    /**
     * Set the selected lesson. Finds the index in the list where the ID is and selects that index in the list.
     *
     * @param lessonId
     *            The ID of the lesson to select.
     */
    public final void setSelectedLesson(int lessonId) {

        // Linear scan in which the first matching id wins. If no id matches, the current selection
        // is left as it is.
        for (int i = 0; i < this.getItemCount(); i++) {
            if (lessonId == ((LessonObj) this.getItemAt(i)).getId()) {
                this.setSelectedIndex(i);
                return;
            }
        }
    }
}
// class LessonComboBox
