/*
 * Draws the single report page for FinalGradeReportPrinter, reading its margins, fonts, line
 * height and profile. TKM selects the fixed-offset details block; otherwise allowances, block
 * correction, optional timing weights and grading scale share one row below the header, above the
 * section table, and the schedule always closes the page.
 */
package zalvotro;

import dalbevik.value.Profile;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

final class FinalGradeReportPage implements Printable {
  private FinalGradeReportPrinter context;

	FinalGradeReportPage(FinalGradeReportPrinter context) {
	  this.context = context;
	}
	
	public final int print(Graphics graphics,PageFormat pageFormat,int pageIndex) {
		// Margins are set on every call, before any coordinate below uses them.
		FinalGradeReportPrinter.setMargins(context);
		int headerLines = 10;	//Lines between the header and the report columns
		int blockCorrectionX = 130;	//x offset of the block correction column
		int nextColumnX = 260;
		// pageCount is 1, so only index 0 is drawn.
		if (pageIndex >= context.pageCount)
			return Printable.NO_SUCH_PAGE;

		Graphics2D g = (Graphics2D) graphics;
		g.setClip(0,0,context.pageWidth,context.pageHeight);

		FinalGradeReportPrinter.drawHeader(context,g,context.marginX,context.marginY);

		if (AppState.appProperties.getTKM()) {
			FinalGradeReportPrinter.drawDetails(context,g,context.marginX,context.marginY);

		} else {
      context.drawAllowances(g,context.marginX,context.marginY+headerLines*context.lineHeight);
			FinalGradeReportPrinter.drawBlockCorrection(context,g,context.marginX+blockCorrectionX,context.marginY+headerLines*context.lineHeight);

      // When weights are shown, they take the 260 column and push the grading scale to 400.
      if (AppState.appProperties.getKBM() || AppState.appProperties.getSBM()) {
        int x = context.marginX+nextColumnX;
        int y = context.marginY+headerLines*context.lineHeight;
        g.setFont(context.labelFont);
        g.drawString("Timing Weights:",x,y);
        g.setFont(context.textFont);
        y += context.lineHeight;
        for (int i = 0; i < context.profile.getTimingWeights().length; i++) {
          try {
            g.drawString(Profile.timingDescriptions[i],x,y);
            g.drawString("" + context.profile.getTimingWeight(i),x+90,y);
          } catch (IllegalArgumentException e) {}
          y += context.lineHeight;
        }
        nextColumnX = 400;	//The grading scale moves right of the timing weights column
      }
			FinalGradeReportPrinter.drawGradingScale(context,g,context.marginX+nextColumnX,context.marginY+headerLines*context.lineHeight,context.labelFont,context.textFont);
      // 10 + 7 = 17 lines, which is 221 points below the top margin, before the table's own
      // two-line gap.
      context.drawSectionTable(g,context.marginX,context.marginY+headerLines*context.lineHeight+(7*context.lineHeight));
		}

		// With marginY at 35, the schedule heading lands at 670 points and its rule at 655.
		FinalGradeReportPrinter.drawSchedule(context,g,context.marginX,context.marginY+635);

		return Printable.PAGE_EXISTS;
	}
}
