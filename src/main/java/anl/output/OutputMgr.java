package anl.output;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/*******************************************************************************

  Application-wide output settings and the file, printing and 
  environment services used by the output components.

  File formats: 1 txt, 2 xls, 3 ppt, 4 ser, 5 dat, 8 doc (HTML for Word), 
  9 jpg, 10 html, 11 csv, 12 bmp (6 print preview and 7 print are not files).

*******************************************************************************/

public class OutputMgr {

	// define the line separator used between exported lines
	public static String separator = System.getProperty("line.separator");

	// define the separator between the parts of a path
	public static String fileSeparator = File.separator;

	// define the parent window of dialogs (null: none)
	public static Component defaultFrame = null;

	// define the point sizes of report tables and text rows in print and slide layout
	public static int tableFontSize = 12;
	public static int fontSize = 12;

	// define the page orientation for printing (1 = PageFormat.PORTRAIT)
	public static int printOrientation = PageFormat.PORTRAIT;

	// define the global lock
	public static Object staticLock = new Object();

	// define the operation codes returned by usePath
	static final int WRITE = 1; // create the file or replace it
	static final int APPEND = 2; // add to the end of an existing text file

	// define the formats offered by export(), their file suffixes and names
	private static final int[] exportFormats = {1, 2, 3, 4, 5, 8, 9, 10, 11, 12};
	/**
	 * These arrays are indexed by format code, so entries 0, 6 and 7 are null (no file). For
	 * example, suffixes[4] is "ser".
	 */
	private static final String[] suffixes = {null, "txt", "xls", "ppt", "ser", "dat", 
							null, null, "doc", "jpg", "html", "csv", "bmp"};
	private static final String[] descriptions = {null, "Text", "Excel spreadsheet", 
							"PowerPoint slides", "Saved presentation", "Data", null, null, 
							"Word document", "JPEG image", "Web page", 
							"Comma separated values", "Bitmap image"};


	/*=========================================================================
	*====================== E N V I R O N M E N T ============================
	*=========================================================================*/

	/** Returns the Java version as a number: "1.8.0_392" gives 1.8, 
	 * "17.0.15" gives 17.0.
	 */
	public static double getVMVersion() {
		String version = System.getProperty("java.version", "");
		// Takes the first one or two numbers. A version without a dot, such as "21", gives 21.0.
		Matcher m = Pattern.compile("^(\\d+)(\\.(\\d+))?").matcher(version);

		if (m.find()) {
			return Double.parseDouble(m.group(1)+"."+
									(m.group(3) == null ? "0" : m.group(3)));
		}
		// Reached only when the property does not start with a digit.
		return Runtime.version().feature();
	}

	/** Returns the operating system: 2 Windows, 1 any other. */
	public static int getOS() {
		if (System.getProperty("os.name", "").startsWith("Windows")) {
			return 2;
		}
		return 1;
	}

	/** Returns the Java VM vendor: 2 Microsoft, 1 any other. */
	public static int getVMVendor() {
		if (System.getProperty("java.vendor", "").indexOf("Microsoft") >= 0) {
			return 2;
		}
		return 1;
	}

	/** Returns whether the default frame is kept above other windows. */
	public static boolean isAlwaysOnTop() {
		return (defaultFrame instanceof Window) && ((Window)defaultFrame).isAlwaysOnTop();
	}

	/** Starts a Windows program with the parameters (e.g. a file to open).  
	 * Does nothing on other systems. 
	 */
	public static void runWin32App(String appName, String parameters) {
		if (getOS() != 2) {
			return;
		}
		// "start" takes its first quoted argument as a window title. The empty title keeps appName
		// from being read as one.
		try {
			// "start" finds the registered programs (excel.exe, winword.exe, ...)
			Runtime.getRuntime().exec(new String[] {"cmd", "/c", "start", "\"\"", 
													appName, parameters});
		} catch (IOException e) {
			System.err.println("Could not start "+appName+": "+e.getMessage());
		}
	}


	/*=========================================================================
	*============================ F I L E S ==================================
	*=========================================================================*/

	/** Asks for a file name to open (save = false) or to save to.  
	 * Returns null if the user cancels. 
	 */
	public static String getFileName(boolean save) {
		JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));
		int choice = save ? chooser.showSaveDialog(defaultFrame) 
							: chooser.showOpenDialog(defaultFrame);

		if (choice != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		return chooser.getSelectedFile().getPath();
	}

	/** Lets the user choose a file and an export format, then has the 
	 * component export itself to that file.  Nothing is written on cancel. 
	 */
	public static void export(DefaultOutputComponent comp) {
		JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));
		FileNameExtensionFilter[] filters = new FileNameExtensionFilter[exportFormats.length];

		chooser.setDialogTitle("Export");
		chooser.setAcceptAllFileFilterUsed(false);
		for (int i = 0; i < exportFormats.length; i++) {
			String suffix = suffixes[exportFormats[i]];
			filters[i] = new FileNameExtensionFilter(
					descriptions[exportFormats[i]]+" (*."+suffix+")", suffix);
			chooser.addChoosableFileFilter(filters[i]);
		}
		// Text is preselected.
		chooser.setFileFilter(filters[0]);

		if (chooser.showSaveDialog(defaultFrame) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		for (int i = 0; i < filters.length; i++) {
			// Filters are compared by identity, and exactly one matches. The path is used as
			// typed, with no suffix added.
			if (chooser.getFileFilter() == filters[i]) {
				comp.export(exportFormats[i], chooser.getSelectedFile().getPath());
			}
		}
	}

	/** Returns the file suffix (without the dot) of a file format, 
	 * null if the format is not a file format. 
	 */
	static String getFileSuffix(int fileFormat) {
		// Codes outside the table give null instead of an index exception.
		if (fileFormat < 0 || fileFormat >= suffixes.length) {
			return null;
		}
		return suffixes[fileFormat];
	}

	/** Decides how the file may be written: 0 do not write (cancelled, or 
	 * the file cannot be created, which the user is told), WRITE or APPEND.  
	 * Asks the user only if the file already exists. 
	 */
	public static int usePath(int fileFormat, String fileName) {
		File file = new File(fileName);
		File folder = file.getAbsoluteFile().getParentFile();
		// An existing file must be writable, and a new one needs a writable folder.
		// getAbsoluteFile gives a bare file name the working directory as its parent instead of
		// null.
		if (file.exists() ? !file.canWrite() : !(folder.isDirectory() && folder.canWrite())) {
			showError("The export file \""+fileName+"\" could not be created.", 
						"Export File Error");
			return 0;
		}
		// Without a display nobody can be asked, so an existing file is replaced.
		if (!file.exists() || GraphicsEnvironment.isHeadless()) {
			return WRITE;
		}
		String message = "The file \""+fileName+"\" already exists.";

		// Only txt, dat and csv offer Append.
		if (fileFormat == 1 || fileFormat == 5 || fileFormat == 11) {
			// text files may also be added to
			String[] options = {"Replace", "Append", "Cancel"};
			int choice = JOptionPane.showOptionDialog(defaultFrame, message, 
							"Export File", JOptionPane.YES_NO_CANCEL_OPTION, 
							JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
			if (choice == 0) {
				return WRITE;
			}
			// Cancel, or closing the dialog (-1), writes nothing.
			return (choice == 1) ? APPEND : 0;
		}
		int choice = JOptionPane.showConfirmDialog(defaultFrame, 
						message+" Replace it?", "Export File", JOptionPane.YES_NO_OPTION);
		return (choice == JOptionPane.YES_OPTION) ? WRITE : 0;
	}

	/** Opens the file for writing as the operation says; for html (10) and 
	 * doc (8) also writes the opening tags of the HTML document.  
	 * Returns null (after telling the user) if the file cannot be opened. 
	 */
	public static FileWriter getFileWriter(DefaultOutputComponent comp, int fileFormat, 
											String fileName, int operation) {
		FileWriter writer = null;

		try {
			writer = new FileWriter(fileName, operation == APPEND);

			if (fileFormat == 8 || fileFormat == 10) {
				// The title markup is reduced to plain text.
				String title = (comp == null) ? null : OutputString.newStringToText(comp.getTitle());

				writer.write("<HTML>"+separator+"<HEAD>"+separator);
				// FileWriter encodes with the default charset, so the declared charset matches the
				// bytes written.
				writer.write("<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset="+
							Charset.defaultCharset().name()+"\">"+separator);
				if (fileFormat == 8) {
					writer.write("<META NAME=\"ProgId\" CONTENT=\"Word.Document\">"+separator);
				}
				writer.write("<TITLE>"+(title == null ? "" : title)+"</TITLE>"+separator);
				writer.write("</HEAD>"+separator+"<BODY>"+separator);
			}
		} catch (IOException e) {
			showError("The export file \""+fileName+"\" could not be created.", 
						"Export File Error");
			// A writer here means the file was opened but the header write failed.
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e2) {}
			}
			return null;
		}
		return writer;
	}

	/** Writes the closing HTML tags for html (10) and doc (8), then closes 
	 * the writer.  Returns false (after telling the user) on failure. 
	 */
	public static boolean closeFileWriter(int fileFormat, FileWriter writer, String fileName) {
		// A writer that getFileWriter failed to open has already been reported, so there is no
		// second message.
		if (writer == null) {
			return false;
		}
		try {
			if (fileFormat == 8 || fileFormat == 10) {
				writer.write(separator+"</BODY>"+separator+"</HTML>"+separator);
			}
			writer.close();
		} catch (IOException e) {
			try {
				writer.close();
			} catch (IOException e2) {}
			showError("The export file \""+fileName+"\" could not be fully created.", 
						"Export File Error");
			return false;
		}
		return true;
	}

	/** Splits a file name into [0] the path and name without the suffix 
	 * and [1] the suffix without the dot ("" if none). 
	 */
	public static ArrayList getFileNameTemplates(String fileName) {
		ArrayList parts = new ArrayList();
		int dot = fileName.lastIndexOf('.');

		// A dot before the last separator belongs to a folder. Both the platform separator and '/'
		// are checked. "out/report.txt" gives ["out/report", "txt"], and "a.b/c" gives ["a.b/c",
		// ""].
		if (dot < 0 || dot < fileName.lastIndexOf(File.separatorChar) 
				|| dot < fileName.lastIndexOf('/')) {
			parts.add(fileName);
			parts.add("");
		} else {
			parts.add(fileName.substring(0, dot));
			parts.add(fileName.substring(dot+1));
		}
		return parts;
	}

	/** Writes the workbook to the (.xls) file.  Returns false (after 
	 * telling the user) on failure. 
	 */
	public static boolean writeAndCloseSpreadsheet(HSSFWorkbook wb, String fileName) {
		try {
			// The finally block closes the stream and the workbook even when the write fails; an
			// error in closing is reported as well.
			FileOutputStream out = new FileOutputStream(fileName);
			try {
				wb.write(out);
			} finally {
				out.close();
				wb.close();
			}
		} catch (IOException e) {
			showError("The Excel export file \""+fileName+"\" could not be fully created.", 
						"Export File Error");
			return false;
		}
		return true;
	}

	/** Tells the user about an error: a dialog, or standard error when 
	 * there is no display. 
	 */
	static void showError(String message, String title) {
		if (GraphicsEnvironment.isHeadless()) {
			System.err.println(title+": "+message);
		} else {
			JOptionPane.showMessageDialog(defaultFrame, message, title, 
											JOptionPane.ERROR_MESSAGE);
		}
	}


	/*=========================================================================
	*========================= P R I N T I N G ===============================
	*=========================================================================*/

	/** Paginates the printable and shows its pages in a print preview window. */
	public static void showPrintPreviewer(DefaultOutputComponent comp, 
			OutputPrintable printable, Book book, String title) {
		// The preview window opens only when there is at least one page.
		if (paginate(PrinterJob.getPrinterJob(), printable, book) > 0) {
			new OutputPrintPreviewer(title, book);
		}
	}

	/** Paginates the printable and prints it after the print dialog. */
	public static void printToPaper(DefaultOutputComponent comp, 
			OutputPrintable printable, Book book, String title, String jobName) {
		PrinterJob job = PrinterJob.getPrinterJob();

		// With no pages, no print dialog is shown.
		if (paginate(job, printable, book) <= 0) {
			return;
		}
		if (jobName != null) {
			job.setJobName(jobName);
		}
		job.setPageable(book);
		try {
			// printDialog returns false when the user cancels.
			if (job.printDialog()) {
				job.print();
			}
		} catch (PrinterException e) {
			showError("The document could not be printed: "+e.getMessage(), 
						"Printing Error");
		}
	}

	/** Gives the printable a page format in printOrientation, paginates it 
	 * and appends its pages to the book.  Returns the page count. 
	 */
	private static int paginate(PrinterJob job, OutputPrintable printable, Book book) {
		PageFormat pageFormat = job.defaultPage();

		// The orientation must be set before paginate, since pagination lays out pages in this
		// format.
		pageFormat.setOrientation(printOrientation);
		printable.setPageFormat(pageFormat);
		printable.paginate();
		int pageCount = printable.getPageCount();
		if (pageCount > 0) {
			// Every page of the printable gets the same page format.
			book.append(printable, pageFormat, pageCount);
		}
		return pageCount;
	}


	/*=========================================================================
	*======================= O F F S C R E E N ==============================
	*=========================================================================*/

	/** Lays the component out offscreen at its preferred size, in a packed 
	 * (never shown) OutputWindow, so that it is displayable and sized. 
	 */
	public static void size(Component c) {
		// Clearing first disposes any OutputWindow the component is still in. Adding it to the new
		// window would only move it and leave the old window undisposed.
		clear(c);
		OutputWindow window = new OutputWindow();
		window.getContentPane().add(c);
		// pack makes the window displayable and sizes it without showing it.
		window.pack();
	}

	/** Undoes size(): removes the component from its OutputWindow and 
	 * disposes the window. 
	 */
	public static void clear(Component c) {
		Window window = SwingUtilities.getWindowAncestor(c);

		// Only windows made by size() are touched, and only when the component is their direct
		// child.
		if (window instanceof OutputWindow 
				&& c.getParent() == ((OutputWindow)window).getContentPane()) {
			((OutputWindow)window).getContentPane().remove(c);
			window.dispose();
		}
	}
}
