package zalvotro;

import dalbevik.value.AppProperties;
import dalbevik.value.Profile;
import dalbevik.value.StudentFile;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

/**
 * Prints the current grade report as soon as it is constructed: the lines of the Current Grade
 * Report dialog (title, name, time and date, grading scale, unweighted average and the number of
 * lessons completed) on one page, in printer units of 1/72 inch.
 */
public final class GradeReportPrinter implements Printable {

    private StudentFile studentFile;
    private Profile profile;
    public int lineHeight = 13;
    /**
     * US Letter in points: 612 / 72 = 8.5 in wide, 792 / 72 = 11 in high.
     */
    static final int pageWidth = 612, pageHeight = 792;
    int marginX = 35, marginY = 35;
    Font labelFont = AppConstants.boldArial12;
    Font textFont = new Font("Monospaced", Font.PLAIN, 11);

    /**
     * Opens the print dialog and prints before returning; if the user cancels, nothing is printed.
     */
    public GradeReportPrinter(StudentFile studentFile, Profile profile) {
        this.studentFile = studentFile;
        this.profile = profile;
        print(this, 1, "Current Grade Report");
    }

    /**
     * Prints the given pages on US Letter paper whose printable area is the whole page, after the
     * print dialog; a cancelled dialog prints nothing, and a failed print shows "Printer Error".
     */
    static void print(Printable printable, int pages, String jobName) {
        PrinterJob printerJob = PrinterJob.getPrinterJob();
        PageFormat pageFormat = printerJob.defaultPage();
        Paper paper = pageFormat.getPaper();
        paper.setImageableArea(0, 0, pageWidth, pageHeight);
        // PageFormat.getPaper returns a copy, so the paper must be set back.
        pageFormat.setPaper(paper);
        pageFormat.setOrientation(PageFormat.PORTRAIT);
        Book book = new Book();
        book.append(printable, pageFormat, pages);
        printerJob.setPageable(book);
        printerJob.setJobName(jobName);

        if (!printerJob.printDialog()) return;
        try {
            printerJob.print();
        } catch (Exception printException) {
            JOptionPane.showMessageDialog(null, "Could not print, please try again.", "Printer Error", JOptionPane.WARNING_MESSAGE);
            TypingErrorChecker.logError(printException, true);
        }
    }

    public final int print(Graphics g, PageFormat pageFormat, int pageIndex) {
        if (pageIndex > 0)
            return Printable.NO_SUCH_PAGE;
        int x = marginX;
        int y = marginY;
        g.setFont(AppConstants.titleFont);
        g.drawString(AppProperties.programTitle + " - Current Grade Report", x + 80, y);
        y += lineHeight * 2;
        g.setFont(textFont);
        g.drawString("Name: " + studentFile.getStudent().getName(), x, y);
        g.drawString("Time: " + LessonUtil.currentTimeString(), x + 260, y);
        g.drawString("Date: " + LessonUtil.currentDateString(), x + 390, y);
        y += lineHeight;
        g.drawLine(x, y, pageWidth - marginX, y);
        y += lineHeight * 2;
        LessonUtil.drawGradingScale(profile, g, x + 200, y, lineHeight, labelFont, textFont);
        // The scale takes a heading and five grade rows.
        y += lineHeight * 8;
        String unit;
        if (AppState.appProperties.getTKM())
            unit = "KSPH";
        else
            unit = "WPM";
        g.drawString("Your AVERAGE *UNWEIGHTED* " + unit + " SCORE is: "
                + LessonUtil.averageRoundedScore(studentFile, profile), x, y);
        y += lineHeight;
        g.drawString("This grade report is the average of "
                + LessonUtil.countCompletedLessons(studentFile.getLD().getLessonObjects())
                + " lessons completed.", x, y);
        return Printable.PAGE_EXISTS;
    }
}
