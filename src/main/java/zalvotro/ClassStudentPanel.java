/*
 * Panel with side-by-side lists for picking a school class and then one or more of its students.
 * loadClasses fills the class list from LessonUtil. Selecting a class calls loadStudents for its
 * id, and selecting a student records that student's id. classId and studentId changes are fired
 * as property changes on the class and student JList components, so owners listen on those lists
 * rather than on the panel. Both constructors run buildLayout, which creates the lists.
 */
package zalvotro;

import dalbevik.value.SchoolClass;
import dalbevik.value.Student;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class ClassStudentPanel extends JPanel implements ListSelectionListener{
	
	/**
	 * initializeVariables reads paneWidth and paneHeight as integer strings and classListTitle as
	 * the class title, so settings passed to the second constructor need all three.
	 */
	private Properties settings;	
	private JScrollPane classScroll;
	private JScrollPane studentScroll;
	
	private SchoolClass[] classes;
	private Student[] students;
	
	public JList classList, studentList;
	private JLabel classTitle, studentTitle;
			
	private JDialog owner;
	
	/**
	 * Zero means nothing is chosen; loaders, clearSelections and ResetOnActivateListener return
	 * the ids to it.
	 */
	private int classId = 0, studentId = 0;
	
	public ClassStudentPanel(final JDialog owner){
		this.owner = owner;
		
		this.settings = new Properties();
		this.settings.setProperty("classListTitle", "Classes");
		this.settings.setProperty("paneWidth", "200");
		this.settings.setProperty("paneHeight", "290");
		
		this.setLayout(new FlowLayout(FlowLayout.CENTER, 30, 0));
		this.buildLayout();
	}
	
	public ClassStudentPanel(final JDialog owner, final Properties settings){
		this.owner = owner;
		this.settings = settings;
		this.setLayout(new FlowLayout(FlowLayout.CENTER, 30, 0));
		this.buildLayout();
	}
	
	/**
	 * The student box gets the class scroll size plus 30 by 40; default settings give 200+30 by
	 * 290+40, that is 230 by 330.
	 */
	private void buildLayout(){
		this.initializeVariables();

		this.setPreferredSize(new Dimension(520, 330));
		this.add(this.studentClassPanel());
		
		TitledEtchedPanel panel = new TitledEtchedPanel("Choose your name:");
		panel.setPreferredSize(new Dimension(((int)this.classScroll.getPreferredSize().getWidth()+30), ((int)this.classScroll.getPreferredSize().getHeight()+40)));
		panel.add(this.studentScroll);
		this.add(panel);
	}
	
	public final JPanel classPanel(){
		final JPanel classPanel = new JPanel(new BorderLayout(10, 5));

		classPanel.add(this.classTitle, BorderLayout.NORTH);		
		classPanel.add(this.classScroll, BorderLayout.CENTER);
		
		return classPanel;
	}
	
	public final TitledEtchedPanel studentClassPanel(){
		final TitledEtchedPanel panel = new TitledEtchedPanel("Choose your class:");
		
		panel.setPreferredSize(new Dimension(((int)this.classScroll.getPreferredSize().getWidth()+30), ((int)this.classScroll.getPreferredSize().getHeight()+40)));
		panel.add(this.classScroll);
		
		return panel;
	}
		
	/**
	 * Creates both lists and registers this panel as their selection listener. The class list
	 * allows a single pick, the student list several, and StudentCellRenderer numbers student
	 * rows.
	 */
	public final void initializeVariables(){
		this.classList = new JList();
		this.studentList = new JList();
		
		this.classList.setFont(AppConstants.plainArial12);
		this.studentList.setFont(AppConstants.plainArial12);
				
		this.classScroll = new JScrollPane(this.classList);
		this.studentScroll = new JScrollPane(this.studentList);
		
		this.classScroll.setPreferredSize(new Dimension(Integer.parseInt(this.settings.get("paneWidth").toString()), Integer.parseInt(this.settings.get("paneHeight").toString())));
		this.studentScroll.setPreferredSize(new Dimension(Integer.parseInt(this.settings.get("paneWidth").toString()), Integer.parseInt(this.settings.get("paneHeight").toString())));
		
		this.classList.setVisibleRowCount(15);
		this.studentList.setVisibleRowCount(15);
		
		this.classList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.studentList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		this.studentList.setCellRenderer(new StudentCellRenderer(this));
		
		this.classTitle = new JLabel(this.settings.getProperty("classListTitle"), JLabel.CENTER);
		this.studentTitle = new JLabel("Students", JLabel.CENTER);
		
		this.classTitle.setForeground(AppConstants.blackColor);
		this.studentTitle.setForeground(AppConstants.blackColor);
		this.classTitle.setFont(AppConstants.boldArial13);
		this.studentTitle.setFont(AppConstants.boldArial13);
		
		this.classList.addListSelectionListener(this);
		this.studentList.addListSelectionListener(this);
	}
	
	public final void valueChanged(final ListSelectionEvent e){
		// Ignores interim events while a selection is still adjusting, so each finished pick loads
		// students at most once.
		if(e.getValueIsAdjusting()) return;
				
		StartUpHandler.setWaitCursor(this.owner);
				
		if(e.getSource() == this.classList){ //Did user select a class?
			// The selected value is compared with the placeholder message so that only a real
			// class reaches the SchoolClass cast.
			if(this.classList.getSelectedValue() != null && !this.classList.getSelectedValue().equals(AppConstants.noClassesMessage[0])){
				this.setClassId(((SchoolClass)this.classList.getSelectedValue()).getClass_id());
				loadStudents(getClassId());
			}
		} else if(e.getSource() == studentList){//Did user select a student?
			// The two placeholder messages and the blank row set by loadClasses are all excluded
			// before the Student cast.
			if(this.studentList.getSelectedValue() != null && !this.studentList.getSelectedValue().equals(AppConstants.noStudentFilesMessage[0]) && !this.studentList.getSelectedValue().equals(AppConstants.selectClassMessage[0]) && !this.studentList.getSelectedValue().equals("")){
				this.setStudentId(((Student)this.studentList.getSelectedValue()).getId());
			}
		}
		
		StartUpHandler.setDefaultCursor(this.owner);
	}
	
	/**
	 * Reads element 0, so the student model must hold at least one row. If that row ends with the
	 * no-students message the title shows 0; otherwise it shows the row count, e.g. 12 rows give
	 * Students (12).
	 */
	public final void setStudentCount(){
		
		//If no student msg displayed then student count is 0...otherwise student count is whatever list items are in list
		if(this.studentList.getModel().getElementAt(0).toString().endsWith(AppConstants.noStudentFilesMessage[0])){
			this.studentTitle.setText("Students (0)");
		} else {
			this.studentTitle.setText("Students ("+this.studentList.getModel().getSize()+")");
		}
	}
	
	// Load all classes
	public final void loadClasses(final boolean clearStudents){
		// Replacing the classes resets classId to 0. With clearStudents, the student list becomes
		// one blank row and studentId goes back to 0.
		this.classes = LessonUtil.getSchoolClasses();
		this.classList.setListData(classes);
		this.setClassId(0);
		
		if(clearStudents){
			final String[] blankRow = {""};
			this.studentList.setListData(blankRow);
			this.setStudentId(0);
		}
	}
	
	// Load all students in class
	public final void loadStudents(final int classId){
		// Resets studentId to 0 after the list is replaced, so a student chosen in the previous
		// class does not carry over.
		this.students = LessonUtil.getStudents(classId);
		this.studentList.setListData(students);
		setStudentCount();
		this.setStudentId(0);
	}
	
	public final void setClassId(final int classId){
		// Fires before storing, so listeners get both old and new ids. JComponent fires nothing
		// when the two ints are equal, so repeating the same id is silent.
		this.classList.firePropertyChange("classId", this.classId, classId);
		this.classId = classId;
	}
	
	public final int getClassId(){
		return this.classId;
	}
	
	public final SchoolClass getSelectedClass(){
		return (SchoolClass)this.classList.getSelectedValue();
	}
	
	public final SchoolClass[] getClasses(){
		return this.classes;
	}
	
	public final void setStudentId(final int studentId){
		// Fired on studentList, where StudentFileDialog registers its StudentIdListener.
		this.studentList.firePropertyChange("studentId", this.studentId, studentId);
		this.studentId = studentId;
	}
	
	public final int getStudentId(){
		return this.studentId;
	}
	
	public final Student[] getStudents(){
		return this.students;
	}
	
	public final Student getSelectedStudent(){
		return (Student)this.studentList.getSelectedValue();
	}
	
	/**
	 * Collects selected rows in index order into a Student array; an empty selection gives an
	 * empty array.
	 */
	public final Student[] getSelectedStudents(){
		final int[] index = studentList.getSelectedIndices();
		final ArrayList list = new ArrayList();
		
		for(int i = 0; i < index.length; i++){
			list.add(this.studentList.getModel().getElementAt(index[i]));
		}
	
		return (Student[])list.toArray(new Student[list.size()]);
	}
	
	public final void clearSelections(){
		this.classList.clearSelection();
		this.studentList.clearSelection();
		
		// Ids are set directly, so unlike setClassId and setStudentId no property change is fired.
		this.classId = 0;
		this.studentId = 0;
	}
}
