/*
 * Carries one lesson line: its stored and displayed text, help, timing, layout settings, an
 * optional image, and two string grids for batch and payment entries. Getters turn null strings
 * into "". setLineData writes both the stored text and the displayed text.
 */
package dalbevik.value;

import java.awt.Image;
import java.io.Serializable;

/**
 * This class is used to transport the line, that is a single lesson or data line in the database
 *
 */
public class LineObj implements Serializable {
	private static final long serialVersionUID = 140;
	private int lineId;
	private int lessonId;
	private int lineNumber;
	private int sortOrder;
	private int lineSeconds;
	private int fontSize;
	private int rowsToShow;
	private int fieldsPerColumn;
	private char reach;
	private boolean formatEntry;
	private boolean hasTotal;
	private boolean hasImage;
	private boolean addToScreen = true;
	private String lineData;
	private String displayData;
	private Image displayImg;
	private String lineHelp;
	private String[][] batchData;
	private String[][] pmtData;

	/**
	 * Defaults to 85 until setFieldWidth changes it.
	 */
	private int fieldWidth = 85;


	public boolean getAddToScreen() {
		return(addToScreen);
	}

	public Image getDisplayImage() {
		return displayImg;
	}

	public boolean getHasImage() {
		return(hasImage);
	}

	public boolean getHasTotal() {
		return(hasTotal);
	}

	public int getFieldsPerColumn() {
		return fieldsPerColumn;
	}

	public int getFieldWidth() {
		return(fieldWidth);
	}

	public int getFontSize() {
		return(fontSize);
	}

	public boolean getFormatEntry() {
		return formatEntry;
	}

	/**
	 * batchData must be set and both indices must be in range; a null cell reads as "".
	 */
	public String getBatchData(int line, int column) {
		if (batchData[line][column] == null)	return("");
		else									return batchData[line][column];
	}

	/**
	 * The grid is filled by setPaymentData and follows the same rules as getBatchData.
	 */
	public String getPmtData(int line, int column) {
		if (pmtData[line][column] == null)		return("");
		else									return(pmtData[line][column]);
	}

	public String getLineData() {
		if (lineData == null)	return "";
		else					return lineData;
	}

	public String getDisplayData() {
		if (displayData == null)	return "";
		else						return(displayData);
	}

	public String getLineHelp() {
		if (lineHelp == null)	return "";
		else					return(lineHelp);
	}

	public int getLessonId() {
		return lessonId;
	}

	public int getLineId() {
		return lineId;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public int getLineSeconds() {
		return lineSeconds;
	}

	public char getReachToShow() {
		return reach;
	}

	public int getRowsToShow() {
		return rowsToShow;
	}


	public void setAddToScreen(boolean show) {
		this.addToScreen = show;
	}

	/**
	 * hasImage turns true even for a null image, and no setter turns it back off.
	 */
	public void setDisplayImage(Image img) {
		this.displayImg = img;
		hasImage = true;
	}

	public void setFieldsPerColumn(int fieldsPerColumn) {
		this.fieldsPerColumn = fieldsPerColumn;
	}

	public void setBatchData(String[][] batchData) {
		this.batchData = batchData;
	}

	public void setPaymentData(String[][] pmtData) {
		this.pmtData = pmtData;
	}

	public void setHasTotal(boolean total) {
		this.hasTotal = total;
	}

	/**
	 * Also sets the display text, so a separate setDisplayData call must come after this one for
	 * its value to stay.
	 */
	public void setLineData(String text) {
		lineData = text;
		displayData = text;
	}

	public void setDisplayData(String text) {
		this.displayData = text;
	}

	public void setLineHelp(String text) {
		lineHelp = text;
	}

	public void setLessonId(int id) {
		lessonId = id;
	}

	public void setLineId(int id) {
		lineId = id;
	}

	public void setLineNumber(int number) {
		lineNumber = number;
	}

	/**
	 * Empty text stores Character.MIN_VALUE, and otherwise only the first character is kept; reach
	 * must be non-null.
	 */
	public void setReachToShow(String reach) {
		if ("".equals(reach)) {
			this.reach = Character.MIN_VALUE;
		} else {
			this.reach = reach.charAt(0);
		}
	}

	public void setRowsToShow(int rows) {
		this.rowsToShow = rows;
	}

	public void setSortOrder(int order) {
		sortOrder = order;
	}

	public void setLineSeconds(int seconds) {
		lineSeconds = seconds;
	}

	public void setFieldWidth(int width) {
		fieldWidth = width;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public void setFormatEntry(boolean format) {
		formatEntry = format;
	}

}
