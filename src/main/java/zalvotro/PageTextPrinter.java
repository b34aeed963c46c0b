package zalvotro;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * One printed page of a lesson's typed text: the printer's header, then the characters from start
 * (inclusive) to end (exclusive). The characters are placed by the same rules LessonPrinter.paginate
 * uses to find the page breaks, so each page holds exactly the lines paginate counted for it.
 */
final class PageTextPrinter implements Printable {
	private LessonPrinter printer;
	private int start;
	private int end;

	PageTextPrinter(LessonPrinter printer, int start, int end) {
		this.printer = printer;
		this.start = start;
		this.end = end;
	}

	public final int print(Graphics g, PageFormat pageFormat, int pageIndex) {
		printer.resetOrigin();
		printer.drawHeader(g, printer.originX, printer.originY);
		g.setFont(AppConstants.printTextFont);
		final int left = printer.originX;
		final int top = printer.originY + printer.lineHeight * 5;	//below the header and one blank line
		final String text = printer.lessonScreen.exercisePane.textArea.getText();
		// x and y run from 0 as in paginate, and the layout is followed from the first character so
		// that the run of empty lines is counted as paginate counts it. The page's first line starts
		// with the character at start, the first after paginate's break.
		int x = 0;
		int y = 0;
		int linesExceeded = 0;	//Consecutive empty lines counted
		for (int i = 0; i < end; i++) {
			final char c = text.charAt(i);
			if (i == start && start > 0) {
				y = 0;
			}
			if (c == '\n') {
				if (linesExceeded < 4) {	//At most four empty lines in a row advance the line
					y += printer.lineHeight;
					x = 0;
					linesExceeded++;
				}
			} else if (c == '\t') {	//Advance by a tab's width
				x += 6 * printer.tabSpaces;
			} else {	//Average character width
				if (i >= start) {
					g.drawString(String.valueOf(c), left + x, top + y);
				}
				x += 6;
				linesExceeded = 0;
			}
			if ((c == ' ' && x >= printer.softWrapWidth) || x >= printer.hardWrapWidth) {
				y += printer.lineHeight;
				x = 0;
			}
		}
		return Printable.PAGE_EXISTS;
	}
}
