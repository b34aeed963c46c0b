package zalvotro;

/**
 * Holds which report ReportToolBar prints. The report windows select their mode as they are built,
 * and a report's Print selects its own mode again before printing.
 */
public final class OptionSelection {

	private static final int LESSON_REPORT = 0;
	private static final int SIMPLE_PROGRESS_REPORT = 1;
	private static final int COMPREHENSIVE_PROGRESS_REPORT = 2;
	private static final int GRADE_REPORT = 3;
	private static final int FINAL_GRADE_REPORT = 4;

	private int report = LESSON_REPORT;

	/**
	 * Returns to the lesson report, the mode of the lesson screens.
	 */
	public void refresh() {
		report = LESSON_REPORT;
	}

	public void selectSimpleProgressReport() {
		report = SIMPLE_PROGRESS_REPORT;
	}

	public void selectComprehensiveProgressReport() {
		report = COMPREHENSIVE_PROGRESS_REPORT;
	}

	/**
	 * The current grade report.
	 */
	public void selectGradeReport() {
		report = GRADE_REPORT;
	}

	public void selectFinalGradeReport() {
		report = FINAL_GRADE_REPORT;
	}

	public boolean isLessonReport() {
		return report == LESSON_REPORT;
	}

	public boolean isSimpleProgressReport() {
		return report == SIMPLE_PROGRESS_REPORT;
	}

	public boolean isComprehensiveProgressReport() {
		return report == COMPREHENSIVE_PROGRESS_REPORT;
	}

	public boolean isGradeReport() {
		return report == GRADE_REPORT;
	}

	public boolean isFinalGradeReport() {
		return report == FINAL_GRADE_REPORT;
	}
}
