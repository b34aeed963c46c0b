/*
 * Prints a one-page final grade report for a student, built from the profile's grading rules, the
 * student file and a score summary. The constructor does the whole job: it builds a single-page
 * Book whose page renderer is given this object, shows the print dialog, and prints if the user
 * accepts. The static draw helpers take a printer instance and paint parts of the report (header,
 * allowances, grading scale, section table, block correction, schedule) at given coordinates,
 * reading its shared fields: profile, studentFile, scores, fonts, lineHeight and pageWidth.
 * Several parts switch layout on AppState.appProperties.getTKM(): when it is false they show
 * errors allowed and WPM, and when it is true they show accuracy rate and KSPH.
 */
package zalvotro;

import dalbevik.value.AppProperties;
import dalbevik.value.Profile;
import dalbevik.value.ScoreObject;
import dalbevik.value.SectionObj;
import dalbevik.value.StudentFile;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

public final class FinalGradeReportPrinter {


    Profile profile;
    StudentFile studentFile;
    StudentScoreSummary scores;
    private PrinterJob printerJob;
    private PageFormat pageFormat;
    private Paper paper;
    int pageCount = 1;
    /**
     * Vertical step in points between report lines; every row offset below is a multiple of it.
     */
    public int lineHeight = 13;
    /**
     * Page size in points at 72 per inch, so 612 by 792 is an 8.5 by 11 inch page.
     */
    int pageWidth = 612, pageHeight = 792;
    /**
     * Set only by setMargins, to 35 points each.
     */
    int marginX, marginY;
    private boolean printed = false;
    Font labelFont = AppConstants.boldArial12;
    Font textFont = new Font("Monospaced", Font.PLAIN, 11);


    /**
     * Construction has a side effect: it shows the print dialog and may print before returning.
     * The fields must be assigned before setupPrintJob runs, because the page renderer reads them
     * through this object.
     */
    public FinalGradeReportPrinter(StudentFile studentFile, Profile profile, StudentScoreSummary scores) {
        this.studentFile = studentFile;
        this.profile = profile;
        this.scores = scores;
        setupPrintJob();
    }


    private void setupPrintJob() {
        Book book = new Book();
        // On the first call pageFormat is still null, so the job, page format and paper are always
        // created here.
        if (pageFormat == null) {
            printerJob = PrinterJob.getPrinterJob();
            pageFormat = printerJob.defaultPage();
            paper = pageFormat.getPaper();

            // printable area covers the whole page
            paper.setImageableArea(0, 0, pageWidth, pageHeight);
            pageFormat.setPaper(paper);
            pageFormat.setOrientation(PageFormat.PORTRAIT);
        }
        // The report is exactly one page, rendered by a FinalGradeReportPage that holds this
        // printer.
        book.append(new FinalGradeReportPage(this), pageFormat, 1);
        printerJob.setPageable(book);

        printerJob.setJobName("Final Grade Report");

        // A cancelled dialog just returns, with no print and no message.
        if (!printerJob.printDialog()) return;
        try {
            Thread.currentThread().setContextClassLoader(new ExtensionClassLoader(this));
            // This replaces the loader set on the line above, so only the ResourceClassLoader
            // stays on the thread while printing.
            Thread.currentThread().setContextClassLoader(new ResourceClassLoader(this));
            printerJob.print();
        } catch (Exception printException) {
            JOptionPane.showMessageDialog(null, "Could not print, please try again.", "Printer Error", JOptionPane.WARNING_MESSAGE);
            TypingErrorChecker.logError(printException, true);
        }

    }

    /**
     * When getTKM() is false, draws one row per errors-allowed entry, with the label from
     * Profile.timingDescriptions and the count 90 points to the right. When it is true, draws a
     * single accuracy line instead; for example, an accuracy of 95 prints "95%" 190 points after
     * the label.
     */
    final void drawAllowances(Graphics g, int x, int y) {
        if (!AppState.appProperties.getTKM()) {
            g.setFont(labelFont);
            g.drawString("Errors Allowed:", x, y);
            g.setFont(textFont);
            y += lineHeight;
            for (int i = 0; i < profile.getErrorsAllowed().length; i++) {
                try {
                    g.drawString(Profile.timingDescriptions[i], x, y);
                    g.drawString(profile.getErrorsAllowed(i) + "", x + 90, y);
                } catch (IllegalArgumentException e) { }
                y += lineHeight;
            }
        } else {
            g.setFont(labelFont);
            g.drawString("Acceptable Accuracy Rate: ", x, y);
            g.setFont(textFont);
            g.drawString(profile.getAccuracyAllowed() + "%", x + 190, y);
        }
    }

    private void drawTimingBlock(Graphics g, int x, int y, Font bold, Font plain) {
        LessonUtil.drawGradingScale(profile, g, x, y, lineHeight, bold, plain);
    }

    /**
     * Draws column headings two lines below y (lineHeight << 1 is 26 points). Then it draws the
     * regular, employment, optional and created groups in that order, each continuing at the y
     * returned by the previous one. The weighted total follows on the next free line.
     */
    public final void drawSectionTable(Graphics g, int x, int y) {
        final int initialX = x;
        g.setFont(labelFont);
        y += lineHeight << 1;
        g.drawString("Section", x + 20, y);
        // The heading x accumulates: it goes to x+235, then x+325, x+355 and x+450.
        g.drawString("Avg. Score", x += 215 + 20, y);
        g.drawString("X", x += 90, y);
        g.drawString("% of Total", x += 30, y);
        g.drawString("WPM Score", x += 95, y);
        g.setFont(textFont);
        y += lineHeight;
        SectionObj[] regTimings, createdTimings, optionalTimings, empTimings;
        regTimings = studentFile.getLD().getSectionObjectsOfType(ScoreObject.REG);
        empTimings = studentFile.getLD().getSectionObjectsOfType(ScoreObject.EMP);
        optionalTimings = studentFile.getLD().getSectionObjectsOfType(ScoreObject.OPT);
        createdTimings = studentFile.getLD().getSectionObjectsOfType(ScoreObject.CR);
        // Regular timings get an empty title, so no group heading row is drawn for them.
        y = drawTimingSection(g, "", regTimings, initialX, y);
        y = drawTimingSection(g, "  Employment Timings", empTimings, initialX, y);
        y = drawTimingSection(g, "  Optional Timings", optionalTimings, initialX, y);
        y = drawTimingSection(g, "  Created Timings", createdTimings, initialX, y);
        g.drawString("Total Score:   ", initialX + 370, y);
        x = initialX + 470;
        g.drawString(LessonUtil.formatNumber(scores.getWeightedTotal(), 1), x, y);
    }

    /**
     * Draws one row per section and returns the y of the next free line. A null or empty array
     * draws nothing and returns y unchanged.
     */
    private int drawTimingSection(Graphics g, String title, SectionObj[] timings, int x, int y) {
        final int initialX = x;
            if (timings != null && timings.length > 0) {
                if (!title.equalsIgnoreCase("")) {
                    g.drawString(title, x, y);
                    y += lineHeight;
                }
                for (int i = 0; i < timings.length; i++) {
                    g.drawString(timings[i].getSectionName(), x, y);
                    // The index i is the section's position within its group; together with the
                    // type, it selects that section's average, weight and weighted average.
                    String s = LessonUtil.formatNumber(scores.getSectionAverage(timings[i].getType(), i), 1);
                    // The columns sit at cumulative offsets from initialX: 254, 319, 379, 429 and
                    // 479. The average is shown with 1 decimal and the weighted average with 2.
                    x += 254;
                    g.drawString(s, x, y);
                    s = " X ";
                    x += 65;
                    g.drawString(s, x, y);
                    s = profile.getSectionWeight(timings[i].getType(), i) + " ";
                    x += 60;
                    g.drawString(s, x, y);
                    s = " = ";
                    x += 50;
                    g.drawString(s, x, y);
                    s = LessonUtil.formatNumber(scores.getSectionWeightedAverage(timings[i].getType(), i), 2);
                    x += 50;
                    g.drawString(s, x, y);
                    // Resetting x each row is needed, because the column offsets above are added
                    // to x.
                    x = initialX;
                    y += lineHeight;

                }
            }

        return y;
    }

    static void setMargins(FinalGradeReportPrinter printer) {
        printer.marginX = 35;
        printer.marginY = 35;
    }

    /**
     * The final grade stays blank until scores.isAllDone() reports that every assigned lesson is
     * done. Otherwise it comes from the weighted total mapped through the profile by letterGrade.
     */
    static void drawHeader(FinalGradeReportPrinter printer, Graphics g, int x, int y) {
        String grade = "";
        if (printer.scores.isAllDone()) {
            grade = LessonUtil.letterGrade(printer.scores.getWeightedTotal(), printer.profile);
        }
        g.setFont(AppConstants.titleFont);
        g.drawString(AppProperties.programTitle + " - Evaluation and Grade Report", x + 80, y);
        // With lineHeight 13, 1.5 lines is 19.5, which the int cast truncates to 19.
        y = (int) (y + printer.lineHeight * 1.5);
        g.setFont(printer.textFont);
        g.drawString("Name: " + printer.studentFile.getStudent().getName(), x, y);
        g.drawString("**Final Timing Grade: " + grade, x + 350, y);
        y += printer.lineHeight;
        // The student's password is printed through maskWithAsterisks as the ID line.
        g.drawString("ID#:  " + LessonUtil.maskWithAsterisks(printer.studentFile.getStudent().getPasswd(), '*'), x, y);
        if (AppState.appProperties.getTKM()) {
            // The KSPH total is shown with 0 decimals, while the WPM total below uses 1.
            g.drawString(" Total Weighted KSPH: " + LessonUtil.formatNumber(printer.scores.getWeightedTotal(), 0),
                    x + 350, y);
        } else {
            g.drawString("  Total Weighted WPM: " + LessonUtil.formatNumber(printer.scores.getWeightedTotal(), 1),
                    x + 350, y);
        }
        y += printer.lineHeight;
        g.drawString("Date: " + LessonUtil.currentDateString(), x, y);
        g.drawString("**All lessons assigned in the SETUP must be", x + 230, y);
        y += printer.lineHeight;
        g.drawString("Last/Total Effort: " + LessonUtil.formatHoursMinutes(printer.studentFile.getStudent().getLastEffort())
                + "/" + LessonUtil.formatHoursMinutes(printer.studentFile.getStudent().getStudentEffort()), x, y);
        g.drawString("completed before a final grade will appear.", x + 240, y);
        y += printer.lineHeight;
        // The rule runs from x to the full page width, not to a right margin.
        g.drawLine(x, y, printer.pageWidth, y);
        if (!AppState.appProperties.getTKM()) {
            y += printer.lineHeight;
            // Each score prints as score/error count followed by its correction character.
            g.drawString("Course Entry Score:  " + printer.scores.getFirstScore() + "/" + printer.scores.getFirstErrorCount() + printer.scores.getFirstCorrectionChar(),
                    x, y);
            g.drawString("Course Exit Score:  " + printer.scores.getSecondScore() + "/" + printer.scores.getSecondErrorCount() + printer.scores.getSecondCorrectionChar(),
                    x + 210, y);
            g.drawString("Improvement:  " + printer.scores.getImprovement(), x + 410, y);
            y = (int) (y + printer.lineHeight * 1.5);
            g.setFont(printer.labelFont);
            g.drawString("Spacing:", x, y);
            g.drawString("Score Requirement:", x + 210, y);
            g.drawString("Minimum WPM:", x + 405, y);
            g.setFont(printer.textFont);
            g.drawString(printer.profile.getSpacingString(), x + 68, y);
            g.drawString(String.valueOf(printer.profile.getScoreRequirement()), x + 340, y);
            g.drawString(String.valueOf(printer.profile.getMinScore()), x + 510, y);
            // The early return keeps the KSPH requirement row below from being drawn in WPM mode.
            return;
        }
        y += printer.lineHeight;
        g.setFont(printer.labelFont);
        g.drawString("Score Requirement:", x, y);
        g.drawString("Minimum KSPH:", x + 210, y);
        g.setFont(printer.textFont);
        g.drawString(String.valueOf(printer.profile.getScoreRequirement()), x + 130, y);
        g.drawString(String.valueOf(printer.profile.getMinScore()), x + 322, y);
    }

    /**
     * Allowances and grading scale sit side by side, 300 points apart, 120 points below y. The
     * section table starts 60 points lower.
     */
    static void drawDetails(FinalGradeReportPrinter printer, Graphics g, int x, int y) {
        printer.drawAllowances(g, x, y + 120);
        printer.drawTimingBlock(g, x + 300, y + 120, printer.labelFont, printer.textFont);
        printer.drawSectionTable(g, x, y + 180);
    }

    static void drawBlockCorrection(FinalGradeReportPrinter printer, Graphics g, int x, int y) {
        g.setFont(printer.labelFont);
        g.drawString("Block Correction:", x, y);
        g.setFont(printer.textFont);
        y += printer.lineHeight;
        // Uses the same row count and labels as drawAllowances, but shows the correction text for
        // each timing; here an exception is not caught.
        for (int i = 0; i < printer.profile.getErrorsAllowed().length; i++) {
            g.drawString(Profile.timingDescriptions[i], x, y);
            g.drawString(printer.profile.getCorrectionAllowedText(i), x + 90, y);
            y += printer.lineHeight;
        }
    }

    static void drawGradingScale(FinalGradeReportPrinter printer, Graphics g, int x, int y, Font bold, Font plain) {
        printer.drawTimingBlock(g, x, y, bold, plain);
    }

    static void drawSchedule(FinalGradeReportPrinter printer, Graphics g, int x, int y) {
        // The separator is drawn 15 points above the heading's baseline.
        g.drawLine(x, y - 15, printer.pageWidth, y - 15);
        g.setFont(printer.labelFont);
        g.drawString("Student Schedule", x + 210, y);
        y += printer.lineHeight;
        g.setFont(printer.labelFont);
        g.drawString("Schedule Name:", x + 20, y);
        g.drawString("Time Zone:", x + 270, y);
        g.drawString("Start Date:", x + 85, y + printer.lineHeight);
        g.drawString("End Date:", x + 270, y + printer.lineHeight);
        g.setFont(printer.textFont);
        g.drawString(printer.scores.getScheduleName(), x + 120, y);
        g.drawString(printer.scores.getTimeZone(), x + 340, y);
        g.drawString(printer.scores.getStartDate(), x + 150, y + printer.lineHeight);
        g.drawString(printer.scores.getEndDate(), x + 330, y + printer.lineHeight);
        g.setFont(printer.labelFont);
        // 2.5 lines is 32.5 points, truncated to 32, which leaves a gap below the start/end date
        // row drawn one line lower.
        y = (int) (y + printer.lineHeight * 2.5);
        g.drawString("Schedule 1:", x, y);
        g.drawString("Schedule 2:", x, y + printer.lineHeight);
        g.drawString("Schedule 3:", x, y + (printer.lineHeight << 1));
        g.drawString("Schedule 4:", x, y + printer.lineHeight * 3);
        g.setFont(printer.textFont);
        // Exactly four schedule slots, 0 to 3, are drawn, one per line.
        g.drawString(printer.scores.getSchedule(0), x + 75, y);
        g.drawString(printer.scores.getSchedule(1), x + 75, y + printer.lineHeight);
        g.drawString(printer.scores.getSchedule(2), x + 75, y + (printer.lineHeight << 1));
        g.drawString(printer.scores.getSchedule(3), x + 75, y + printer.lineHeight * 3);
    }

}
