package anl.output;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/*******************************************************************************

  Base of the output components: holds the headers, footers and title of 
  a Swing component and exports it to files of the formats listed in 
  OutputMgr.  Subclasses write the text, HTML, spreadsheet contents, 
  slides, printouts and serialized form of their component.

*******************************************************************************/

public abstract class DefaultOutputComponent implements Serializable {

	// define the largest row number reachable through the callers' (short) casts
	private static final int MAX_EXCEL_ROW = Short.MAX_VALUE;

	// define the headers, footers and title (null = none)
	private String leftHeader = null;
	private String header = null;
	private String rightHeader = null;
	private String leftFooter = null;
	private String footer = null;
	private String rightFooter = null;
	private String title = null;

	// define the component that is output and its list of output items
	protected Component component = null;
	protected ArrayList outputList = null;

	// define the spreadsheet sheet being written
	protected transient HSSFSheet currentSheet = null;


	/*=========================================================================
	 *=================== C O N S T R U C T O R S =====================
	 *=========================================================================*/

	protected DefaultOutputComponent(String leftHeader, String header, String rightHeader, 
					String leftFooter, String footer, String rightFooter, 
					String title, Component component, ArrayList outputList) {
		this.leftHeader = leftHeader;
		this.header = header;
		this.rightHeader = rightHeader;
		this.leftFooter = leftFooter;
		this.footer = footer;
		this.rightFooter = rightFooter;
		this.title = title;
		this.component = component;
		this.outputList = outputList;
	}


	/*=========================================================================
	*====================== G E T   A N D   S E T ============================
	*=========================================================================*/

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getLeftHeader() {
		return leftHeader;
	}

	public void setLeftHeader(String leftHeader) {
		this.leftHeader = leftHeader;
	}

	public String getRightHeader() {
		return rightHeader;
	}

	public void setRightHeader(String rightHeader) {
		this.rightHeader = rightHeader;
	}

	public String getFooter() {
		return footer;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public String getLeftFooter() {
		return leftFooter;
	}

	public void setLeftFooter(String leftFooter) {
		this.leftFooter = leftFooter;
	}

	public String getRightFooter() {
		return rightFooter;
	}

	public void setRightFooter(String rightFooter) {
		this.rightFooter = rightFooter;
	}

	public ArrayList getOutputList() {
		return outputList;
	}

	public void setOutputList(ArrayList outputList) {
		this.outputList = outputList;
	}


	/*=========================================================================
	*=================== O U T P U T --- E X P O R T  ========================
	*=========================================================================*/

	/** Exports the component to one file of the given format (the suffix 
	 * is added if the name has none).  Returns true if the file was 
	 * completely written, false if not or if the user cancelled. 
	 */
	public boolean export(int fileFormat, String fileName) {
		boolean results = false;
		int operation = 0;
		FileWriter fileWriter = null;
		String fileNameSuffix = OutputMgr.getFileSuffix(fileFormat);

		if (fileNameSuffix == null) {
			return false; // not a file format
		}
		if (((String)OutputMgr.getFileNameTemplates(fileName).get(1)).equals("")) {
			fileName = fileName+"."+fileNameSuffix;
		}

		operation = OutputMgr.usePath(fileFormat, fileName);
		if (operation == 0) {
			return false;
		}

		switch (fileFormat) {
			case 1: //txt file
			case 5: //dat file
			case 11: //csv file
			case 8: //doc file
			case 10: //html file
				fileWriter = OutputMgr.getFileWriter(this, fileFormat, fileName, operation);
				if (fileWriter != null) {
					if (fileFormat == 8 || fileFormat == 10) {
						results = exportHTML(fileFormat, fileWriter, fileName);
					} else {
						results = exportText(fileFormat, fileWriter, fileName);
					}
					results = OutputMgr.closeFileWriter(fileFormat, fileWriter, fileName) 
								&& results;
				}
				break;
			case 2: //xls file
				HSSFWorkbook wb = new HSSFWorkbook();
				currentSheet = wb.createSheet("Data");
				results = (exportExcel(fileName, wb, currentSheet, 0) != -1);
				results = OutputMgr.writeAndCloseSpreadsheet(wb, fileName) && results;
				break;
			case 3: //ppt file
				results = exportPPT(fileName, operation);
				break;
			case 4: //ser file: tagged with the component's class name ("InfoPanel", ...)
				results = exportSerialized(component.getClass().getSimpleName(), fileName);
				break;
			case 9: //jpg file
				results = exportJPEG(fileName);
				break;
			case 12: //bmp file
				results = exportBMP(fileName);
				break;
		}
		return results;
	}

	/** Writes the component as text lines (txt 1, dat 5, csv 11) to the 
	 * writer; returns false if it could not be fully written. 
	 */
	public abstract boolean exportText(int fileFormat, FileWriter writer, String fileName);

	/** Writes the component as HTML body elements (doc 8, html 10) to the 
	 * writer; returns false if it could not be fully written. 
	 */
	public abstract boolean exportHTML(int fileFormat, FileWriter writer, String fileName);

	/** Writes the component's own rows into currentSheet from rowCount on 
	 * and returns the next row. 
	 */
	public abstract int exportExcelContents(String fileName, HSSFWorkbook wb, 
							HSSFSheet sheet, int rowCount) throws IOException;

	/** Writes the component as slides to the file; operation is from usePath. */
	public abstract boolean exportPPT(String fileName, int operation);

	/** Sends the component to the print previewer (printFormat 6) or the printer (7). */
	public abstract boolean print(int printFormat, String fileName, String jobName);

	/** Writes the component's serialized form. */
	public abstract void writeObject(ObjectOutputStream out) throws IOException;


	/** Writes the headers, the contents and the footers as rows of the sheet, 
	 * starting at rowCount.  Returns the next row, or -1 on failure. 
	 */
	public int exportExcel(String fileName, HSSFWorkbook wb, HSSFSheet sheet, int rowCount) {
		currentSheet = sheet;

		try {
			rowCount = exportExcelLines(wb, 
					new String[] {getLeftHeader(), getHeader(), getRightHeader()}, rowCount);

			rowCount = exportExcelContents(fileName, wb, currentSheet, rowCount);
			if (rowCount == -1) {
				return -1;
			}

			// contents may have moved on to further sheets
			currentSheet = wb.getSheetAt(wb.getNumberOfSheets()-1);
			rowCount = exportExcelLines(wb, 
					new String[] {getLeftFooter(), getFooter(), getRightFooter()}, rowCount);
		} catch (IOException e) {
			OutputMgr.showError("The Excel export file \""+fileName+"\" could not be fully created.", 
								"Export File Error");
			return -1;
		}
		return rowCount;
	}

	/** Writes each non-null line as a centred cell on a row of its own. */
	private int exportExcelLines(HSSFWorkbook wb, String[] lines, int rowCount) {
		for (int i = 0; i < lines.length; i++) {
			if (lines[i] != null) {
				HSSFRow row = currentSheet.createRow(rowCount);
				rowCount = incrementExcelRowCount(wb, rowCount);
				POIUtils.createAlignedCell(wb, row, (short)4, (short)2).setCellValue(
						OutputString.newStringToText(lines[i]));
			}
		}
		return rowCount;
	}

	/** Returns the row after rowCount.  When the sheet is full, a new sheet 
	 * becomes currentSheet and 0 is returned. 
	 */
	public int incrementExcelRowCount(HSSFWorkbook wb, int rowCount) {
		if (rowCount < MAX_EXCEL_ROW) {
			return rowCount+1;
		}
		int sheetNumber = wb.getNumberOfSheets()+1;
		while (wb.getSheet("Data"+sheetNumber) != null) {
			sheetNumber++;
		}
		currentSheet = wb.createSheet("Data"+sheetNumber);
		return 0;
	}

	/** Writes the file: the type name, then the component's serialized form. */
	public boolean exportSerialized(String typeName, String fileName) {
		ObjectOutputStream out = null;

		try {
			out = new ObjectOutputStream(new FileOutputStream(fileName));
			out.writeObject(typeName);
			writeObject(out);
			out.close();
		} catch (IOException e) {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e2) {}
			}
			OutputMgr.showError("The export file \""+fileName+"\" could not be fully created.", 
								"Export File Error");
			return false;
		}
		return true;
	}

	/** Writes a picture of the component to a jpg file. */
	public boolean exportJPEG(String fileName) {
		return exportImage(9, fileName);
	}

	/** Writes a picture of the component to a bmp file. */
	public boolean exportBMP(String fileName) {
		return exportImage(12, fileName);
	}

	/** Paints the component at its size into an image and writes it to 
	 * the file.  A component without a size is first laid out offscreen. 
	 */
	private boolean exportImage(int fileFormat, String fileName) {
		boolean results = false;
		Component root = component;

		if (component == null) {
			return false;
		}
		while (root.getParent() != null) {
			root = root.getParent();
		}
		boolean offscreen = (component.getWidth() <= 0 || component.getHeight() <= 0) 
								&& !(root instanceof Window);

		try {
			if (offscreen) {
				OutputMgr.size(root);
			}
			int width = component.getWidth();
			int height = component.getHeight();

			if (width > 0 && height > 0) {
				BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
				Graphics g = image.getGraphics();
				g.setColor(Color.white);
				g.fillRect(0, 0, width, height);
				component.paint(g);
				g.dispose();
				results = OutputImage.exportJPEG(image, fileFormat, fileName);
			}
		} catch (IOException e) {
			results = false;
		} finally {
			if (offscreen) {
				OutputMgr.clear(root);
			}
		}

		if (!results) {
			OutputMgr.showError("The image file \""+fileName+"\" could not be created.", 
								"Export File Error");
		}
		return results;
	}
}
