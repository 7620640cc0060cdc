package anl.GRIP;

import anl.output.OutputImage;
import anl.output.OutputMgr;
import anl.output.OutputPageBreak;
import anl.output.OutputPrintable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.beans.BeanInfo;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * <b>InfoPrintable</b> implements printable for reports, graphs, text, images 
 * and components held in a list of InfoOutputElements.<br>
 *
 */
public class InfoPrintable extends OutputPrintable implements Printable, ImageObserver, Serializable, BeanInfo {

	/**
	 * Instances are created only through getNewInfoPrintable.
	 */
	private InfoPrintable (ArrayList newSource) {
		super(newSource);
	}

	/**
	 * Returns a new printable for the given ArrayList
	 * @param newSource the ArrayList of InfoOutputElements to print
	 * @return a new printable for the given ArrayList
	 */
	public static InfoPrintable getNewInfoPrintable(ArrayList newSource) {
		return new InfoPrintable(newSource);
	}
	/**
	 * Implement printing support by calculating which pages the source Components 
	 * will start and end on.
	 */
	public void paginate() { // Sets pageCount, startingPage, endingPage
		// Note starting and ending pages numbered from 0
		boolean FirstLeadingText = true; // whether the latest leading text is placed first
		int icHeight = 0; // used for initial Component height
		int icWidth = 0; // used for initial Component width
		int currentPage = 0; // keeps track of page currently filling up
		int currentLeadingText = Integer.MIN_VALUE; // keeps track of element position of latest leading comment (e.g., for section headings)
		PageFormat pf = this.getPageFormat(); // Fetch the PageFormat
		int pageLeft = (int) pf.getImageableX(); // in points, 1/72s of an inch
		int pageTop = (int) pf.getImageableY(); // in points, 1/72s of an inch
		int pageWidth = (int) pf.getImageableWidth(); // in points, 1/72s of an inch
		int pageHeight = (int) pf.getImageableHeight(); // in points, 1/72s of an inch
		int[] sizeValues = sizeHeaders(icHeight, pageTop, pageHeight); // Size headers; used to return multiple values from methods
		icHeight = sizeValues[0];
		pageTop = sizeValues[1];
		pageHeight = sizeValues[2];
		// The page-count line's height replaces icHeight before the footers are sized.
		icHeight = sizePageCount();
		sizeValues = sizeFooters(icHeight, pageHeight); // Size footers
		icHeight = sizeValues[0];
		pageHeight = sizeValues[1];
		// Body height left for content on every page after headers and footers are taken out.
		pageHeight = pageHeight - icHeight; // subtract heights of headers [one page] and footers [for each page]
		int elementCount = source.size(); // size of source ArrayList
    	// With no elements, pageCount is not set here.
    	if (elementCount == 0) {
    		return; // bail!
    	}
		// Paginate the elements, one at a time, in order, from top left to bottom right, by element
		Rectangle window = null; // points to area within which OutputElement will appear on the page in its first appearance
		Object next = null; // stores the element being paginated by this step in the for loop
		Image nextImage = null; // used to capture the image for an OutputImage
		InfoOutputElement nextIPE = null; // stores the current InfoOutputElement being paginated by this step in the for loop
		InfoGraph graph = null; // used within the loop to read the size of the Graph
		InfoReport report = null; // used within the loop to split a report across pages
		int pageHeightRemaining = pageHeight;
		for (int i=0; i<elementCount; i++) {
			nextIPE = (InfoOutputElement) source.get(i);
			next = nextIPE.getElement();
			if (next instanceof InfoReport) {
				report = (InfoReport) next;
				int rowsRemaining = nextIPE.getRowCount(); // how many rows remaining to be dealt with in any pending report table
				if (rowsRemaining <= 0) { // table has no rows, just one heading row to print
					rowsRemaining = 0;
					// The extra point matches the one-point offset of the report window below.
					if (pageHeightRemaining < nextIPE.getHeaderHeight() + 1.0) { // report doesn't fit on this page
						pageHeightRemaining = pageHeight;
						currentPage++;
						// Rewind only when a leading text is pending and was not itself placed
						// first on its page. Moving a heading that already starts a page would
						// gain nothing.
						if (currentLeadingText > Integer.MIN_VALUE && FirstLeadingText == false) {
							// Rewind so the pending leading text, such as a section heading, moves
							// to the new page with the element that follows it. The new page and
							// full height were set just above, so the heading restarts at the top.
							i = currentLeadingText - 1; // push paging back to start of leading text (loop increments prior to i++)
							continue; // restart on new page
						}
						else { // no leading text at issue here
							nextIPE.setStartingPage(currentPage);
							nextIPE.setEndingPage(currentPage);
						}
					}
					nextIPE.setRowsPerInitialPage(0); // no rows
					int elementHeightUsed = (int) Math.ceil(nextIPE.getHeaderHeight() + 1.0); // vertical points used for the report
					// The window starts at the first unused point of the page body, plus one
					// point.
					window = new Rectangle(pageLeft, pageTop + pageHeight - pageHeightRemaining + 1, pageWidth, elementHeightUsed); // create window
					pageHeightRemaining -= elementHeightUsed; 
					nextIPE.setInitialWindow(window);
					nextIPE.setStartingPage(currentPage);
					nextIPE.setEndingPage(currentPage);
					pageHeightRemaining = pageHeightRemaining - GAP;
				}
				else { // table has at least one row
					// Keep the header together with at least two rows. Otherwise start the report
					// on a new page.
					if (pageHeightRemaining < nextIPE.getHeaderHeight() + 1.0 + 2*nextIPE.getRowHeight(OutputMgr.tableFontSize)) { // heading plus 2 rows does not fit
						pageHeightRemaining = pageHeight;
						currentPage++;
						if (currentLeadingText > Integer.MIN_VALUE && FirstLeadingText == false) {
							i = currentLeadingText - 1; // push paging back to start of leading text (loop increments prior to i++)
							continue; // restart on new page
						}
						else { // no leading text at issue here
							nextIPE.setStartingPage(currentPage);
							nextIPE.setEndingPage(currentPage);
						}
					}
					// Fit as many rows as the remaining space allows, capped at the row count.
					// Example: 300 points left, a 19-point header and 14-point rows give (300 - 19
					// - 1) / 14 = 20 rows.
					nextIPE.setRowsPerInitialPage(Math.min((int) ((pageHeightRemaining - nextIPE.getHeaderHeight() - 1.0) / nextIPE.getRowHeight(OutputMgr.tableFontSize)), nextIPE.getRowCount())); // initial rows per pass
					int elementHeightUsed = (int) Math.ceil(nextIPE.getHeaderHeight() + 1.0 + nextIPE.getRowsPerInitialPage()*nextIPE.getRowHeight(OutputMgr.tableFontSize)); // vertical points used for the report
					window = new Rectangle(pageLeft, pageTop + pageHeight - pageHeightRemaining  + 1, pageWidth, elementHeightUsed); // create window in remaining space of current page
					pageHeightRemaining -= elementHeightUsed;
					nextIPE.setInitialWindow(window);
					rowsRemaining -= nextIPE.getRowsPerInitialPage();
					nextIPE.setStartingPage(currentPage);
					nextIPE.setEndingPage(currentPage); // could be one later, if not all rows fit list on this page
					if (rowsRemaining > 0) {
						currentPage++; // fill next page
					}
					if (rowsRemaining == 0) {
						pageHeightRemaining = pageHeightRemaining - GAP;
					}
				}
				if (rowsRemaining > 0) {
					// Full pages hold header plus rows over the whole page height, capped at the
					// row count.
					nextIPE.setRowsPerFullPage(Math.min((int) ((pageHeight - nextIPE.getHeaderHeight() - 1.0) / nextIPE.getRowHeight(OutputMgr.tableFontSize)), nextIPE.getRowCount())); // full rows per pass
					window = new Rectangle(pageLeft, pageTop + 1, pageWidth, pageHeight); // create window filling upcoming page
					pageHeightRemaining = pageHeight;
					nextIPE.setFullWindow(window);
					// The page counter already moved one page ahead when rows spilled over, so
					// subtract one here. Example: 100 rows left with 40 per full page gives two
					// full pages, advances one more page and leaves 20 rows for a final page. With
					// 30 rows left it moves back one page, and the final block below steps forward
					// again.
					currentPage += rowsRemaining / nextIPE.getRowsPerFullPage() - 1; // leave room for final page
					// Only rows that fill no full page remain. When this is zero, the report ends
					// on a full page and the next element starts on a fresh page.
					rowsRemaining = rowsRemaining % nextIPE.getRowsPerFullPage(); // number of rows remaining to be printed
					nextIPE.setEndingPage(currentPage); // could be one later, if not all rows fit list on this page
					if (rowsRemaining == 0) {
						pageHeightRemaining = pageHeightRemaining - GAP;
						currentPage++; // fill next page
					}
				}
				if (rowsRemaining > 0) {
					nextIPE.setRowsPerFinalPage(rowsRemaining); // rows on the final page
					int elementHeightUsed = (int) Math.ceil(nextIPE.getHeaderHeight() + 1.0 + nextIPE.getRowsPerFinalPage()*nextIPE.getRowHeight(OutputMgr.tableFontSize)); // vertical points used for the report
					window = new Rectangle(pageLeft, pageTop + 1, pageWidth, elementHeightUsed); // create window at top of upcoming page
					pageHeightRemaining -= elementHeightUsed;
					nextIPE.setFinalWindow(window);
					pageHeightRemaining = pageHeightRemaining - GAP;
					currentPage++; // on final page, but still must set
					nextIPE.setEndingPage(currentPage);
				}
				// A placed element ends any pending leading text, so later elements never rewind
				// to it.
				currentLeadingText = Integer.MIN_VALUE;
				report = null;
				window = null;
			}
			else if (next instanceof InfoGraph) {
				graph = (InfoGraph )next;
				icHeight = graph.getHeight(); // total pixels height needed for entire image
				icWidth = graph.getWidth(); // total pixels width needed for entire image
				// Fill remainder of current page with as much as fits
				if (pageHeightRemaining >= 0.3*icHeight || pageHeightRemaining > 0.3*pageHeight) {
					// Center horizontally. Width and height are capped at the page width and the
					// remaining height.
					window = new Rectangle(pageLeft + (pageWidth - Math.min(icWidth, pageWidth)) / 2, pageTop + pageHeight - pageHeightRemaining, Math.min(icWidth, pageWidth), Math.min(icHeight, pageHeightRemaining)); // create window in current page and center
					pageHeightRemaining -= Math.min(icHeight, pageHeightRemaining);
				}
				else { // not enough, use whole new page and set pageHeightRemaining to full for that page
					currentPage++;
					pageHeightRemaining = pageHeight;
					if (currentLeadingText > Integer.MIN_VALUE && FirstLeadingText == false) {
						i = currentLeadingText - 1; // push paging back to start of leading text (loop increments prior to i++)
						continue; // restart on new page
					}
					else { // no leading text at issue here
						window = new Rectangle(pageLeft + (pageWidth - Math.min(icWidth, pageWidth)) / 2, pageTop, Math.min(icWidth, pageWidth), Math.min(icHeight, pageHeight)); // create window at top of new page and center
						pageHeightRemaining = pageHeight - Math.min(icHeight, pageHeight);
					}
				}
				nextIPE.setInitialWindow(window);
				pageHeightRemaining = pageHeightRemaining - GAP; // whitespace between graphs
				nextIPE.setStartingPage(currentPage);
				nextIPE.setEndingPage(currentPage);
				currentLeadingText = Integer.MIN_VALUE;
				graph = null;
				window = null;
			}
			else if (next instanceof OutputPageBreak) {
				// flush remainder of current page, start a new one, and adjust pageHeightRemaining accordingly
				currentPage++;
				// A forced break also drops the pending leading text, so later elements never
				// rewind across it.
				currentLeadingText = Integer.MIN_VALUE;
				pageHeightRemaining = pageHeight;
			}
			else if (next instanceof JLabel) {
				ArrayList pageLayoutValues = new ArrayList(4);
				// sizeString returns four values in order: remaining height, current page,
				// leading-text position and whether that text was placed first.
				pageLayoutValues = sizeString(i, ((JLabel) next).getText(), nextIPE, pageTop, pageLeft, pageWidth, pageHeight, pageHeightRemaining, currentPage, currentLeadingText);
				pageHeightRemaining = ((Integer) pageLayoutValues.get(0)).intValue();
				currentPage = ((Integer) pageLayoutValues.get(1)).intValue();
				currentLeadingText = ((Integer) pageLayoutValues.get(2)).intValue();
				FirstLeadingText = ((Boolean) pageLayoutValues.get(3)).booleanValue();
			}
			else if (next instanceof String) {
				ArrayList pageLayoutValues = new ArrayList(4);
				pageLayoutValues = sizeString(i, (String) next, nextIPE, pageTop, pageLeft, pageWidth, pageHeight, pageHeightRemaining, currentPage, currentLeadingText);
				pageHeightRemaining = ((Integer) pageLayoutValues.get(0)).intValue();
				currentPage = ((Integer) pageLayoutValues.get(1)).intValue();
				currentLeadingText = ((Integer) pageLayoutValues.get(2)).intValue();
				FirstLeadingText = ((Boolean) pageLayoutValues.get(3)).booleanValue();
			}
			else if (next instanceof OutputImage) {
				nextImage = ((OutputImage) next).getImage();
				sizeValues = sizeImage(nextImage, nextIPE, pageTop, pageLeft, pageWidth, pageHeight, pageHeightRemaining, currentPage);
				pageHeightRemaining = sizeValues[0];
				currentPage = sizeValues[1];
				currentLeadingText = sizeValues[2];
			}
			else if (next instanceof JComponent) {
				JComponent jcomponent = (JComponent) next;
				sizeValues = sizeJComponent(i, jcomponent, nextIPE, pageTop, pageLeft, pageWidth, pageHeight, pageHeightRemaining, currentPage, currentLeadingText, FirstLeadingText);
				pageHeightRemaining = sizeValues[0];
				currentPage = sizeValues[1];
				// The JComponent sizing may move the loop index, as the leading-text rewind does
				// for other elements.
				i = sizeValues[2];
				currentLeadingText = sizeValues[3];
				// Note: FirstLeadingText carries over from prior step
			}
		} // end count pages loop (looping over elements in source for pagination)
		// Pages are numbered from zero, so the count is one more than the last page index.
		pageCount = currentPage + 1; // +1 since pages number from zero
		window = null;
    	next = null;
    	nextImage = null;
    	nextIPE = null;
    	graph = null;
    	report = null;
	}
	/**
	 * Called by the printing system to render each block of OutputElement object to the 
	 * printed page.<br>
	 * The method implements the printable interface.<br>
	 * @param graphics the Graphics for printing output
	 * @param pageFormat the current PageFormat settings for printing
	 * @param pageIndex the current page index within the print job
	 * @throws PrinterException when a print exception occurs
	 */
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
		throws PrinterException {
		int pageTop = 0;
		int pageLeft = 0;
		int pageWidth = 0;
		int pageHeight = 0;
		int pageFullWidth = 0;
		int pageFullHeight = 0;
		String hfFontTag = null; // font tagging for center header or footer
		String lrhfFontTag = null; // font tagging for left or right headers and footers
		// Tells the printing system there are no more pages.
		if (pageIndex >= getPageCount()) 
			return Printable.NO_SUCH_PAGE;
		// Determine page sizes available to hold content
		int[] layoutValues = getImageablePageSizes(pageFormat);
		pageTop = layoutValues[0];
		pageLeft = layoutValues[1];
		pageWidth = layoutValues[2];
		pageHeight = layoutValues[3];
		pageFullWidth = layoutValues[4];
		pageFullHeight = layoutValues[5];
		// Print headers and footers
		if (leftHeader != null)
			lrhfFontTag = InfoString.getBWTFontTag(leftHeader);
		printHeaderFooter(leftHeader, graphics, pageTop, pageLeft, pageWidth, pageFullWidth, pageFullHeight, "left header");
		if (header != null)
			hfFontTag = InfoString.getBWTFontTag(header);
		printHeaderFooter(header, graphics, pageTop, pageLeft, pageWidth, pageFullWidth, pageFullHeight, "center header");
		if (rightHeader != null)
			lrhfFontTag = InfoString.getBWTFontTag(rightHeader);
		printHeaderFooter(rightHeader, graphics, pageTop, pageLeft, pageWidth, pageFullWidth, pageFullHeight, "right header");
		if (leftFooter != null)
			lrhfFontTag = InfoString.getBWTFontTag(leftFooter);
		printHeaderFooter(leftFooter, graphics, pageTop, pageLeft, pageWidth, pageFullWidth, pageFullHeight, "left footer");
		if (footer != null)
			hfFontTag = InfoString.getBWTFontTag(footer);
		printHeaderFooter(footer, graphics, pageTop, pageLeft, pageWidth, pageFullWidth, pageFullHeight, "center footer");
		// The page number takes the font tag of the last non-null left or right header or footer.
		// The right header overrides the left. Only if none is set does it use the center tag.
		String pageCountString = "Page " + (pageIndex+1) + " of " + getPageCount() + " (" + date + ")";
		if (lrhfFontTag != null) {
			// The trailing tag restores the default font after the page number.
			pageCountString = lrhfFontTag + pageCountString + "[DEFAULT_FONT]";
		}
		else if (hfFontTag != null) { // can happen that center header is specified but none of others
			pageCountString = hfFontTag + pageCountString + "[DEFAULT_FONT]";
		}
		printHeaderFooter(pageCountString, graphics, pageTop, pageLeft, pageWidth, pageFullWidth, pageFullHeight, "right footer");
    	int elementCount = source.size();
    	// With no elements the page still prints, carrying only headers and footers.
    	if (elementCount == 0) {
    		pageCountString = null;
			Dimension icSize = null; // size of an offscreen Image
			Rectangle window = null; // points to area within which OutputElement will appear on the page in its first appearance
			Image image = null; // used to capture the offscreen image for an OutputElement
			Image nextImage = null; // used to capture the image for an OutputImage
			Object next = null; // stores the element being printed by this step in the for loop
			InfoOutputElement nextIPE = null; // stores the current InfoOutputElement being printed by this step in the for loop
			InfoReport report = null; // used within the loop, holds the next full transfer report being worked on
			InfoReport oldReport = null; // used within the loop, holds the original InfoReport object
			InfoGraph graph = null; // used within the loop, holds an InfoGraph being worked on
    		return Printable.PAGE_EXISTS; // bail!
    	}
    	pageCountString = null;
		Dimension icSize = null; // size of an offscreen Image
		Rectangle window = null; // points to area within which OutputElement will appear on the page in its first appearance
		Image image = null; // used to capture the offscreen image for an OutputElement
		Image nextImage = null; // used to capture the image for an OutputImage
		Object next = null; // stores the element being printed by this step in the loop
		InfoOutputElement nextIPE = null; // stores the current InfoOutputElement being printed by this step in the loop
		InfoReport report = null; // used within the loop, holds the next full transfer report being worked on
		InfoReport oldReport = null; // used within the loop, holds the original InfoReport object
		InfoGraph graph = null; // used within the loop, holds an InfoGraph being worked on
    	for ( int i=0; i<elementCount; i++ ) {
        	nextIPE = (InfoOutputElement) source.get(i);
        	// Skip elements whose starting-to-ending page range excludes this page.
        	if (pageIndex < nextIPE.getStartingPage() || nextIPE.getEndingPage() < pageIndex) {
        		continue; // element appears not on the current page, go on to next
        	}
        	next = nextIPE.getElement();
			if (next instanceof InfoReport) {
	        	// Rather than print the entire InfoReport object, build and print
				// only the portion of the report appearing on this page.
				if (pageIndex == nextIPE.getStartingPage() && nextIPE.getInitialWindow() != null) {
					// first page, use initial window
					window = nextIPE.getInitialWindow();
					oldReport = (InfoReport) nextIPE.getElement();
					report = new InfoReport(oldReport.getInfoPanel(), false, nextIPE.getRowsPerInitialPage(), Color.black, nextIPE.getPageName(), 0);
				}
				else if (pageIndex == nextIPE.getEndingPage() && nextIPE.getFinalWindow() != null) {
					// final page, use final window
					window = nextIPE.getFinalWindow();
					oldReport = (InfoReport) nextIPE.getElement();
					// The final page shows the last rows. Example: 100 rows with 20 on the final
					// page start at row 80.
					report = new InfoReport(oldReport.getInfoPanel(), false, nextIPE.getRowsPerFinalPage(), Color.black, nextIPE.getPageName(), nextIPE.getRowCount() - nextIPE.getRowsPerFinalPage()); // start after all preceding rows
				}
				else {
					// a full page comes between the first and the last page
					window = nextIPE.getFullWindow();
					oldReport = (InfoReport) nextIPE.getElement();
					// Middle pages start after the initial rows plus the full pages already
					// printed. Example: 20 initial rows and 40 per full page, two pages after the
					// start, gives row 20 + 1*40 = 60. The max(0, ...) stops the offset going
					// negative if the starting page reaches this branch.
					report = new InfoReport(oldReport.getInfoPanel(), false, nextIPE.getRowsPerFullPage(), Color.black, nextIPE.getPageName(), nextIPE.getRowsPerInitialPage() + Math.max(0, pageIndex - nextIPE.getStartingPage() - 1)*nextIPE.getRowsPerFullPage()); // starting just after initial rows through the (pageIndex - nextIPE.getStartingPage() - 1)'th full page, counting from zero
				}
				if (window != null && report != null) {
					OutputMgr.size(report); // resize and layout the components
					icSize = report.getPreferredSize();
					int icWidth = icSize.width;// total pixels width needed for entire Image
					int icHeight = icSize.height; // total pixels height needed for entire Image
					if (icWidth <= pageWidth) { // report fits within page width
						int centeringOffset = pageLeft + (pageWidth - icWidth) / 2;
						// On later VMs the report component is drawn directly. Otherwise it is
						// rendered through an offscreen image first.
						if (OutputMgr.getVMVersion() >= 1.3) { // java 1.3, so can use faster printing method
							drawImage(graphics, report, centeringOffset, window.y, icWidth*icHeight);
						}
						else { // java 1.2, so use slower printing
	        				image = report.createImage( icWidth, icHeight);
	        				if (image != null) {
		        				Graphics gTemp = image.getGraphics();
		        				report.print(gTemp);
		        				drawImage(graphics, image, centeringOffset, window.y, icWidth*icHeight);		
		        				report.dispose();
		        				gTemp.dispose();
		        				gTemp = null;
	        				}
						}
						// Draw a line above, if showGrid
						graphics.setColor(Color.black);
						// The grid line sits one point above the window, where paginate left a
						// one-point offset.
						if (oldReport.getInfoPanel() != null && oldReport.getInfoPanel().getShowGrid()) {
							graphics.drawLine(centeringOffset, window.y-1, centeringOffset + icWidth - 1, window.y-1);
						}
					}
					else { // Image too wide for page, so it is squeezed into the page width, aligned left
						// A report wider than the page is scaled into the page width at full
						// height, aligned left.
						image = report.createImage(icWidth, icHeight);
        				if (image != null) {
	        				Graphics gTemp = image.getGraphics();
	        				report.print(gTemp);
	        				gTemp.dispose();
	        				gTemp = null;
	        				drawImage(graphics, image, pageLeft, window.y, pageLeft + pageWidth, window.y + icHeight, 0, 0, icWidth, icHeight, pageWidth*icHeight);			
	        				report.dispose();
	        			}
						// Draw a line above, if showGrid
						graphics.setColor(Color.black);
						if (oldReport.getInfoPanel() != null && oldReport.getInfoPanel().getShowGrid()) {
							graphics.drawLine(pageLeft, window.y-1, pageLeft + pageWidth, window.y-1);
						}
					}		
					OutputMgr.clear(report);
					report = null;
					image = null;
				}
			}
			else if (next instanceof InfoGraph) {
				graph = (InfoGraph )next;
				int icHeight = graph.getHeight(); // total pixels height needed for entire image
				int icWidth = graph.getWidth(); // total pixels width needed for entire image
				window = nextIPE.getInitialWindow();
				// If the panel now shows a different page than the one the graph was saved on,
				// rebuild the graph for its own page. Any failure keeps the original graph.
				if (graph.getInfoPanel().getCurrentPage() != null && !graph.getCurrentPage().equals(graph.getInfoPanel().getCurrentPage())) {
					// graph was saved on a different page than the panel's current one, rebuild the graph for its own page
					try {
						InfoGraph graphTemp = new InfoGraph(graph.getInfoPanel(), graph.getCurrentPage());
						graphTemp.setPrinting(true);
						graphTemp.setPreferredSize(new Dimension(window.width, window.height));
						graphTemp.setBackground(Color.white);
						graphTemp.setOpaque(true);
						OutputMgr.size(graphTemp); // set graph dimensions
						icHeight = graphTemp.getHeight();
						icWidth = graphTemp.getWidth();
						graph = graphTemp;
					}
        			catch (Exception e) {} // allow to fail silently, printing the original graph
				}
				image = graph.createImage(icWidth, icHeight);
				if (image != null) {
					try {
						Graphics gTemp = image.getGraphics();
        				// Fill with white first so the image background is opaque on paper.
        				gTemp.setColor(Color.white);
        				gTemp.fillRect(0, 0, icWidth, icHeight);
        				graph.print(gTemp);
        				gTemp.dispose();
        				gTemp = null;
        			}
					catch (Exception e) {}
        			// Draw each new image to the hardcopy
					if (icWidth <= window.width && icHeight <= window.height) { // fits its window, draw at actual size
						drawImage(graphics, image, window.x, window.y, icWidth*icHeight);
					}
					else {
						drawImage(graphics, image, window.x, window.y, window.x + window.width, window.y + window.height, 0, 0, icWidth, icHeight, window.width*window.height);
					}
        		}
				// Only a rebuilt temporary graph is cleared and disposed, never the element's own
				// graph.
				if (graph != (InfoGraph) next) { // offscreen copy of this graph: clean up
					try { // (allow to fail on minor technicality)
						OutputMgr.clear(graph);
						graph.dispose();
					}
					catch (Exception e) {}
				}
				graph = null;
				image = null;
			}
			else if (next instanceof JLabel) {
				printJLabel((JLabel) next, graphics, nextIPE);
			}
			else if (next instanceof String) {
				printString((String) next, graphics, nextIPE, pageWidth);
			}
			else if (next instanceof OutputImage) {
				nextImage = ((OutputImage) next).getImage();
        		printImage(nextImage, graphics, nextIPE);
			}
			else if (next instanceof JComponent) {
				printJComponent((JComponent) next, graphics, nextIPE, pageWidth, pageHeight);
			}
    	} // end loop over elements
		pageCountString = null;
		icSize = null;
		window = null;
		image = null;
		nextImage = null;
		next = null;
		nextIPE = null;
		report = null;
		oldReport = null;
		graph = null;
       return Printable.PAGE_EXISTS;
	}

	/**
	 * Allows specification of specific headers and footers for an element.<br>
	 * @param component the InfoPanel or InfoContainer to draw data from
	 */
	public void setHeadersAndFooters(Component component) {
		if (component instanceof InfoPanel) {
			InfoPanel iPanel = (InfoPanel) component;
			// A container's own header takes precedence over this printable's header.
			if (iPanel.infoContainer != null && iPanel.infoContainer.getHeader() != null) { // panel in a container with its own header
				this.header = iPanel.infoContainer.getHeader();
			}
			else {
				this.header = this.getHeader();
			}
			if (iPanel.infoContainer != null && iPanel.infoContainer.getFooter() != null) { // panel in a container with its own footer
				this.footer = iPanel.infoContainer.getFooter();
			}
			else {
				this.footer = this.getFooter();
			}
		}
		else { // InfoContainer
			// Any component that is not an InfoPanel must be an InfoContainer, or this cast throws
			// ClassCastException.
			InfoContainer iCnt = (InfoContainer) component;
			super.setHeadersAndFooters(iCnt.getOutputComponent());
		}
	}

}
