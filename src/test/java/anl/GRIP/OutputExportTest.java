/*
 * Drives the container's and a panel's output components as the File menu and the panel popup do
 * after the export dialog, writing into a JUnit temporary folder and reading each file back with a
 * matching reader: text lines split on tabs, commas or spaces, an HSSF workbook, regexes over
 * HTML, ImageIO for pictures, and InfoViewer.readItem for serialized files. Before each test setUp
 * builds a DialogCloser and the presentation from TestPresentations.container(3); tearDown
 * finishes the closer and resets the container. The usual check is row "Item Number 3", whose
 * volume and weight are parsed with the cell number format and compared to 6 and 34.
 */
package anl.GRIP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * File ▸ Export... / Export Items... and a panel's Export Item..., in every format,
 * called as the menus call the output components after the export dialog.
 */
public class OutputExportTest
{
	/**
	 * Each test gets a fresh directory, so names like out.txt can repeat across tests and a
	 * directory listing sees only the current test's files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private InfoContainer container;
	private TestPresentations.DialogCloser closer;
	// what the last export() returned
	private boolean exported;

	@Before
	public void setUp()
	{
		closer = new TestPresentations.DialogCloser();
		container = TestPresentations.container(3);
	}

	@After
	public void tearDown()
	{
		closer.finish();
		// exportItemToExcelWritesEveryPage resets the first container itself and assigns a new
		// one, so this call acts on whichever container was assigned last.
		container.reset();
	}

	/**
	 * What the File menu's "Export..." (set false) or "Export Items..." (set true) does after the dialog,
	 * on the event thread as the menu runs it.
	 */
	private File export(final int format, final String name, final boolean set) throws Exception
	{
		// invokeAndWait blocks until export returns, so the file is complete before any caller
		// reads it.
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				InfoContainerOutputComponent outputComp = container.getOutputComponent();
				// The output list is taken from the container on every call, so items a test adds,
				// such as the nested list, are exported too.
				outputComp.setOutputList(container.getOutputList());
				outputComp.setOutputAsSet(set);
				exported = outputComp.export(format, new File(tmp.getRoot(), name).getPath());
			}
		});
		// This is the path typed, not always a written file: with set true the files get numbers
		// before the suffix (items1.txt, set2.xls), and callers build those names themselves.
		return new File(tmp.getRoot(), name);
	}

	/** What a panel popup's "Export Item..." does after the dialog. */
	private static void exportItem(final InfoPanel panel, final int format, final File file) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				panel.getOutputComponent().export(format, file.getPath());
			}
		});
	}

	private static String read(File file) throws Exception
	{
		// Decoded with the platform default charset; the checks only look for ASCII text.
		return new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset());
	}

	/** The line of the text that starts with start (fails if none). */
	private static String line(String text, String start)
	{
		// Splitting on \r?\n accepts both line-end styles; the first line with the prefix is
		// returned.
		for (String line : text.split("\r?\n"))
		{
			if (line.startsWith(start))
			{
				return line;
			}
		}
		throw new AssertionError("no line starting with \"" + start + "\" in:\n" + text);
	}

	private static double number(String text) throws Exception
	{
		// Uses the same NumberFormat as the cells, so the grouping and decimal marks it writes,
		// for example for 1234567.0, parse back to the same double.
		return InfoCell.getDefaultNumberFormat().parse(text.trim()).doubleValue();
	}

	/** Row "Item Number 3" of the report holds volume 3*2 and weight 17*2. */
	private static void assertThirdRow(String name, String volume, String weight) throws Exception
	{
		assertEquals("Item Number 3", name);
		assertEquals(3 * 2, number(volume), 0);
		assertEquals(17 * 2, number(weight), 0);
	}

	@Test
	public void exportsTextCsvAndDat() throws Exception
	{
		// Format 1 is plain text: tab-separated cells, the column names on one line, markup such
		// as the font tags removed.
		String txt = read(export(1, "out.txt", false));
		String[] cells = line(txt, "Item Number 3").split("\t");
		assertThirdRow(cells[0], cells[1], cells[2]);
		line(txt, "Item Name\tItem Volume\tItem Weight");
		line(txt, "Item Counts");
		line(txt, "Model Output");
		line(txt, "UNCLASSIFIED");
		assertFalse(txt, txt.contains("["));

		// Format 11 is CSV: the header line is kept but no column names are written.
		String csv = read(export(11, "out.csv", false));
		cells = line(csv, "Item Number 3").split(",");
		assertThirdRow(cells[0], cells[1], cells[2]);
		line(csv, "Item Counts");
		assertFalse(csv, csv.contains("Item Volume") || csv.contains("["));

		String dat = read(export(5, "out.dat", false));
		// The prefix ends in a space so substring leaves only the values; splitting on single
		// spaces gives volume then weight.
		cells = line(dat, "Item Number 3 ").substring("Item Number 3 ".length()).split(" ");
		assertThirdRow("Item Number 3", cells[0], cells[1]);
		assertFalse(dat, dat.contains("Item Counts") || dat.contains("Item Volume"));
	}

	@Test
	public void exportsExcel() throws Exception
	{
		// Format 2 is xls; the header text lands in column 4 of the first row of sheet "Data".
		HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(export(2, "out.xls", false)));
		Sheet sheet = wb.getSheet("Data");
		assertEquals("Item Counts", sheet.getRow(0).getCell(4).getStringCellValue());
		Row third = null;
		// Every row is scanned because the data row's position isn't fixed; the last row starting
		// with the name wins.
		for (Row row : sheet)
		{
			Cell first = row.getCell(0);
			if (first != null && first.getCellType() == CellType.STRING
			  && first.getStringCellValue().equals("Item Number 3"))
			{
				third = row;
			}
		}
		assertNotNull("no row Item Number 3", third);
		// The weight must be a numeric cell, not text holding the number.
		assertEquals(CellType.NUMERIC, third.getCell(2).getCellType());
		assertEquals(17 * 2, third.getCell(2).getNumericCellValue(), 0);
		wb.close();
	}

	@Test
	public void exportsNestedListToExcel() throws Exception
	{
		List<Object> lines = new ArrayList<Object>(Arrays.asList("Nested Line 1", "Nested Line 2"));
		// more centred lines than an xls workbook holds cell styles
		lines.addAll(Collections.nCopies(4100, "More"));
		// 4102 lines against the .xls limit of 4000 cell styles: the test passes only if the
		// workbook is written and both named lines appear in column 4.
		container.addInfo(lines);
		HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(export(2, "nested.xls", false)));
		List<String> texts = new ArrayList<String>();
		for (Row row : wb.getSheet("Data"))
		{
			Cell cell = row.getCell(4);
			if (cell != null && cell.getCellType() == CellType.STRING)
			{
				texts.add(cell.getStringCellValue());
			}
		}
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Nested Line 1", "Nested Line 2")));
		wb.close();
	}

	/** A panel's Export Item... in xls while it shows its second page writes both pages. */
	@Test
	public void exportItemToExcelWritesEveryPage() throws Exception
	{
		InfoPanel paged = TestPresentations.reportPanel(3);
		((InfoColumn) paged.getContents().get(1)).setPage("South");
		((InfoColumn) paged.getContents().get(2)).setPage("North");
		// Reset here because tearDown only reaches the container the field holds at the end.
		container.reset();
		container = new InfoContainer();
		container.addInfo(paged);
		container.setExitOnClose(false);
		container.repaint();
		// Showing South before exporting checks that the export doesn't depend on the shown page
		// and leaves it unchanged.
		paged.setCurrentPage("South");
		File xls = new File(tmp.getRoot(), "paged.xls");
		exportItem(paged, 2, xls);
		HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(xls));
		List<String> pages = new ArrayList<String>();
		for (Row row : wb.getSheet("Data"))
		{
			Cell cell = row.getCell(0);
			if (cell != null && cell.getCellType() == CellType.STRING && cell.getStringCellValue().matches("North|South"))
			{
				pages.add(cell.getStringCellValue());
			}
		}
		wb.close();
		// North comes before South even though the South column is set first.
		assertEquals(Arrays.asList("North", "South"), pages);
		assertEquals("South", paged.getCurrentPage());
	}

	/** Export... returns true once the file is written, in every format; so does Export Items... in xls. */
	@Test
	public void exportReturnsTrueWhenWritten() throws Exception
	{
		// Entry format-1 holds the suffix; formats 6 and 7 have none and are skipped.
		String[] suffixes = {"txt", "xls", "ppt", "ser", "dat", null, null, "doc", "jpg", "html", "csv", "bmp"};
		for (int format = 1; format <= suffixes.length; format++)
		{
			if (suffixes[format - 1] != null)
			{
				export(format, "written." + suffixes[format - 1], false);
				assertTrue(suffixes[format - 1], exported);
			}
		}
		export(2, "set.xls", true);
		// With set true the xls is written per item with a number before the suffix, so set2.xls
		// is the second item's file.
		assertTrue(new File(tmp.getRoot(), "set2.xls").isFile() && exported);
	}

	@Test
	public void exportsHtmlAndDoc() throws Exception
	{
		for (String name : new String[] {"out.html", "out.doc"})
		{
			// Format 10 writes HTML and format 8 writes the same HTML under a .doc name.
			String html = read(export(name.endsWith("html") ? 10 : 8, name, false)).trim();
			assertTrue(html, html.startsWith("<HTML>") && html.endsWith("</HTML>"));
			assertTrue(html, html.contains("<P>Item Counts</P>") && !html.contains("[font"));
			// The three groups capture the third row's name, volume and weight from its table row.
			Matcher row = Pattern.compile("<tr><td>(Item Number 3)</td><td>([^<]*)</td><td>([^<]*)</td></tr>")
			  .matcher(html);
			assertTrue(html, row.find());
			assertThirdRow(row.group(1), row.group(2), row.group(3));
			// the graph panel is a picture beside the document
			Matcher img = Pattern.compile("<IMG SRC=\"([^\"]+)\"").matcher(html);
			assertTrue(html, img.find());
			assertNotNull(ImageIO.read(new File(tmp.getRoot(), img.group(1))));
		}
	}

	@Test
	public void exportsJpgAndBmp() throws Exception
	{
		for (String name : new String[] {"out.jpg", "out.bmp"})
		{
			BufferedImage image = ImageIO.read(export(name.endsWith("jpg") ? 9 : 12, name, false));
			assertNotNull(name, image);
			// The picture is a capture of the whole container, so its size equals the container's.
			assertEquals(container.getWidth(), image.getWidth());
			assertEquals(container.getHeight(), image.getHeight());
			int dark = 0;
			for (int x = 0; x < image.getWidth(); x++)
			{
				for (int y = 0; y < image.getHeight(); y++)
				{
					// The low byte is the blue channel; counting pixels below 128 and requiring
					// over 1000 tells a drawn picture from a blank one.
					if ((image.getRGB(x, y) & 0xff) < 128)
					{
						dark++;
					}
				}
			}
			assertTrue(name + ": blank picture", dark > 1000);
		}
	}

	/** The columns and cells of two panels are the same. */
	private static void assertSamePanel(InfoPanel expected, InfoPanel actual)
	{
		assertEquals(expected.getHeader(), actual.getHeader());
		assertEquals(expected.getContents().size(), actual.getContents().size());
		for (int col = 0; col < expected.getContents().size(); col++)
		{
			InfoColumn a = (InfoColumn) expected.getContents().get(col);
			InfoColumn b = (InfoColumn) actual.getContents().get(col);
			assertEquals(a.getHeader(), b.getHeader());
			assertEquals(a.getRowCount(), b.getRowCount());
			for (int row = 0; row < a.getRowCount(); row++)
			{
				assertEquals(a.getReportContents(row), b.getReportContents(row));
			}
		}
	}

	@Test
	public void savedPresentationReadsBack() throws Exception
	{
		// Format 4 serializes the whole container; readItem must return an InfoContainer.
		Object item = InfoViewer.readItem(export(4, "out.ser", false).getPath(), false, false);
		assertTrue(String.valueOf(item), item instanceof InfoContainer);
		InfoContainer copy = (InfoContainer) item;
		try
		{
			assertEquals("Test Presentation", copy.getTitle());
			ArrayList contents = copy.getContents();
			// The saved form keeps the font markup that text exports strip.
			assertEquals("[font=X-BOLD-18]Model Output", contents.get(0));
			InfoPanel report = (InfoPanel) contents.get(1);
			assertSamePanel((InfoPanel) container.getContents().get(1), report);
			assertSamePanel((InfoPanel) container.getContents().get(2), (InfoPanel) contents.get(2));
			InfoColumn weight = (InfoColumn) report.getContents().get(2);
			// Row index 2 is the third row, so its weight is 17*2 = 34.
			assertEquals(17 * 2, number(weight.getReportContents(2)), 0);
		}
		finally
		{
			copy.reset();
		}
	}

	@Test
	public void exportItemsWritesOneNumberedFilePerPanel() throws Exception
	{
		// the user typed a name without a suffix
		export(1, "items", true);
		// With no suffix typed, the text suffix is added after each item's number: items1.txt
		// holds the report, items2.txt the graph.
		String report = read(new File(tmp.getRoot(), "items1.txt"));
		String[] cells = line(report, "Item Number 3").split("\t");
		assertThirdRow(cells[0], cells[1], cells[2]);
		String graph = read(new File(tmp.getRoot(), "items2.txt"));
		line(graph, "Item Type A\tItem Type B");
		// "" + 10 * 5 builds the prefix "50\t"; the second field of that line must parse to 53*5 =
		// 265.
		assertEquals(53 * 5, number(line(graph, "" + 10 * 5 + "\t").split("\t")[1]), 0);
		assertFalse(graph, graph.contains("Item Number"));
		// Only two files exist, so nothing was written under the bare name "items".
		String[] written = tmp.getRoot().list();
		Arrays.sort(written);
		assertEquals(Arrays.asList("items1.txt", "items2.txt"), Arrays.asList(written));
	}

	@Test
	public void exportItemOfPanelQuotesCsvCommasAndSavesThePanel() throws Exception
	{
		InfoPanel panel = (InfoPanel) container.getContents().get(1);
		ArrayList columns = panel.getContents();
		((InfoColumn) columns.get(0)).addInfo(new InfoCell("Smith, J"));
		((InfoColumn) columns.get(1)).addInfo(new InfoCell(1234567.0));
		((InfoColumn) columns.get(2)).addInfo(new InfoCell(5));

		// what the panel popup's "Export Item..." does after the dialog
		File csv = new File(tmp.getRoot(), "item.csv");
		// The first cell holds a comma, so CSV must quote it to keep three fields.
		exportItem(panel, 11, csv);
		List<String> cells = new ArrayList<String>();
		// Each alternative needs a trailing comma, so a field counts only when a comma follows it;
		// a quoted field's inner comma stays in group 1.
		Matcher cell = Pattern.compile("\"([^\"]*)\",|([^,\"]*),").matcher(line(read(csv), "\"Smith"));
		while (cell.find())
		{
			cells.add(cell.group(1) != null ? cell.group(1) : cell.group(2));
		}
		assertEquals(3, cells.size());
		assertEquals("Smith, J", cells.get(0));
		assertEquals(1234567.0, number(cells.get(1)), 0);
		assertEquals(5, number(cells.get(2)), 0);

		File ser = new File(tmp.getRoot(), "item.ser");
		// The same panel exported as format 4 must read back as an InfoPanel with the same headers
		// and cells.
		exportItem(panel, 4, ser);
		Object item = InfoViewer.readItem(ser.getPath(), false, false);
		assertTrue(String.valueOf(item), item instanceof InfoPanel);
		assertSamePanel(panel, (InfoPanel) item);
	}

	@Test
	public void closingTheReplaceQuestionWritesNothing() throws Exception
	{
		// text formats ask Replace/Append/Cancel, the others Yes/No: closing either is a Cancel
		for (String name : new String[] {"old.txt", "old.xls", "old.ser"})
		{
			File old = tmp.newFile(name);
			Files.write(old.toPath(), "old".getBytes());
			// txt is format 1, xls format 2, anything else here format 4 (ser).
			int format = name.endsWith("txt") ? 1 : (name.endsWith("xls") ? 2 : 4);
			// The file exists, so export asks whether to replace; the DialogCloser closes that
			// question.
			export(format, name, false);
			assertEquals(name, "old", read(old));
		}
		// One "Export File" question was closed for each of the three files.
		assertEquals(Arrays.asList("Export File", "Export File", "Export File"), closer.finish());
	}
}
