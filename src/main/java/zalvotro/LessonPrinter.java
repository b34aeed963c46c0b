/*
 * Prints a lesson screen's exercise text with java.awt.print. The constructor runs the whole job.
 * Unless a timing is running, it sets up a full-sheet page, splits the text into ranges of
 * character offsets by estimating widths, and appends one PageTextPrinter per range to a Book. It
 * prints after the user accepts the print dialog. Each PageTextPrinter receives this object along
 * with its start and end offsets.
 */
package zalvotro;

import dalbevik.value.AppProperties;
import dalbevik.value.StudentFile;

import java.awt.Graphics;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public final class LessonPrinter
{

  public StudentFile studentFile;
  public LessonScreen lessonScreen;
  private PrinterJob printerJob;
  private PageFormat pageFormat;
  private Paper paper;
  private Book book;
  /**
   * Starts at 1 and paginate adds one per break, so it equals the number of page ranges.
   */
  public int pageCount = 1;
  private int numPages = 1;
  public int lineHeight = 15;
  public int softWrapWidth = 525;	//Width before wrapping to next line at first space
  public int hardWrapWidth = 570;	//Width before wrapping to next line in middle of word
  public int pageWidth = 612;
  public int pageHeight = 792;
  public int originX;
  public int originY;
  /**
   * Page k covers offsets pageBreaks[k] up to pageBreaks[k+1], so the array holds one more entry
   * than there are pages.
   */
  private int[] pageBreaks;
  public int startPage = 0;
  public int tabSpaces = 5;

  public LessonPrinter(StudentFile studentFile,LessonScreen lessonScreen) {
    this.studentFile = studentFile;
    this.lessonScreen = lessonScreen;
    printLesson();
  }

  private void printLesson() {
    book = new Book();
	// Returns before any printer setup, so nothing prints while a timing is running.
	if (lessonScreen.timingTask != null && lessonScreen.timingTask.running) {
		JOptionPane.showMessageDialog(AppState.mainFrame,"You must wait for the timing to end.","Timer Still Running",JOptionPane.WARNING_MESSAGE);
		return;
	}
    // pageFormat is null on every new printer, so this always runs. A 612 by 792 area in 1/72-inch
    // units is a whole 8.5 by 11 inch sheet.
    if (pageFormat == null) {
      printerJob = PrinterJob.getPrinterJob();
      pageFormat = printerJob.defaultPage();
      paper = pageFormat.getPaper();
      paper.setImageableArea(0,0,pageWidth,pageHeight);
      pageFormat.setPaper(paper);
      pageFormat.setOrientation(PageFormat.PORTRAIT);
    }
    // In TKM mode a single page is appended with offsets 0 and 0; numPages is passed as 1 and then
    // becomes 2.
    if (AppState.appProperties.getTKM())
      book.append(new PageTextPrinter(this,0,0),pageFormat,numPages++);
    else {
      int pages = paginate();
      for (int i = 0; i < pages; i++) {
        book.append(new PageTextPrinter(this,pageBreaks[i],pageBreaks[i+1]),pageFormat);
      }
    }
    printerJob.setPageable(book);
    printerJob.setJobName("Lesson Print");
    // printDialog returns false when the user cancels, and then nothing prints. Print failures are
    // shown to the user and logged, not thrown.
    if (printerJob.printDialog()) {
      try {
        printerJob.print();
      } catch (Exception pe) {
        JOptionPane.showMessageDialog(null,"Could not print, please try again.","Printer Error",
          JOptionPane.WARNING_MESSAGE);
        TypingErrorChecker.logError(pe,true);
      }
    }
  }

  /**
   * Estimates layout without font metrics: 6 units per character, 30 per tab (6 × tabSpaces) and
   * 15 per line. With originX 0, a space wraps at the 88th character (88 × 6 = 528 ≥ 525) and any
   * character wraps at the 95th (95 × 6 = 570). Empty text yields breaks {0, 0} and one page.
   */
  private int paginate() {
    int x = originX;
    int y = originY;
    int newlinesInRow = 0;	//Consecutive empty lines counted
    String text = lessonScreen.exercisePane.textArea.getText();
    ArrayList breaks = new ArrayList();
    breaks.add(0);
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '\n') {
      	if (newlinesInRow < 4) {	//At most four empty lines in a row advance the line
          y += lineHeight;
          x = originX;
          newlinesInRow++;
      	}
      } else if (text.charAt(i) == '\t') {	//Advance by a tab's width
	      x += 6*tabSpaces;
	    } else {	//Average character width
        x += 6;
        newlinesInRow = 0;
      }
      if ((text.charAt(i) == ' ' && x >= softWrapWidth) || x >= hardWrapWidth) {
        y += lineHeight;
        x = originX;
      }
      if (y > 530 && x == originX) {	//A new line below the page's last: the next page starts after i
        pageCount++;
        breaks.add(new Integer(i + 1));
        y = originY;
      }
    }
    // The closing offset gives pageBreaks pageCount + 1 entries, which lets printLesson read
    // pageBreaks[i+1] for each page.
    breaks.add(new Integer(text.length()));
    pageBreaks = new int[breaks.size()];
    for (int i = 0; i < pageBreaks.length; i++)
      pageBreaks[i] = ((Integer) breaks.get(i)).intValue();
    return pageCount;
  }

  /**
   * Sets a 40-unit top-left margin. originX and originY stay 0, the int default, until this runs.
   */
  void resetOrigin() {
    originX = 40;
    originY = 40;
  }

  /**
   * Draws the title, then two lines lower a row of name, masked ID and lesson, then a row of date
   * and time, timing length and line. The columns sit at x, x+210 and x+380. The zero-based line
   * number is shown one-based.
   */
  void drawHeader(Graphics g,int x,int y) {
    g.setFont(AppConstants.printTitleFont);
    g.drawString(AppProperties.programTitle + " - Lesson Print",x+110,y);
    y += lineHeight*2;
    g.setFont(AppConstants.printTextFont);
    g.drawString("Name: " + studentFile.getStudent().getName(),x,y);
    g.drawString("ID#: " + LessonUtil.maskWithAsterisks(studentFile.getStudent().getPasswd(),'*'),x+210,y);
    g.drawString("Lesson: " + lessonScreen.lesson.getLongLessonName(),x+380,y);
    y += lineHeight;
    g.drawString("Date: " + LessonUtil.currentDateString() + "   " + LessonUtil.currentTimeString(),x,y);
    g.drawString("Timing Length: " + LessonUtil.formatTimeLimit(lessonScreen.line.getLineSeconds()),x+210,y);
    g.drawString("Line: " + (lessonScreen.line.getLineNumber()+1),x+380,y);
  }

}
