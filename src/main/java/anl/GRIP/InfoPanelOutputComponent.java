package anl.GRIP;

import anl.output.DefaultOutputComponent;
import anl.output.OutputMgr;
import anl.output.OutputSlideExporter;
import anl.output.OutputString;
import anl.output.POIUtils;

import java.awt.print.Book;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/** This class controls the output of InfoPanel objects. 
  */
 public class InfoPanelOutputComponent extends DefaultOutputComponent {
 
    /**
     * Every method below casts component to InfoPanel, so it must always hold the panel given
     * here. The superclass also receives the panel's contents as they are at construction.
     */
    private InfoPanelOutputComponent(
		String leftHeader,
 		String header,
		String rightHeader,
		String leftFooter,
		String footer,
		String rightFooter,
		String title,
		InfoPanel infoPanel) {
 	
 	super(leftHeader, header, rightHeader, leftFooter, footer, rightFooter, title, infoPanel, infoPanel.getContents());
 	
 	component = infoPanel;
 
     } // end of InfoPanelOutputComponent constructor
 
 
    /**
     * Builds a component whose headers, footers and title are all empty strings.
     */
    public static InfoPanelOutputComponent getNewInfoPanelOutputComponent(InfoPanel info) {
 	
 	return new InfoPanelOutputComponent("", "", "", "", "", "", "", info);
 	
     } // end of getNewInfoPanelOutputComponent() method
 
 
     public static InfoPanelOutputComponent getNewInfoPanelOutputComponent(
					String leftHeader,
 					String header,
					String rightHeader,
					String leftFooter,
					String footer,
					String rightFooter,
					String title,
					InfoPanel info) {
 	return new InfoPanelOutputComponent(leftHeader, header, rightHeader, leftFooter, footer, rightFooter, title, info);
 	
     } // end of getNewInfoPanelOutputComponent() method
 
 
 	@Override
 	public String getTitle() {
 		// Returns the name of the panel's current page, not the title given at construction.
 		return ((InfoPanel) component).getCurrentPage();
 	}
 
 
    public boolean exportText(int fileFormat, FileWriter fileWriter, String fileName) {
 
 	// Exports the panel as text. Format 1 writes tab-separated cells, 11 comma-separated and 5
 	// space-separated. Only formats 1 and 11 get the header, page names and footer.
 	int counter = 1;
 	
 	String previousPage = null;
 	String tempPage = null; // used to save and restore the current page
 	InfoPanel infoPanel = (InfoPanel) component;
 
 	try {
 	    
 	    if (getHeader() != null && (fileFormat == 1 || fileFormat == 11)) {
 
 		fileWriter.write(OutputString.newStringToText(getHeader()) + OutputMgr.separator + OutputMgr.separator);
 		
 	    }
 	    
 	    // Saves the page the user is on, then selects the first page. getNextPage(null) yields the
 	    // first page, and a null result means the panel has no pages.
 	    tempPage = infoPanel.getCurrentPage();
 	    infoPanel.setCurrentPage(infoPanel.getNextPage(null));
 	    
 	    // Pages are walked one by one only for an expanded panel in REPORT display. Otherwise the
 	    // first page stays selected, and the single-panel branch below exports the contents with
 	    // it current.
 	    if (infoPanel.getCurrentPage() != null &&
 	    	infoPanel.isExpanded() && infoPanel.getCurrentDisplay() == InfoDisplayOptions.REPORT) {
 		
 		while (infoPanel.getCurrentPage() != null) {
 		    
 		    if (fileFormat == 1 || fileFormat == 11) {
 			
 			fileWriter.write(OutputMgr.separator);
 			fileWriter.write(OutputString.newStringToText(infoPanel.getCurrentPage()));
 			fileWriter.write(OutputMgr.separator);
 			
 		    }
 		    
 		    
 		    exportTextContents(fileFormat, ((InfoPanel) component).getContents(), fileWriter, fileName);
 		    
 		    previousPage = infoPanel.getCurrentPage();
 		    // The walk ends when getNextPage returns null after the last page.
 		    infoPanel.setCurrentPage(infoPanel.getNextPage(previousPage));
 		    counter++;
 		    
 		    
 		} // end of loop to display all tabs
 		
 	    } // end of case of displaying tabs
 	    else {	// a single panel of data is being exported
 		
 		exportTextContents(fileFormat, ((InfoPanel) component).getContents(), fileWriter, fileName); // now export plain/main data contained in the info panel
 		
 	    } // end of case of exporting only a single panel of data
 	    
 	    // Puts back the page saved above, so the export leaves the visible page as it found it.
 	    infoPanel.setCurrentPage(tempPage);
 	    
 	    if (getFooter() != null && (fileFormat == 1 || fileFormat == 11)) {
 
 		fileWriter.write(OutputString.newStringToText(OutputMgr.separator + getFooter()));
 		
 	    }
 
 	    
 	    return true;
 	    
 	} catch (IOException e) {
 	    
 	    JOptionPane.showMessageDialog(OutputMgr.defaultFrame, "The export file could not be fully created.", 
 					  "Export File Error", JOptionPane.ERROR_MESSAGE);
 	    return false;
 
 	}
 
     } // end of exportText() method
 
 
 	/**
 	 * Writes one block of rows for the given columns. Each column's numeric flag is cleared while
 	 * its cells are read and restored at the end. Cells are therefore read with the flag off, and
 	 * the flags are only restored if the method returns normally.
 	 */
 	public boolean exportTextContents(int fileFormat, ArrayList contents, FileWriter writer, String fileName) throws IOException {
 		
 		boolean[] tempNumeric = null; // temporarily holds information on whether the columns were numeric.
 		int initialRow = 0;
 		int row = -1;
 		int col = 0;
 		int maximumRowCount = 0; // maximum number of rows found in the contents
 	
 		Object obj = null; // holds cell for manipulation
 		InfoColumn next = null; // holds column for manipulation
 		String item = null; // holds string for manipulation/output
 	
 	// find the maximum number of rows in the columns
 		for (col = 0; col < contents.size(); col++) {
 	    
 	    	// The row count is the longest column's. For example, columns of 2, 5 and 4 rows give
 	    	// 5 rows, and getReportContents is called with indexes up to 4 for every column.
 	    	if (((InfoColumn) contents.get(col)).getRowCount() > maximumRowCount) {
 		
 				maximumRowCount = ((InfoColumn) contents.get(col)).getRowCount();
 	    
 	    	}
 	    
 		}
 		
 	// find out if the columns are numeric and set them to non-numeric so that they export properly
 		if (contents.size() > 0) {
 			
 			// Stays null when there are no columns. The restore loop then runs zero times and
 			// never reads it.
 			tempNumeric = new boolean[contents.size()];
 			
 			for (col = 0; col < contents.size(); col++) {
 			    
 				next = (InfoColumn) contents.get(col);
 				
 	    		if (next != null) {
 		
 					tempNumeric[col] = next.getNumeric();
 					next.setNumeric(false);
 				}
 	    	
 			} // check each to see if it is numeric
 	    
 		} // end of case of finding if there were any numeric columns
 	
 	// loop through the contents in groups by row
 	// if any columns have headers, set initialRow to -1 to include them in the output
 		for (col = 0; col < contents.size(); col++) {
 	    		    
 	    	next = (InfoColumn) contents.get(col);
 	    	
 	    	if (next != null) {
 	    		
 	    		item = next.getHeader();
 	    		if (item != null && !item.equals("")) {
 	    		
 	    			// One non-empty header anywhere makes row -1 a header row for all columns.
 	    			// Columns without a header contribute a blank cell.
 	    			initialRow = -1;
 	    		
 	    		} // end of case of including the headers among the output
 	    	
 	    	} // end of case of there being a readable column
 	    	
 		} // end of loop to check for headers to output
 	    
 	    for (row = initialRow; row < maximumRowCount; row++) {
 		
 			for (col = 0; col < contents.size(); col++) {
 				
 				next = (InfoColumn) contents.get(col);
 				if (next != null) {
 					
 					if (row == -1) { // header to export
 										    
 						item = next.getHeader();
 						if (item == null) { // breaking links with errors
 							item = "";
 						}
 		    
 						item = InfoString.newStringToText(item, " ");
 						
 					} else { // regular data to export	
 	
 						obj = next.getReportContents(row);
 						if (obj instanceof String) {
 			    
 							item = (String) obj;
 						} else if (obj instanceof Integer) {
 							
 							item = InfoCell.getDefaultIntegerNumberFormat().format(obj);
 						} else if (obj instanceof Long) {
 							
 							item = InfoCell.getDefaultIntegerNumberFormat().format(obj);
 						} else if (obj instanceof Float) {
 			    
 							item = InfoCell.getDefaultNumberFormat().format(obj);
 						} else if (obj instanceof Double) {
 			    
 							item = InfoCell.getDefaultNumberFormat().format(obj);
 						} else {
 			    	
 							item = "";
 						} // end of determining column object type
 						
 						if (item == null) { // breaking links with errors or anomalies
 							item = "";
 						} else if (!item.equals("")) { // append the suffix for numeric fields if the suffix is in the column details
 							// The suffix is added to any non-empty cell, text or number. Empty
 							// cells stay empty, so a suffix never appears on its own.
 							item = item + next.getTextExportSuffix();
 						}
 						
 						item = InfoString.newStringToText(item);
 						
 					} // end of case of current data to export
 				
 				} else { // column is null
 					
 					item = "";
 					item = InfoString.newStringToText(item);
 
 	    		} // end of case of a readable column
 	    	
 				// Format 1 writes the header row too. Formats 11 and 5 skip row -1 completely, and
 				// their cells are written only for row >= 0.
 				if (fileFormat == 1) {
 	    		
 					item = InfoString.stripHTMLTags(item);
 					writer.write(String.valueOf(item) + "\t");
 					
 				} else if (fileFormat == 11 && row >= 0) { // make sure not to write the header more than once
 					
 					item = InfoString.stripHTMLTags(item);
 					// Only cells containing a comma are quoted. Quotes inside them are doubled
 					// first, so a"b,c becomes "a""b,c". Every cell, including the last one on a
 					// line, is followed by a comma.
 					if (item.indexOf(',') != -1) {
 						
 						writer.write("\"" + item.replace("\"", "\"\"") + "\",");
 					}
 					else {
 						writer.write(String.valueOf(item) + ",");
 						
 	    			}
 					
 				} else if (fileFormat == 5 && row >= 0) { // make sure not to write the header more than once
 					
 					item = InfoString.stripHTMLTags(item);
 					writer.write(String.valueOf(item) + " ");
 					
 	    		}
 	    	
 		} // end of loop through columns
 	    		
 			// The line break follows the same rule as the cells. Formats 11 and 5 get none for the
 			// skipped header row, and any other format gets one on every row.
 			if (fileFormat != 11 && fileFormat != 5) {
 				
 				writer.write(OutputMgr.separator); // end of the line
 				
 			} else if (row >= 0) { // make sure not to write the header more than once
 				
 				writer.write(OutputMgr.separator); // end of the line
 	    		
 	    	}
 	    
 	    } // end of loop through rows
 	
 	// reset the numeric property of the columns
 		for (col = 0; col < contents.size(); col++) {
 	    	
 			next = (InfoColumn) contents.get(col);
 	    	if (next != null) {
 	    		
 	    		next.setNumeric(tempNumeric[col]);
 	    	
 	    	}
 	    
 		} // end of for loop through the columns to reset property
 	
 		return true;
     
 	} // end of exportTextContents() method
 
 
     /**
      * Exports the panel as HTML. Header and footer paragraphs are written only in REPORT display.
      * A non-report display that is not NONE is exported as a linked JPEG instead of a table.
      */
     public boolean exportHTML(int fileFormat, FileWriter fileWriter, String fileName) {
 		
     	int counter = 1;
     	int index = -1; // used in determining the relative name of the images for linking
     	
     	String previousPage = null;
     	String tempPage = null; // used to save and restore the current page
     	String imageFileName = fileName; // used for JPEG export
     	String imageFileNameRoot = fileName; // the name of a directory for images
     	String linkFileName = imageFileName; // name of the image after stripping off the absolute portion of the path
     	File mainContainerDir = null; // used in making the sub-directory for the JPEGs
     	InfoPanel infoPanel = (InfoPanel) component;
     	
     	try {
 		    
     		if (getHeader() != null && infoPanel.getCurrentDisplay() == InfoDisplayOptions.REPORT) {
 				
     			fileWriter.write(OutputMgr.separator);
     			fileWriter.write("<P>" + InfoString.newStringToText(getHeader()) + "</P>");
     			fileWriter.write(OutputMgr.separator);
     			fileWriter.write(OutputMgr.separator);
 		    
     		}
     	    
     		tempPage = infoPanel.getCurrentPage();
     		// As in exportText, the first page becomes current before the branch is chosen, and
     		// the saved page is restored afterwards.
     		infoPanel.setCurrentPage(infoPanel.getNextPage(null));
     	    
     		if (infoPanel.getCurrentPage() != null &&
     				infoPanel.isExpanded() && infoPanel.getCurrentDisplay() == InfoDisplayOptions.REPORT) {
 		
     			while (infoPanel.getCurrentPage() != null) {
 				
     				fileWriter.write("<P>");
     				fileWriter.write(InfoString.newStringToText(infoPanel.getCurrentPage()));
     				fileWriter.write("</P>");
     				fileWriter.write(OutputMgr.separator);
 			    
     				exportHTMLContents(fileFormat, ((InfoPanel) component).getContents(), fileWriter, fileName);
     				
     				previousPage = infoPanel.getCurrentPage();
     				infoPanel.setCurrentPage(infoPanel.getNextPage(previousPage));
     				counter++;
 			    
 		    
     			} // end of while loop to display all tabs
 		
     		} // end of case of displaying tabs
     		else { // a single panel of data is being exported
 	    
     			if (infoPanel.getCurrentDisplay() == InfoDisplayOptions.REPORT) {
     				
     				exportHTMLContents(fileFormat, ((InfoPanel) component).getContents(), fileWriter, fileName); // now export plain/main data contained in the info panel
 				
     			} // end of case of exporting a table
     			else if (infoPanel.getCurrentDisplay() != InfoDisplayOptions.NONE) {
     				/* create a separate directory for each image and link the file name
 					 * on the current displayed page */
 				
     				if (fileName.toLowerCase().endsWith(".html")) {
 					
     					// ".html" is five characters and ".doc" four, so "report.html" becomes
     					// "report". Any other name is used whole, so "report.htm" gives
     					// "report.htm_files".
     					imageFileNameRoot = fileName.substring(0, fileName.length() - 5);
 					
     				} else if (fileName.toLowerCase().endsWith(".doc")) {
 					
     					imageFileNameRoot = fileName.substring(0, fileName.length() - 4);
 					
     				}
 			    
 
     				// Images go in a sibling directory named after the document, for example
     				// "report_files" plus the separator.
     				imageFileNameRoot = imageFileNameRoot + "_files" + OutputMgr.fileSeparator;
     				try {
 			    
     					mainContainerDir = new File(imageFileNameRoot);
     					// mkdir returns false when the directory already exists. The result is not
     					// checked, so a directory from an earlier export is reused.
     					mainContainerDir.mkdir();
 			    
     					} catch (Exception e) {
 			    
     					}
 			    
 			    
     				// The millisecond time keeps repeated exports into the same directory from
     				// overwriting each other's image.
     				imageFileName = imageFileNameRoot + "Image1" + System.currentTimeMillis() + ".jpg";
     				exportJPEG(imageFileName); // export the current JPEG graphic
 				
     				// The root ends with a separator, so the first search finds the separator
     				// before the image name. The second finds the one before the directory. For
     				// example, "/out/report_files/Image1123.jpg" yields
     				// "report_files/Image1123.jpg", relative to the document.
     				index = imageFileName.lastIndexOf(OutputMgr.fileSeparator); // strip off the last portion of the file path name
     				index = imageFileName.lastIndexOf(OutputMgr.fileSeparator, index - 1); // strip off the first portion of the file path name
 			    
     				// With no separator before the directory, the second search returns -1 and the
     				// full path is used as the link.
     				if (index >= 0) {
 				    
     					linkFileName = imageFileName.substring(index + 1);
 				    
     				} else {
 				    
     					linkFileName = imageFileName;
 				    
     				}
 			    
     				fileWriter.write("<P><IMG SRC=\"" + linkFileName + "\"ALT=\"Graph\"></P>");
 			    
     			} // end of case for non-text displays
 	    
     		} // end of case of exporting only a single panel of data
     		
     		infoPanel.setCurrentPage(tempPage);
     		
     		if (getFooter() != null && infoPanel.getCurrentDisplay() == InfoDisplayOptions.REPORT) {
 				
     			fileWriter.write(OutputMgr.separator);
     			fileWriter.write("<P>" + InfoString.newStringToText(getFooter()) + "</P>");
     			fileWriter.write(OutputMgr.separator);
 		    
     		}
 	    
     		return true;
 	    
     	} catch (IOException e) {
 	    
     		JOptionPane.showMessageDialog(OutputMgr.defaultFrame, "The export file could not be fully created.", 
 					  "Export File Error", JOptionPane.ERROR_MESSAGE);
     		return false;
 	    
     	}
 
     } // end of exportHTML() method
 
 
 	/**
 	 * Writes the given columns as table rows and handles the numeric flags the same way as
 	 * exportTextContents. A header row is written here whatever the format.
 	 */
 	public boolean exportHTMLContents(int fileFormat, ArrayList contents, FileWriter writer, String fileName) throws IOException {
 		
 		boolean[] tempNumeric = null; // temporarily holds information on whether the columns were numeric.
 		int initialRow = 0;
 		int row = -1;
 		int col = 0;
 		int maximumRowCount = 0; // maximum number of rows found in the contents
 	
 		Object obj = null; // holds cell for manipulation
 		InfoColumn next = null; // holds column for manipulation
 		String item = null; // holds string for manipulation/output
 	
 	// find the maximum number of rows in the columns
 		for (col = 0; col < contents.size(); col++) {
 	    
 			if (((InfoColumn) contents.get(col)).getRowCount() > maximumRowCount) {
 		
 				maximumRowCount = ((InfoColumn) contents.get(col)).getRowCount();
 	    
 			}
 	    
 		}
 		
 	// find out if the columns are numeric and set them to non-numeric so that they export properly
 		if (contents.size() > 0) {
 			
 			tempNumeric = new boolean[contents.size()];
 			
 			for (col = 0; col < contents.size(); col++) {
 			    
 				next = (InfoColumn) contents.get(col);
 				
 				if (next != null) {
 					
 					tempNumeric[col] = next.getNumeric();
 					next.setNumeric(false);
 					
 				}
 	    	
 			} // check each to see if it is numeric
 	    
 		} // end of case of finding if there were any numeric columns
 	
 	// loop through the contents in groups by row
 	// if any columns have headers, set initialRow to -1 to include them in the output
 		for (col = 0; col < contents.size(); col++) {
 	    		    
 	    	next = (InfoColumn) contents.get(col);
 	    	
 	    	if (next != null) {
 	    		
 	    		item = next.getHeader();
 	    		if (item != null && !item.equals("")) {
 	    		
 	    			initialRow = -1;
 	    		
 	    		} // end of case of including the headers among the output
 	    	
 	    	} // end of case of there being a readable column
 	    	
 		} // end of loop to check for headers to output
 	
 		// A table element with a border is opened only for formats 10 and 8. The border follows
 		// the panel's grid setting.
 		if (fileFormat == 10 || fileFormat == 8) {
 		
 				if (((InfoPanel) component).getShowGrid()) {
 					
 					writer.write("<table border=\"1\">");
 					
 				} else {
 					
 					writer.write("<table border=\"0\">");
 					
 				}
 				
 				writer.write(OutputMgr.separator);
 				
 		} // end of case of having tables for this format
 	    
 	    // Each row is followed by two separators.
 	    for (row = initialRow; row < maximumRowCount; row++) {
 		
 	    	if (fileFormat == 10 || fileFormat == 8) {
 	    			
 					writer.write("<tr>");
 	    			
 			} // end of case of having tables
 	    	
 			for (col = 0; col < contents.size(); col++) {
 				
 				next = (InfoColumn) contents.get(col);
 				if (next != null) {
 					
 					if (row == -1) { // header to export
 										    
 						item = next.getHeader();
 						if (item == null) { // breaking links with errors
 							item = "";
 						}
 		    
 						item = InfoString.newStringToText(item, " ");
 						
 					} else { // regular data to export
 			
 							obj = next.getReportContents(row);
 					
 							if (obj instanceof String) {
 							    
 								item = (String) obj;
 							} else if (obj instanceof Integer) {
 								
 								item = InfoCell.getDefaultIntegerNumberFormat().format(obj);
 							} else if (obj instanceof Long) {
 								
 								item = InfoCell.getDefaultIntegerNumberFormat().format(obj);
 							} else if (obj instanceof Float) {
 							    
 								item = InfoCell.getDefaultNumberFormat().format(obj);
 							} else if (obj instanceof Double) {
 							    
 								item = InfoCell.getDefaultNumberFormat().format(obj);
 							} else {
 				
 								item = "";
 							} // end of determining column object type
 						
 							if (item == null) { // breaking links with errors or anomalies
 								item = "";
 							} else if (!item.equals("")) { // append the suffix for numeric fields if the suffix is in the column details
 								item = item + next.getTextExportSuffix();
 							}
 						
 							item = InfoString.newStringToText(item);
 							
 	    			} // end of case of regular data
 				
 				} else { // column is null
 						
 					item = "";
 					item = InfoString.newStringToText(item);
 	    			
 	    		} // end of case of processing a readable column
 			
 				if (item.equals("")) { // ensure that each cell gets a border
 						
 					item = "&nbsp;";
 					
 				}
 				
 				writer.write("<td>" + item + "</td>");
 			
 	    } // end of loop through columns
 	    
 			writer.write("</tr>");
 	    	writer.write(OutputMgr.separator);
 	    	writer.write(OutputMgr.separator);
 	    		    
 	    } // end of loop through rows
 	
 	// reset the numeric property of the columns
 		for (col = 0; col < contents.size(); col++) {
 	    	
 			next = (InfoColumn) contents.get(col);
 			
 			if (next != null) {
 	    		
 	    		next.setNumeric(tempNumeric[col]);
 	    	
 			}
 	    
 		} // end of for loop through the columns to reset property
 	
 		writer.write("</table>");
 		writer.write(OutputMgr.separator);
 	
 		return true;
 	
 	} // end of exportHTMLContents() method
 
 
     /**
      * Appends the panel to the sheet starting at rowCount and returns the next free row. It
      * returns -1 on failure, and the footer is then not written.
      */
     @Override
     public int exportExcel(String fileName, HSSFWorkbook wb, HSSFSheet sheet, int rowCount) {
 	
 	HSSFRow row = null; // used in manipulating worksheet contents
 	HSSFCell cell = null; // used in manipulating worksheet contents
 	
 	String previousPage = null;
 	String tempPage = null; // used to save and restore the current page
 	InfoPanel infoPanel = (InfoPanel) component;
 	
 	
 	// want to use the last page, so use the passed page
 	currentSheet = sheet;
 	
 	try {
 	    
 	    if (getHeader() != null) {
 		
 		row = currentSheet.createRow((short) rowCount); // Create a new row
 		// The row count advances twice after the header row, so one empty row separates it from
 		// what follows.
 		rowCount = incrementExcelRowCount(wb, rowCount);
 	    
 		rowCount = incrementExcelRowCount(wb, rowCount); // add an extra row for aesthetics
 		
 		cell = POIUtils.createAlignedCell(wb, row, (short) 4, (short) 2);
 		cell.setCellValue(InfoString.newStringToText(getHeader())); // create and align the text cell
 	    
 	    }
 	    
 	    tempPage = infoPanel.getCurrentPage();
 	    infoPanel.setCurrentPage(infoPanel.getNextPage(null));
 	    // Unlike the text and HTML exports, every page is written whenever the panel has a first
 	    // page, whatever its display or expansion. Each page gets a blank row, a row holding its
 	    // name in column 0, and its contents.
 	    if (infoPanel.getCurrentPage() != null) {
 		
 		while (infoPanel.getCurrentPage() != null) {
 		    
 		    rowCount = incrementExcelRowCount(wb, rowCount);
 		
 		    row = currentSheet.createRow((short) rowCount); // Create a new row
 		    
 		    rowCount = incrementExcelRowCount(wb, rowCount); // add an extra row for aesthetics
 		    
 		    row.createCell((short) 0).setCellValue(InfoString.newStringToText(infoPanel.getCurrentPage()));
 		    
 		    rowCount = exportExcelContents(fileName, wb, currentSheet, rowCount);
 		    
 		    previousPage = infoPanel.getCurrentPage();
 		    infoPanel.setCurrentPage(infoPanel.getNextPage(previousPage));
 		    
 		    
 		}
 		
 	    } else {
 		
		rowCount = exportExcelContents(fileName, wb, currentSheet, rowCount);
 		
 	    } // end of case of single component
 	    
 	    // ensure that the currentSheet is the last sheet in the worksheet
 	    int numSheets = wb.getNumberOfSheets();
 	    // Output continues on the workbook's last sheet, so the footer lands after everything
 	    // written above.
 	    currentSheet = wb.getSheetAt(numSheets - 1);
 	    infoPanel.setCurrentPage(tempPage);
 	    
 	    if (rowCount == -1) {
 		
 		return -1;
 	    }
 	    if (getFooter() != null) {
 		
 		rowCount = incrementExcelRowCount(wb, rowCount);
 		row = currentSheet.createRow((short) rowCount); // Create a new row
 		
 		rowCount = incrementExcelRowCount(wb, rowCount); // add an extra row for aesthetics
 		
 		cell = POIUtils.createAlignedCell(wb, row, (short) 4, (short) 2);
 		cell.setCellValue(InfoString.newStringToText(getFooter())); // create and align the text cell
 	    }
 	    
 	    
 	    return rowCount;
 	    
 	} catch (IOException e) {
 	    
 	    JOptionPane.showMessageDialog(OutputMgr.defaultFrame, "The Excel export file could not be fully created.", 
 					  "Export File Error", JOptionPane.ERROR_MESSAGE);
 	    return -1;
 	    
 	}
 	
     } // end of exportExcel() method
 
 
     /**
      * Writes the panel's current contents from rowCount on and returns the next free row. When
      * the panel has axis labels, column 0 holds them and data shifts one column right.
      */
     public int exportExcelContents(String fileName, HSSFWorkbook wb, HSSFSheet sheet, int rowCount) throws IOException { 
 	
 	int maximumRowCount = 0; // maximum number of rows found in the contents
 	boolean[] tempNumeric = null; // temporarily holds information on whether the columns were numeric.
 	int initialRow = 0;
 	int rowIndex = -1;
 	int colIndex = 0;
 	ArrayList currentContents = ((InfoPanel) component).getContents();
 	int numColumns = currentContents.size(); // number of columns in the current contents
 	InfoColumn next = null; // holds column for manipulation
 	String item = null; // holds string for manipulation/output
 	Object obj = null; // holds cell for manipulation
 	HSSFRow row = null; // used in manipulating worksheet contents
 	HSSFCell cell = null; // used in manipulating worksheet contents
 	HSSFCellStyle cellStyle = wb.createCellStyle(); // for use in creating new cells
 	cellStyle.setDataFormat((short) 4); // for numbers with 2 decimal places
 	// One extra slot leaves room for that label column.
 	int[] mostCharsInColumn = new int[numColumns+1]; // used to determine the width of columns
 	double dblVal = 0.; // the value that was parsed from a String
 	String trimmed = ""; // a String with all commas removed
 	Vector xLbls = null; // labels for one of the axis, if any
 
 	if (((InfoPanel) component).getAbscissa() != null) {
 		
 		xLbls = ((InfoPanel) component).getAbscissa().getLabels();
 		
 	}
 	
 	// find the maximum number of rows in the columns
 	for (colIndex = 0; colIndex < numColumns; colIndex++) {
 	    
 	    if (((InfoColumn) currentContents.get(colIndex)).getRowCount() > maximumRowCount) {
 		
 		maximumRowCount = ((InfoColumn) currentContents.get(colIndex)).getRowCount();
 	    }
 	    
 	}
 	
 	// find out if the columns are numeric and set them to non-numeric so that they export properly
 	if (numColumns > 0) {
 	    
 	    tempNumeric = new boolean[numColumns];
 	    
 	    for (colIndex = 0; colIndex < numColumns; colIndex++) {
 	    
 		next = (InfoColumn) currentContents.get(colIndex);
 		if (next != null) {
 	    	    
 		    tempNumeric[colIndex] = next.getNumeric();
 		    next.setNumeric(false); // prep for exporting as numbers
 	    	}
 	    
 	    } // check each to see if it is numeric
 	    
 	} // end of case of finding if there were any numeric columns
 	
 	// loop through the current chart contents in groups by row
 	// if any columns have headers, set initialRow to -1 to include them in the output
 	for (colIndex = 0; colIndex < numColumns; colIndex++) {
 	    
 	    next = (InfoColumn) currentContents.get(colIndex);
 	    
 	    if (next != null) {
 		
 		item = next.getHeader();
 		if (item != null && !item.equals("")) { 
 		    
 		    initialRow = -1;
 		    
 		} // end of case of including the headers among the output
 		
 	    } // end of case of there being a readable column
 	    
 	} // end of loop to check for headers to output
 	
 
 	for (rowIndex = initialRow; rowIndex < maximumRowCount; rowIndex++) {
 	    
	    row = currentSheet.createRow((short) rowCount); // Create a new row	    	    
 	    rowCount = incrementExcelRowCount(wb, rowCount);
 	    
 	    // output the text label for the row
 	    if (xLbls != null && xLbls.size() > 0 && rowIndex >= 0) {
             
             // Create a cell and put a value in it.
             cell = row.createCell((short) 0);
             // Labels are matched to data rows by index. The header row, -1, leaves column 0
             // empty.
             String lblStr = (String) xLbls.get(rowIndex);
             cell.setCellValue(lblStr);
             
             if (lblStr.length() > mostCharsInColumn[0]) {
     		
     		mostCharsInColumn[0] = lblStr.length();
     		
     	}
 	    	
 	    } // end of case of having categories on the x axis
 	    
 	    for (colIndex = 0; colIndex < numColumns; colIndex++) {
 		
 		next = (InfoColumn) currentContents.get(colIndex);
 		
 		if (next != null) {
 		    
 		if (rowIndex == -1) { // header to export
 					    
 			item = next.getHeader();
 			if (item == null) { // breaking links with errors
 				item = "";
 			}
 	    
 			item = InfoString.newStringToText(item, " ");
 			
 	    } else { // regular data to export
 	
 			obj = next.getReportContents(rowIndex);
 			if (obj instanceof String) {
 			    
 				item = (String) obj;
 			} else if (obj instanceof Integer) {
 				
 				item = InfoCell.getDefaultIntegerNumberFormat().format(obj);
 			} else if (obj instanceof Long) {
 				
 				item = InfoCell.getDefaultIntegerNumberFormat().format(obj);
 			} else if (obj instanceof Float) {
 			    
 				item = InfoCell.getDefaultNumberFormat().format(obj);
 			} else if (obj instanceof Double) {
 			    
 				item = InfoCell.getDefaultNumberFormat().format(obj);
 			} else {
 		
 				item = "";
 			} // end of determining column object type
 			
 			if (item == null) { // breaking links with errors or anomalies
 				item = "";
 			} else if (!item.equals("")) { // append the suffix for numeric fields if the suffix is in the column details
 				item = item + next.getTextExportSuffix();
 			}
 			
 			item = InfoString.newStringToText(item);
 			
 	    } // end of case of regular data
 	    
 		} else { // column is null
 			
 			item = "";
 		item = InfoString.newStringToText(item);
 	    
 	    } // end of case of processing a readable column
 		
 		item = InfoString.stripHTMLTags(item);
 		
 		if (xLbls != null && xLbls.size() > 0) {
 	    	
 			cell = row.createCell((short) (colIndex + 1)); // creates a new cell
 			
 	    } else {
 	    	
 	    	cell = row.createCell((short) colIndex); // creates a new cell
 	    	
 	    }
 		
 	    try {
 	    	
 	    	// Commas are stripped before parsing, so "1,234.50" is stored as the number 1234.5
 	    	// with the numeric style. Anything parseDouble still rejects is written as text.
 	    	trimmed = item.replaceAll(",", "");
	    	    dblVal = Double.parseDouble(trimmed); // check if the value is actually numeric
 	    	    cell.setCellStyle(cellStyle);
 	    	    cell.setCellValue(dblVal);
 	    	    
 	    	    if (xLbls != null && xLbls.size() > 0) {
 	    	    	
 	    	    	// Only numeric cells and labels set a column's width. The width counts
 	    	    	// characters after the commas are removed, so "1,234.50" counts as 7.
 	    	    	if (trimmed.length() > mostCharsInColumn[colIndex + 1]) {
 	    	    	
 	    	    		mostCharsInColumn[colIndex + 1] = trimmed.length();
 	    	    		
 	    	    	}
 	    		
 	    	    } else {
 	    	    	
 	    	    	if (trimmed.length() > mostCharsInColumn[colIndex]) {
 		    	    
 	    	    		mostCharsInColumn[colIndex] = trimmed.length();
 	    	    		
 	    	    	} // end of case of having a larger value
 	    	    	
 	    	    }
 	    		
 	    	} catch (NumberFormatException e) {
 	    	    
 	    		cell.setCellValue(item); // since it isn't a number, write as a label
 	    		
 	    	}
 	    
 		} // end of loop through columns
 		
 	} // end of loop through rows
 	
     int numOutputColumns = numColumns;
     
     if (xLbls != null && xLbls.size() > 0) {
     	
     	++numOutputColumns;
     	
     }
     
     for (colIndex = 0; colIndex < numOutputColumns; colIndex++) {
     	
     	if (mostCharsInColumn[colIndex] > 0) {
     		
     		// Widths are in 1/256 of a character, and two characters of padding are added. For
     		// example, 7 characters give 9 * 256 = 2304. Columns that hold only text keep the
     		// sheet's default width.
     		currentSheet.setColumnWidth((short) colIndex, (short) ((mostCharsInColumn[colIndex] + 2) * 256));
     	
     	}
     	
     }
     
 
     // reset the numeric property of the columns
     for (colIndex = 0; colIndex < numColumns; colIndex++) {
 	
 	next = (InfoColumn) currentContents.get(colIndex);
 	if (next != null) {
 	    
 	    next.setNumeric(tempNumeric[colIndex]);
 	}
 	
     } // end of for loop through the columns to reset property
     
     return rowCount;
 	
     } // end of exportExcelContents() method
 
 
     /**
      * Wraps the panel in an output element, expands it into a list and hands it to a slide
      * exporter. The result is whatever the exporter reports. Both exporter and source are
      * disposed once export returns.
      */
     public boolean exportPPT(String fileName, int operation) {
 	
 	boolean results = true;	
 	InfoOutputElement nextIPE = null;
 	ArrayList exportList = new ArrayList();
 	OutputSlideExporter slideExporter = null;
 	InfoSlideSource slideSource = null;
 	InfoPanel infoPanel = (InfoPanel) component;
 	
 
 	nextIPE = new InfoOutputElement();
 	nextIPE.setElement(infoPanel);
 	nextIPE.setPurpose(1);
 	exportList.add(nextIPE);
 	exportList = InfoOutputElement.expandOutputList(exportList);
 	
 	slideExporter = new OutputSlideExporter();
 	slideSource = new InfoSlideSource(exportList);
 	slideSource.setHeadersAndFooters(infoPanel);
 	slideExporter.setSlideSource(slideSource);
 	results = slideExporter.export(fileName, operation);
 	slideExporter.dispose();
 	slideExporter = null;
 	slideSource.dispose();
 	slideSource = null;
 	
 	
 	exportList = null;
 	nextIPE = null;
 	
 	return results;
 	
     } // end of exportPPT() method
 
 
     /**
      * Builds a printable from the expanded element list and either previews or prints it. The
      * returned value is always true, so the outcome of printing is not reported here.
      */
     public boolean print(int printFormat, String fileName, String jobName) {
 	
 	boolean results = true;
 	String title = null;
 	String statusMessage = null;
 
 	InfoOutputElement nextIPE = null;
 	ArrayList printingList = new ArrayList();
 	InfoPrintable printable = null;
 	Book book = null;
 	InfoPanel infoPanel = (InfoPanel) component;
 
 	// prepare the final printable pages
 	nextIPE = new InfoOutputElement();
 	nextIPE.setElement(infoPanel);
 	printingList.add(nextIPE);
 	nextIPE.setPurpose(2);
 	
 	printingList = InfoOutputElement.expandOutputList(printingList);
 	
 	printable = InfoPrintable.getNewInfoPrintable(printingList);
 	
 	
 	// The title is the component's header if set. Otherwise it is the container's title, then the
 	// container's header, and null if none of these is set.
 	if (getHeader() != null) {
 	    
 	    title = getHeader();
 	} else if (infoPanel.infoContainer != null) {
 	    
 	    if (infoPanel.infoContainer.getTitle() != null) {
 		
 		title = infoPanel.infoContainer.getTitle();
 	    } else if (infoPanel.infoContainer.getHeader() != null) {
 		
 		title = infoPanel.infoContainer.getHeader();
 	    }
 	}
 
 	printable.setHeadersAndFooters(infoPanel);
 	book = new Book();
 	
 	if (printFormat == 6) { // print preview
 	    
 	    OutputMgr.showPrintPreviewer(this, printable, book, title);
 	} else {
 	    
 	    OutputMgr.printToPaper(this, printable, book, title, jobName);
 	}
 	
 	
 	title = null;
 	printable = null;
 	printingList = null;
 	statusMessage = null;
 	nextIPE = null;
 	book = null;
 
 	return results;
 	
     } // end of print() method
     
 	/**
 	 * Serializes only the panel, by delegating to it.
 	 */
 	public void writeObject(ObjectOutputStream out) throws IOException {
 
 			((InfoPanel) component).writeObject(out);
     } // end of writeObject() method
 	
 } // end of InfoPanelOutputComponent class
