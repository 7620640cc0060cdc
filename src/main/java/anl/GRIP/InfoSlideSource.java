/*
 * Lays out a list of InfoOutputElement wrappers across fixed-size slides, then writes one chosen
 * slide as an .htm file. paginate must run first. It records each element's starting and ending
 * slide and the rectangles (windows) it occupies. For tables it splits the rows into an initial,
 * full and final page, and sets the shared columnWidths, rptWidth and headerHeight fields and the
 * static OutputMgr.tableFontSize. export then walks the same list, keeps the elements whose slide
 * range covers the requested index, and hands reports to writeReport, which draws them using those
 * shared widths. setHeadersAndFooters fills the six header and footer strings that export writes.
 */
package anl.GRIP;

import anl.output.OutputImage;
import anl.output.OutputMgr;
import anl.output.OutputPageBreak;
import anl.output.OutputSlideSource;
import anl.output.OutputString;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * The InfoSlideSource class is a OutputSlideSource class with additional
 * InfoGraph/InfoReport specific methods for printing and exporting.
 */

public class InfoSlideSource extends OutputSlideSource {

	/**
	 * Constructor for the InfoSlideSource class.
	 * 
	 * @param newSource an ArrayList of InfoOutputElements.
	 */
	public InfoSlideSource(ArrayList newSource)  {
		super(newSource);
	}


	/**
	 * This method writes a report in table format to the presentation.
	 * 
	 * @param rpt a InfoReport whose data is to be printed.
	 * @param rptTop the top Y value.
	 * @param rptStartRow the starting Row value.
	 * @param rptEndRow the ending Row value. 
	 * @param slideLeft the left X value.
	 */
	public void writeReport(InfoReport rpt, int rptTop, int rptStartRow, int rptEndRow, int slideLeft) {
		// A report with no columns writes nothing and leaves currentID unchanged.
		if (rpt.getColumnCount() <= 0) return;
		boolean headers = true;
		int nextID = currentID;
		int rptRowCount = Math.max(rptEndRow - rptStartRow,1)+1;
		int rptColCount = rpt.getColumnCount();
		int rptLeft, currentLeft, rptHeight=0, rowHeight = 2*OutputMgr.fontSize, tableRowHeight=2*OutputMgr.tableFontSize;
		int currentTop = rptTop;
		String color = "black [1]";
		JTable table = rpt.getTable();
		// With headers, the loop range grows by one row: row rptStartRow becomes the header, and
		// each later row r shows table row r-1, so the data rows still run from rptStartRow to
		// rptEndRow as passed in.
		if (rpt.getHeaderExportHeight()<=0) headers = false;
		if (headers) rptEndRow += 1;
		// Nothing is written when there is no slide file or the PrintWriter has already reported
		// an error; checkError also flushes it.
		if (slideFile != null && !slideFile.checkError())   {
			try {
				// When the panel hides its grid, the border color string switches from black to
				// white for every rectangle and line below.
				if (rpt.getInfoPanel() != null && !rpt.getInfoPanel().getShowGrid()) color = "white [1]";
				//calculate the height
				if (headers) {
					// Example with headers: rows 0..4 make rptEndRow 5, so the height is
					// headerHeight plus 5 × tableRowHeight (2 × tableFontSize, which is 20 at size
					// 10). Without headers the row count is end-start+1, and headerHeight is still
					// added.
					rptHeight = headerHeight + tableRowHeight*(rptEndRow-rptStartRow);
				} else {
					rptHeight = headerHeight + tableRowHeight*(rptEndRow-rptStartRow+1);
				}
				//center it horizontally
				rptLeft =(int)(slideLeft+(slideWidth-rptWidth)/2.0);
				currentLeft = rptLeft;
				writeTableHeaderTags(rptLeft,rptTop,rptHeight);		//rptWidth determined earlier in paginate()
				currentID+=1;
				// The ID after the group header is kept as baseID so the text pass below can
				// restart its numbering from the same point as the cell rectangles.
				int baseID = currentID;
				// First pass draws one rectangle per cell, row by row. The header row uses
				// headerHeight and all other rows use tableRowHeight, and currentLeft returns to
				// rptLeft at each new row.
				for (int row=rptStartRow; row<=rptEndRow; row+=1) {
					for (int col=0; col<rptColCount; col+=1) {
						if (headers && row == rptStartRow) {
							writeTableRect(currentLeft,currentTop,columnWidths[col],headerHeight,color);
						} else {
							writeTableRect(currentLeft,currentTop,columnWidths[col],tableRowHeight,color);
						}
						currentLeft += columnWidths[col];
					}
					currentLeft = rptLeft;
					if (headers && row == rptStartRow) {
						currentTop += headerHeight;
					} else {
						currentTop += tableRowHeight;
					}
				}
				// Closes the outer border with the table's right edge and bottom edge.
				writeLine(rptLeft+rptWidth,rptTop,rptLeft+rptWidth,rptTop+rptHeight,color);
				writeLine(rptLeft,rptTop+rptHeight,rptLeft+rptWidth,rptTop+rptHeight,color);
				slideFile.println("</v:group>");
				// nextID remembers where the rectangle pass ended; currentID then rewinds to
				// baseID and advances by 2 for each cell in the text pass.
				nextID = currentID+1;
				currentID = baseID;
				for (int row=rptStartRow; row<=rptEndRow; row+=1) {
					for (int col=0; col<rptColCount; col+=1) {
						Object outputObject;
						if (headers) {
							if (row == rptStartRow) {
								outputObject = table.getColumnModel().getColumn(col).getHeaderValue();
							} else {
								outputObject = table.getValueAt(row-1,col);
							}
						} else {
							outputObject = table.getValueAt(row,col);
						}
						String outputString;
						if (outputObject == null) {
							outputString = "";
						} else if (outputObject instanceof String) {
							outputString = (String)outputObject;
						} else {
							outputString = outputObject.toString();
						}
						// Text is cleaned with the same call paginate used when measuring, so the
						// written text matches the widths stored in columnWidths.
						outputString = InfoString.cleanText(outputString,false,false);
						writeTableText(outputString);
						currentID += 2;
					}
				}
			 } catch (Exception e) {
			} finally {
				// Even when an exception cuts the loops short, currentID ends at the larger of the
				// two passes' end values before the next element is written.
				currentID = Math.max(currentID,nextID);
			}
		}
	}


	
	
	
	
	/**
	 * This method lays out the output elements across the slides.
	 */
	public void paginate()   {
		int[] sizeValues;
		int icWidth, icHeight;
		int currentSlide = 0;
		int localSlideHeight = slideHeight;		//rather than call sizeFooters many times, use a local variable
		int currentLeadingText = Integer.MIN_VALUE;
		int slideLeft, slideTop, slideHeightRemaining;
		slideLeft = 0;
		slideTop = 0;
		// sizeHeaders returns the height used, the new top Y below the headers and the slide
		// height left; sizeFooters then returns a new height used and the remaining slide height
		// after the footers.
		sizeValues = sizeHeaders(0,slideTop,localSlideHeight);
		icHeight = sizeValues[0];
		slideTop = sizeValues[1];			//y coordinate on slide
		localSlideHeight = sizeValues[2];

        sizeValues = sizeFooters(icHeight,localSlideHeight);
		icHeight = sizeValues[0];
		localSlideHeight = sizeValues[1];
		int elementCount = source.size();
		if (elementCount == 0) return;
		slideHeightRemaining = localSlideHeight;
		// currentLeadingText holds the source index of pending leading text (MIN_VALUE when there
		// is none); leadingTextFirst comes from sizeString and decides whether a slide break backs
		// up to that text.
		boolean leadingTextFirst = true;
		for (int i=0; i<elementCount; i+=1) {
			InfoOutputElement nextIPE = (InfoOutputElement)source.get(i);
			Object next = nextIPE.getElement();
			if (next instanceof InfoReport) {
				InfoReport report = (InfoReport)next;
				int rowsRemaining = nextIPE.getRowCount();
				int elementHeightUsed;
				java.awt.Rectangle window;
				if (rowsRemaining > 0) {
					// The report must fit its header, one extra unit and two rows on the current
					// slide; otherwise a new slide starts.
					if (slideHeightRemaining < (nextIPE.getHeaderHeight()+1+2*nextIPE.getRowHeight(OutputMgr.tableFontSize))) {
						//not enough room for the header and two rows; start a new slide
						slideHeightRemaining = localSlideHeight;	//because it's still < necessary height
						currentSlide += 1;
						if (currentLeadingText > Integer.MIN_VALUE && !leadingTextFirst) {
							// Setting i to one before the leading text makes the loop's increment
							// land on it, so the text is laid out again at the top of the new
							// slide together with the element that follows it.
							i = currentLeadingText - 1;		// back up so we start fresh on leading text
							continue;
						}
						nextIPE.setStartingPage(currentSlide);
						nextIPE.setEndingPage(currentSlide);
					}
					// distribute rows and windows
					boolean rptWidthIsTooLarge = true;
                    String outputString;
                    Dimension cellDim;
                    JTable table = report.getTable();
					int totalRowCount = table.getRowCount();
					int rptColCount = report.getColumnCount();
					boolean headers = true;
					if (report.getHeaderExportHeight() <= 0) headers = false;
					if (headers) totalRowCount += 1;	// row 0 is the header row
					// Measures every cell, header included, in Arial at the current table font
					// size. If the summed widths exceed slideWidth, the shared
					// OutputMgr.tableFontSize steps 12→11→10→8→6 and measuring repeats; any other
					// size ends the loop even if the table is still too wide. The lowered size
					// stays in OutputMgr for later reports and for writeReport.
					while (rptWidthIsTooLarge) {	
						columnWidths = new int[rptColCount];
                        Object outputObject;
						FontMetrics fontMetrics = table.getFontMetrics(new Font("Arial", Font.PLAIN, OutputMgr.tableFontSize));
						//now compute column widths and header height
						for (int row=0; row<totalRowCount; row+=1) {
							for (int col=0; col<rptColCount; col+=1) {
								if (headers) {
									if (row == 0) {
										outputObject = table.getColumnModel().getColumn(col).getHeaderValue();
									} else {
										outputObject = table.getValueAt(row-1,col);
									}
								} else {
									outputObject = table.getValueAt(row,col);
								}
								if (outputObject == null) {
									outputString = "";
								} else if (outputObject instanceof String) {
									outputString = (String)outputObject;
								} else {
									outputString = outputObject.toString();
								}
								outputString = InfoString.cleanText(outputString,false,false);
								cellDim = OutputString.sizeText(fontMetrics,outputString,OutputMgr.tableFontSize);
								columnWidths[col] = Math.max(columnWidths[col],cellDim.width);
								// headerHeight is twice the tallest header cell and only grows
								// here, because this method never resets it.
								if (headers && row == 0) headerHeight = Math.max(headerHeight,2*cellDim.height);
							}
						}
						//now compute rptWidth
						rptWidth = 0;
						for (int col=0; col<rptColCount; col+=1) {
							rptWidth = rptWidth + columnWidths[col];
						}
						if (rptWidth > slideWidth) {
							if (OutputMgr.tableFontSize == 12) {
								OutputMgr.tableFontSize = 11;
								//try a smaller font size
							} else if (OutputMgr.tableFontSize == 11) {
								OutputMgr.tableFontSize = 10;
								//try a smaller font size
							} else if (OutputMgr.tableFontSize == 10) {
								OutputMgr.tableFontSize = 8;
								//try a smaller font size
							} else if (OutputMgr.tableFontSize == 8) {
								OutputMgr.tableFontSize = 6;
								//try a smaller font size
							} else {
								//can't make it any smaller
								rptWidthIsTooLarge = false;
							}
						} else {
							rptWidthIsTooLarge = false;
						}
					}
					// Example: with 300 units left, a header of 30 and a row height of 20,
					// (300-30-1)/20 gives 13 rows, capped at the element's row count. The window
					// then takes 30+1+13×20 = 291 units, starting just below the space already
					// used.
					nextIPE.setRowsPerInitialPage(Math.min(((slideHeightRemaining-nextIPE.getHeaderHeight()-1)/(nextIPE.getRowHeight(OutputMgr.tableFontSize))),nextIPE.getRowCount()));
					elementHeightUsed = (int)Math.ceil((nextIPE.getHeaderHeight()+1+nextIPE.getRowsPerInitialPage()*nextIPE.getRowHeight(OutputMgr.tableFontSize)));
					window = new Rectangle(slideLeft,(slideTop+localSlideHeight-slideHeightRemaining+1),slideWidth,elementHeightUsed);
					slideHeightRemaining -= elementHeightUsed;
					nextIPE.setInitialWindow(window);
					rowsRemaining -= nextIPE.getRowsPerInitialPage();
					nextIPE.setStartingPage(currentSlide);
					nextIPE.setEndingPage(currentSlide);
					// Leftover rows move on to the next slide; a report that fits completely
					// reserves GAP below itself.
					if (rowsRemaining > 0) currentSlide += 1;
					if (rowsRemaining == 0) slideHeightRemaining -= GAP;	// free up unused room to prevent table column lines from projecting outside window below slide
				} else {
					rowsRemaining = 0;
					if (slideHeightRemaining < (nextIPE.getHeaderHeight()+1)) {
						slideHeightRemaining = localSlideHeight;
						currentSlide += 1;
						if (currentLeadingText > Integer.MIN_VALUE && !leadingTextFirst) {
							i = currentLeadingText - 1;		// back up so we start fresh on leading text
							continue;
						}
						nextIPE.setStartingPage(currentSlide);
						nextIPE.setEndingPage(currentSlide);
					}
					nextIPE.setRowsPerInitialPage(0);
					// A report with no rows reserves only its header height plus one unit.
					int elementHeightUsed1 = (int)Math.ceil((nextIPE.getHeaderHeight()+1));
					Rectangle window1 = new Rectangle(slideLeft,(slideTop+localSlideHeight-slideHeightRemaining+1),slideWidth,elementHeightUsed1);
					slideHeightRemaining = slideHeightRemaining - elementHeightUsed1;
					nextIPE.setInitialWindow(window1);
					nextIPE.setStartingPage(currentSlide);
					nextIPE.setEndingPage(currentSlide);
					slideHeightRemaining -= GAP;		// free up unused room to prevent table column lines from projecting outside window below slide
				}
				if (rowsRemaining > 0) {
					nextIPE.setRowsPerFullPage(Math.min(((localSlideHeight-nextIPE.getHeaderHeight()-1)/(nextIPE.getRowHeight(OutputMgr.tableFontSize))),nextIPE.getRowCount()));
					window = new Rectangle(slideLeft,(slideTop+1),slideWidth,localSlideHeight);
					slideHeightRemaining = localSlideHeight;
					nextIPE.setFullWindow(window);
					// currentSlide already points at the first full page, hence the -1. Example:
					// 50 rows left at 20 per full page gives 1 extra page and leaves 10 rows for
					// the final page. With only 10 rows left, 10/20-1 = -1 steps back, so the
					// final page lands on the slide just moved to.
					int additionalPages = rowsRemaining/nextIPE.getRowsPerFullPage() - 1;
					currentSlide += additionalPages;
					rowsRemaining = rowsRemaining%nextIPE.getRowsPerFullPage();
					nextIPE.setEndingPage(currentSlide);
					// When the rows split evenly over full pages, the next element starts on a
					// fresh slide.
					if (rowsRemaining == 0) {
						slideHeightRemaining -= GAP;		// free up unused room to prevent table column lines from projecting outside window below slide
						currentSlide += 1;
					}
				}
				if (rowsRemaining > 0) {
					nextIPE.setRowsPerFinalPage(rowsRemaining);
					elementHeightUsed = (int)Math.ceil((nextIPE.getHeaderHeight()+1+(nextIPE.getRowsPerFinalPage()*nextIPE.getRowHeight(OutputMgr.tableFontSize))));
					// The final page's rows sit at the top of their slide, and the remaining
					// height drops by their height so later elements follow below them.
					window = new Rectangle(slideLeft,(slideTop+1),slideWidth,elementHeightUsed);
					slideHeightRemaining -= elementHeightUsed;
					nextIPE.setFinalWindow(window);
					currentSlide += 1;
					nextIPE.setEndingPage(currentSlide);
					slideHeightRemaining -= GAP;		// free up some unused room to prevent table column lines from projecting outside window below slide
				}
				// A placed report uses up any pending leading text.
				currentLeadingText = Integer.MIN_VALUE;
				report = null;
				window = null;
			} else if (next instanceof InfoGraph) {
				InfoGraph graph = (InfoGraph)next;
				icHeight = (int)(pToP*graph.getHeight());		//pixels to points
				icWidth = (int)(pToP*graph.getWidth());
				java.awt.Rectangle window;
				// Example: with a slide height of 500 and 120 left, a 600-unit graph needs 120 ≥
				// 180 or 120 > 150. Both fail, so it moves to a new slide; otherwise it stays on
				// this slide, clipped to the height left.
				if (slideHeightRemaining >= 0.3*icHeight || slideHeightRemaining > 0.3*localSlideHeight) {
					// Width is capped at slideWidth and the window is centered horizontally.
					window = new Rectangle(slideLeft+(slideWidth-Math.min(icWidth,slideWidth))/2,(slideTop+localSlideHeight-slideHeightRemaining),Math.min(icWidth,slideWidth),Math.min(icHeight,slideHeightRemaining));
					slideHeightRemaining -= Math.min(icHeight,slideHeightRemaining);
				}
				else {
					currentSlide += 1;
					slideHeightRemaining = localSlideHeight;
					if (currentLeadingText > Integer.MIN_VALUE && !leadingTextFirst) {
						i = currentLeadingText - 1;		// back up so we start fresh on leading text
						continue;
					}
					window = new Rectangle(slideLeft+(slideWidth-Math.min(icWidth,slideWidth))/2,slideTop,Math.min(icWidth,slideWidth),Math.min(icHeight,localSlideHeight));
					slideHeightRemaining = localSlideHeight - Math.min(icHeight,localSlideHeight);
				}
				nextIPE.setInitialWindow(window);
				slideHeightRemaining -= GAP;		// leave a small gap below the graph
				nextIPE.setStartingPage(currentSlide);
				nextIPE.setEndingPage(currentSlide);
				currentLeadingText = Integer.MIN_VALUE;
				graph = null;
				window = null;
			} else if (next instanceof OutputPageBreak) {
				// A page break only starts a new slide and drops any pending leading text.
				currentSlide += 1;
				currentLeadingText = Integer.MIN_VALUE;
				slideHeightRemaining = localSlideHeight;
			} else if (next instanceof JLabel) {
				String jlabelStr = ((JLabel)next).getText();
				ArrayList slideLayoutValues = new ArrayList(4);
				// sizeString returns the remaining height, slide index, leading-text index and
				// leadingTextFirst flag, in that order; its boolean argument is true for plain
				// strings and false for label text.
				slideLayoutValues = sizeString(i,jlabelStr,false,nextIPE,slideTop,slideLeft,slideHeightRemaining,localSlideHeight,currentSlide,currentLeadingText);   
				slideHeightRemaining = (Integer)slideLayoutValues.get(0);
				currentSlide = (Integer)slideLayoutValues.get(1);
				currentLeadingText = (Integer)slideLayoutValues.get(2);
				leadingTextFirst = (Boolean)slideLayoutValues.get(3);
			} else if (next instanceof String) {
				ArrayList slideLayoutValues = new ArrayList(4);
				slideLayoutValues = sizeString(i,(String)next,true,nextIPE,slideTop,slideLeft,slideHeightRemaining,localSlideHeight,currentSlide,currentLeadingText);   
				slideHeightRemaining = (Integer)slideLayoutValues.get(0);
				currentSlide = (Integer)slideLayoutValues.get(1);
				currentLeadingText = (Integer)slideLayoutValues.get(2);
				leadingTextFirst = (Boolean)slideLayoutValues.get(3);
			} else if (next instanceof OutputImage) {
				// sizeImage returns the remaining height, slide index and leading-text index.
				sizeValues = sizeImage(((OutputImage)next).getImage(),nextIPE,slideTop,slideLeft,slideHeightRemaining,localSlideHeight,currentSlide,currentLeadingText);
				slideHeightRemaining = sizeValues[0];
				currentSlide = sizeValues[1];
				currentLeadingText = sizeValues[2];
			} else if (next instanceof JComponent) {
				// sizeJComponent can also move the loop index, which it returns as its third
				// value.
				sizeValues = sizeJComponent(i,(JComponent)next,nextIPE,slideTop,slideLeft,slideHeightRemaining,localSlideHeight,currentSlide,currentLeadingText,leadingTextFirst);
				slideHeightRemaining = sizeValues[0];
				currentSlide = sizeValues[1];
				i = sizeValues[2];
				currentLeadingText = sizeValues[3];
			}
		}
		// Slides are numbered from 0, so the count is one past the last index used.
		slideCount = currentSlide+1;
		Dimension icSize = null;
		java.awt.Rectangle window = null;
		Object next = null;
		Image nextImage = null;
		InfoOutputElement nextIPE = null;
		InfoGraph graph = null;
		InfoReport report = null;
    }

	
	
	
	
	/**
	 * This method exports one slide of the presentation.
	 * @param slideFileNameRoot the location selected by the user.
	 * @param slideFileNameBud additional path portion used for images.
	 * @param slideIndex the slide number.
	 * @return false if the slide number is out of range or the file could not be opened.
	 */
	public boolean export(String slideFileNameRoot, String slideFileNameBud, int slideIndex)   {
		// slideIndex is zero-based and is checked against the count that paginate set.
		if (slideIndex >= this.getSlideCount()) return false;
		try {
			// The slide goes to slideFileNameRoot plus .htm, and FileWriter replaces any existing
			// file with that name.
			slideFile = new PrintWriter(new FileWriter(slideFileNameRoot + ".htm"));
		} catch (IOException e)   {
			JOptionPane.showMessageDialog(OutputMgr.defaultFrame, "An export file could not be opened.  The export request was cancelled.", "Exporting Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		writeMainFileHeaderOpeningTags();
		int elementHeightUsed;
		int slideTop = 0;
		int slideFullHeight = slideHeight + slideTop;
		int slideLeft = 0;
		int slideRight = 0;
		int slideFullWidth  = slideWidth + slideLeft + slideRight;  
        
		// All six header and footer slots are written with the same slide bounds before any
		// element.
		writeHeaderFooter(leftHeader, slideTop, slideLeft, slideFullWidth, slideFullHeight, "left header");
        writeHeaderFooter(header, slideTop, slideLeft, slideFullWidth, slideFullHeight, "center header");
        writeHeaderFooter(rightHeader, slideTop, slideLeft, slideFullWidth, slideFullHeight, "right header");
        writeHeaderFooter(leftFooter, slideTop, slideLeft, slideFullWidth, slideFullHeight, "left footer");
        writeHeaderFooter(footer, slideTop, slideLeft, slideFullWidth, slideFullHeight, "center footer");
        writeHeaderFooter(rightFooter, slideTop, slideLeft, slideFullWidth, slideFullHeight, "right footer");

		java.awt.Rectangle window;
		int elementCount = source.size();
		Dimension icSize;
		Object next;
		InfoOutputElement nextIPE;
		InfoReport report;
		InfoGraph graph;
		if (elementCount == 0) return true;
		for (int i=0; i<elementCount; i+=1) {
			nextIPE = (InfoOutputElement)source.get(i);
			// Only elements whose page range, as set by paginate, includes this slide are written.
			if (slideIndex >= nextIPE.getStartingPage() && nextIPE.getEndingPage() >= slideIndex) {
				next = nextIPE.getElement();
				if (next instanceof InfoReport) {
					report = (InfoReport)nextIPE.getElement();
					int startingRow, endingRow;
					// Picks the rows for this slide. Example with 13 initial rows and 20 per full
					// page, starting on slide S: slide S shows rows 0..12, slide S+2 shows rows 33
					// to 52 (13+1×20 onward), and the final slide shows the last rowsPerFinalPage
					// rows.
					if (slideIndex == nextIPE.getStartingPage() && nextIPE.getInitialWindow() != null) {
						window = nextIPE.getInitialWindow();
						startingRow = 0;
						endingRow = nextIPE.getRowsPerInitialPage()-1;
					} else if (slideIndex == nextIPE.getEndingPage() && nextIPE.getFinalWindow() != null) {
						window = nextIPE.getFinalWindow();
						startingRow = nextIPE.getRowCount() - nextIPE.getRowsPerFinalPage();
						endingRow = nextIPE.getRowCount() - 1;
					} else {
						window = nextIPE.getFullWindow();
						startingRow = nextIPE.getRowsPerInitialPage() + Math.max(0,slideIndex-nextIPE.getStartingPage()-1)*nextIPE.getRowsPerFullPage();
						endingRow = startingRow + nextIPE.getRowsPerFullPage() - 1;
					} 
					if (window != null && report != null) {
						writeReport(report,window.y,startingRow,endingRow,slideLeft);
						report = null;
					}
				} else if (next instanceof InfoGraph) {
					graph = (InfoGraph)next;
					int icHeight = graph.getHeight();		//pixels
					int icWidth = graph.getWidth();			//pixels
					BufferedImage image;
					window = nextIPE.getInitialWindow();
				    try {
					    // Builds a new graph for the same panel and page, sized to the slide
					    // window with an opaque white background. If building it throws, the
					    // original graph and its pixel size are used instead.
					    InfoGraph graphTemp = new InfoGraph(graph.getInfoPanel(), graph.getCurrentPage());
					    graphTemp.setPrinting(false);
					    graphTemp.setPreferredSize(new Dimension(window.width,window.height));
					    graphTemp.setBackground(Color.white);
					    graphTemp.setOpaque(true);
					    size(graphTemp);
						icHeight = graphTemp.getHeight();		//pixels
						icWidth = graphTemp.getWidth();			//pixels
						graph = graphTemp;
				    } catch (Exception e) {
						// use original graph
					}
					// The image is filled white before painting, because a new TYPE_INT_RGB image
					// starts out black.
					image = new BufferedImage(icWidth,icHeight,BufferedImage.TYPE_INT_RGB);
					if (image != null) {
						try {
							Graphics gTemp = image.getGraphics();
							gTemp.setColor(Color.white);
							gTemp.fillRect(0,0,icWidth,icHeight);
							graph.paint(gTemp);
							gTemp.dispose();
							gTemp = null;
						} catch (Exception e) {
							// use default empty image
						}
						writeImage(image,window.x,window.y,window.width,window.height, slideFileNameRoot, slideFileNameBud);
					}
					// Only the temporary graph is cleared and disposed; the original stays with
					// its panel.
					if (graph != ((InfoGraph)next)) 
					try {
						clear(graph);
						graph.dispose();
					} catch (Exception e) { }
					graph = null;
					image = null;
				} else if (next instanceof JLabel) {
					// The boolean matches the one paginate passed to sizeString: false for label
					// text and true for plain strings.
					writeString(((JLabel)next).getText(),nextIPE,false);
				} else if (next instanceof String) {
					writeString((String)next,nextIPE,true);
				} else if (next instanceof OutputImage) {
					writeOutputImage(((OutputImage)next).getImage(),nextIPE, slideFileNameRoot, slideFileNameBud);
				} else if (next instanceof JComponent) {
					writeJComponent((JComponent)next,nextIPE, slideFileNameRoot, slideFileNameBud);
				}
			}
		}
		// The closing tags are written and the file is closed only after every matching element
		// has been written.
		writeMainFileHeaderClosingTags();
		icSize = null;
		window = null;
		next = null;
		nextIPE = null;
		report = null;
		graph = null;
		slideFile.close();
		return true;
 	}


	
	
	/**
	 * This method sets the headers and footers from an InfoPanel or InfoContainer.
	 * @param comp a Component.
	 */
	public void setHeadersAndFooters(Component comp) {
		String tmpStr = null;
		// For a panel with no container, only the center header and footer come from the panel;
		// the left and right fields keep their earlier values.
		if (comp instanceof InfoPanel) {
			InfoPanel iPnl = (InfoPanel)comp;
			if (iPnl.infoContainer == null) {
				header = iPnl.getHeader();
			} else {
				// Container values take priority. A null center header from the container falls
				// back to the panel's, while a null left or right value leaves that field
				// unchanged.
				tmpStr = iPnl.infoContainer.getHeader();
				if (tmpStr == null) {
					header = iPnl.getHeader();
				} else {
					header = tmpStr;
				}
				tmpStr = iPnl.infoContainer.getLeftHeader();
				if (tmpStr != null) {
					leftHeader = tmpStr;
				}
				tmpStr = iPnl.infoContainer.getRightHeader();
				if (tmpStr != null) {
					rightHeader = tmpStr;
				}
			}
			if (iPnl.infoContainer == null) {
				footer = iPnl.getFooter();
			} else {
				tmpStr = iPnl.infoContainer.getFooter();
				if (tmpStr == null) {
					footer = iPnl.getFooter();
				} else {
					footer = tmpStr;
				}
				tmpStr = iPnl.infoContainer.getLeftFooter();
				if (tmpStr != null) {
					leftFooter = tmpStr;
				}
				tmpStr = iPnl.infoContainer.getRightFooter();
				if (tmpStr != null) {
					rightFooter = tmpStr;
				}
			}
		} else {
			// Any component that is not an InfoPanel is cast to InfoContainer, so other types
			// throw ClassCastException; the container's output component is passed to the
			// superclass version.
			InfoContainer iCnt = (InfoContainer)comp;
			super.setHeadersAndFooters(iCnt.getOutputComponent());
		}
	}
}
