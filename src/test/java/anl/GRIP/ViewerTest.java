package anl.GRIP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The viewer: a saved presentation or a graph file opened by InfoViewer.main, File > Import... into an open container,
 * the converters of ConvertViewer on the shipped samples and on plain input, a converter's missing input file,
 * and a graph writer holding more than one chart part.
 */
public class ViewerTest
{
	/**
	 * Relative to the working directory, so the tests must run from the project root.
	 */
	private static final String RES = "src/test/resources/";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Set<Frame> framesBefore;
	private Set<String> tempFilesBefore;

	@Before
	public void recordState()
	{
		// Windows open before the test are left alone by cleanUp and never returned by
		// shownContainer.
		framesBefore = new HashSet<Frame>(Arrays.asList(Frame.getFrames()));
		// The converters leave t<digits>.dat files in the working directory. Tests compare this
		// set before and after.
		tempFilesBefore = tempFiles();
	}

	/** Closes the windows the test opened and removes the converters' t<millis>.dat files it left behind. */
	@After
	public void cleanUp()
	{
		for (Frame f : Frame.getFrames())
		{
			if (!framesBefore.contains(f))
			{
				InfoContainer ic = TestPresentations.find(f, InfoContainer.class);
				if (ic != null)
					ic.reset();
				f.dispose();
			}
		}
		for (String name : tempFiles())
		{
			if (!tempFilesBefore.contains(name))
				new File(name).delete();
		}
	}

	@Test
	public void savedPresentationOpensWithItsContents() throws Exception
	{
		// the README's saved presentation: TestPresentations.container(3) exported as ser
		InfoContainer saved = TestPresentations.container(3);
		// The same container is built in memory to give the expected contents. It is then reset,
		// so only the viewer's window stays.
		List<String> expected = describe(saved.getContents());
		saved.reset();

		TestPresentations.DialogCloser closer = new TestPresentations.DialogCloser();
		InfoViewer.main(new String[] {RES + "presentation.ser"});
		// Any error dialog during the open would show up here.
		assertEquals(new ArrayList<String>(), closer.finish());

		InfoContainer opened = shownContainer();
		assertEquals("Test Presentation", opened.getTitle());
		assertEquals(expected, describe(opened.getContents()));
		// the viewer's window has the container's File and Help menus, and its popup menu
		assertEquals(2, opened.getFrame().getJMenuBar().getMenuCount());
		assertTrue(opened.popupMenuBar.getComponentCount() > 0);
	}

	@Test
	public void savedPresentationReopensWithoutItsImageOrAClassNoPresentationHolds() throws Exception
	{
		// a BufferedImage is shown and exported to jpg and html, but cannot be serialized;
		// a date is saved, but its class is none that GRIP's presentations hold, and is not read back
		InfoContainer saved = new InfoContainer();
		saved.setExitOnClose(false);
		saved.addInfo("Model Output");
		saved.addInfo(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB));
		saved.addInfo(TestPresentations.graphPanel());
		saved.addInfo(TestPresentations.reportPanel(2));
		saved.addInfo(LocalDate.of(2005, 7, 26));
		saved.repaint();
		List<String> expected = describe(saved.getContents());
		expected.remove(expected.size() - 1);
		expected.remove(1);
		File file = new File(tmp.getRoot(), "image.ser");
		TestPresentations.DialogCloser closer = new TestPresentations.DialogCloser();
		saved.getOutputComponent().export(4, file.getPath());
		// The export reports one error for the image, yet still writes a file that the import
		// below reads.
		assertEquals(Arrays.asList("Export File Error"), closer.finish());
		saved.reset();

		closer = new TestPresentations.DialogCloser();
		ConvertViewer.main(new String[] {file.getPath()});
		// The import reports one error, for the date, and still shows the rest.
		assertEquals(Arrays.asList("Import File Error"), closer.finish());
		assertEquals(expected, describe(shownContainer().getContents()));
	}

	@Test
	public void graphFileAsTheOneArgumentShowsItsSeriesAndStays() throws Exception
	{
		File graphFile = write("fuel.dat", "ChartType=BAR", "HeaderLabel=Fuel Burned",
			"XAxisTitleText=Hour", "Data=", "Row=Start", "RowName=Diesel", "RowData=(1.0, 7.0)", "RowData=(2.0, 70.0)",
			"Row=End", "Row=Start", "RowName=Jet A", "RowData=(1.0, 3.5)", "RowData=(2.0, 0.5)", "Row=End");

		InfoPanel panel = convert(graphFile.getPath());
		List<InfoColumn> columns = columns(panel);
		assertEquals(Arrays.asList("Diesel", "Jet A"), headers(columns));
		assertEquals(Arrays.asList(7.0, 70.0), ys(columns.get(0)));
		assertEquals(Arrays.asList(3.5, 0.5), ys(columns.get(1)));
		assertEquals("Hour", InfoString.newStringToText(panel.getAbscissa().getTitle()));
		// the viewer read a copy: the user's file stays and the copy is gone
		assertTrue(graphFile.exists());
		// Equal sets: the viewer's temporary copy was deleted.
		assertEquals(tempFilesBefore, tempFiles());
	}

	@Test
	public void importPutsPanelBeforeItsItemAndContainerAtTheEnd() throws Exception
	{
		File panelFile = new File(tmp.getRoot(), "panel.ser");
		TestPresentations.graphPanel().getOutputComponent().export(4, panelFile.getPath());
		InfoContainer source = TestPresentations.container(2);
		File containerFile = new File(tmp.getRoot(), "container.ser");
		source.getOutputComponent().export(4, containerFile.getPath());
		List<String> imported = describe(source.getContents());
		source.reset();

		final InfoContainer target = TestPresentations.container(1);
		// The container's own list, so the checks below see each import without fetching it again.
		// It starts as text, report, graph.
		ArrayList contents = target.getContents();
		final InfoPanel report = (InfoPanel) contents.get(1);

		// a panel's "Import..." puts a saved panel just before that panel (on the event thread, as the menu does)
		User user = new User(panelFile);
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				target.importItem(report);
				target.refresh();
			}
		});
		assertEquals(new ArrayList<String>(), user.finish());
		// text, imported graph, report, graph: the import went in at the report's index 1 and
		// pushed the report to 2.
		assertEquals(4, contents.size());
		assertEquals(describe(TestPresentations.graphPanel()), describe(contents.get(1)));
		assertSame(target, ((InfoPanel) contents.get(1)).getInfoContainer());
		assertSame(report, contents.get(2));

		// File > Import... appends the contents of a saved container
		user = new User(containerFile);
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				target.importItem(null);
				target.refresh();
			}
		});
		assertEquals(new ArrayList<String>(), user.finish());
		// container(2) holds three items: text, report, graph. They are appended at 4..6, so index
		// 5 is its report.
		assertEquals(7, contents.size());
		assertEquals(imported, describe(contents.subList(4, 7)));
		assertSame(target, ((InfoPanel) contents.get(5)).getInfoContainer());
	}

	@Test
	public void portsimTraceAndUtilizationFiles() throws Exception
	{
		List<String> trace = Files.readAllLines(new File(RES + "portsim_trace.txt").toPath());
		InfoPanel panel = convert("-PORTSIM", "-TRACE", RES + "portsim_trace.txt");
		List<InfoColumn> columns = columns(panel);
		assertEquals(1, columns.size());
		// Index 8 holds the count n, and the next n lines hold the values.
		int n = Integer.parseInt(trace.get(8).trim());
		assertEquals(numbers(trace.subList(9, 9 + n), 1), ys(columns.get(0)));
		assertTrue(InfoString.newStringToText(panel.getAbscissa().getTitle()).contains(trace.get(0).trim()));
		// a trace is shown as an area graph and cannot be turned into bars
		assertEquals(InfoDisplayOptions.GRAPH_AREA, panel.getCurrentDisplay(columns.get(0).getOverlay()));
		assertEquals(0, panel.getInfoDisplayOptions().getAllowedDisplays() & InfoDisplayOptions.GRAPH_BAR);
		// Closes this graph's window and temporary files, so the next convert finds only its own
		// window.
		cleanUp();

		List<String> util = Files.readAllLines(new File(RES + "portsim_util.txt").toPath());
		panel = convert("-PORTSIM", "-UTIL", RES + "portsim_util.txt");
		columns = columns(panel);
		// Index 5 holds n. The next n lines are the axis labels, then n values, shown times 100.
		n = Integer.parseInt(util.get(5).trim());
		assertEquals(1, columns.size());
		assertEquals(numbers(util.subList(6 + n, 6 + 2 * n), 100), ys(columns.get(0)));
		assertEquals(util.subList(6, 6 + n), new ArrayList<String>(panel.getAbscissa().getLabels()));
	}

	@Test
	public void cargoAndThroughputFiles() throws Exception
	{
		List<String> cargo = Files.readAllLines(new File(RES + "portsim_cargo.txt").toPath());
		InfoPanel panel = convert("-PORTSIM", "-CARGO", RES + "portsim_cargo.txt");
		List<InfoColumn> columns = columns(panel);
		assertEquals(Arrays.asList("Number of Pieces", "Square Feet", "Measurement Tons", "Short Tons"),
			pages(columns));
		// 12 columns spread over the 4 pages.
		assertEquals(12, columns.size());
		// the first VEHICLES record (line 11: minutes, then square feet) shows at its hour on "Square Feet"
		double hour = Math.floor(Double.parseDouble(cargo.get(9).trim()) / 60);
		InfoColumn squareFeet = column(columns, "Square Feet", "VEHICLES");
		assertEquals(Double.valueOf(cargo.get(10).trim()), yAt(squareFeet, hour));
		cleanUp();

		List<String> throughput = Files.readAllLines(new File(RES + "transcap_throughput.txt").toPath());
		panel = convert("-TRANSCAP", "-THROUGHPUT", RES + "transcap_throughput.txt");
		columns = columns(panel);
		assertEquals(16, pages(columns).size());
		// 32 columns over 16 pages.
		assertEquals(32, columns.size());
		// one piece per record: the cumulative count ends at the first series' record count (line 8)
		List<Double> pieces = ys(column(columns, "Hourly Cumulative - Number of Pieces", "VEHICLES"));
		assertEquals(Double.valueOf(throughput.get(7).trim()), pieces.get(pieces.size() - 1));
	}

	@Test
	public void cargoRecordsOutOfTimeOrderKeepTheirValues() throws Exception
	{
		// VEHICLES at minute 200 (900 sq ft, 90 MT, 45 ST), then at minute 30 (100, 10, 5)
		File cargo = write("cargo.txt", "Measurement Tons", "stacked", "Cargo", "480", "UNCLASSIFIED", "", "",
			"2", "blue", "200", "900", "90", "45", "30", "100", "10", "5");
		List<InfoColumn> columns = columns(convert("-PORTSIM", "-CARGO", cargo.getPath()));
		// Minute 200 falls in hour 3 and minute 30 in hour 0. So the hours are 0..3, with hours 1
		// and 2 at 0, and the later record sits first.
		assertEquals(Arrays.asList(100.0, 0.0, 0.0, 900.0), ys(column(columns, "Square Feet", "VEHICLES")));
		assertEquals(Arrays.asList(10.0, 0.0, 0.0, 90.0), ys(column(columns, "Measurement Tons", "VEHICLES")));
		assertEquals(Arrays.asList(5.0, 0.0, 0.0, 45.0), ys(column(columns, "Short Tons", "VEHICLES")));
	}

	@Test
	public void elistLineAndPortsimBarFiles() throws Exception
	{
		InfoPanel panel = convert("-ELIST", RES + "elist_line.fmt", RES + "elist_line.dat");
		List<InfoColumn> columns = columns(panel);
		assertEquals(Arrays.asList("Trucks", "Trains"), headers(columns));
		List<String> data = Files.readAllLines(new File(RES + "elist_line.dat").toPath());
		for (int i = 0; i < columns.size(); i++)
		{
			// cumulative data is shown as read; -ELIST draws every series as an area
			assertEquals(field(data, i + 1), ys(columns.get(i)));
			assertEquals(InfoDisplayOptions.GRAPH_AREA, panel.getCurrentDisplay(columns.get(i).getOverlay()));
		}
		cleanUp();

		panel = convert("-PORTSIM", "-BAR", RES + "portsim_bar.fmt", RES + "portsim_bar.dat");
		columns = columns(panel);
		assertEquals(Arrays.asList("Berth 1", "Berth 2"), headers(columns));
		data = Files.readAllLines(new File(RES + "portsim_bar.dat").toPath());
		for (int i = 0; i < columns.size(); i++)
		{
			assertEquals(field(data, i + 1), ys(columns.get(i)));
			assertEquals(InfoDisplayOptions.GRAPH_BAR, panel.getCurrentDisplay(columns.get(i).getOverlay()));
		}
	}

	@Test
	public void barDataWithoutASignKeepsItsDays() throws Exception
	{
		File fmt = write("bar.fmt", "bar", "1", "1", "blue", "Berth 1", "1", "UNCLASSIFIED", "", "", "Ships", "Day", "daily");
		// "(002)" is day 2 and "(003:12:00)" day 3.5, as 12 hours add half a day.
		File dat = write("bar.dat", "(002) (3)", "(003:12:00) (4)");
		InfoColumn berth = columns(convert("-PORTSIM", "-BAR", fmt.getPath(), dat.getPath())).get(0);
		assertEquals(Double.valueOf(3), yAt(berth, 2));
		assertEquals(Double.valueOf(4), yAt(berth, 3.5));
	}

	@Test
	public void cumulativeDifferentialCargoGraphFileShowsItsRecords() throws Exception
	{
		File graphFile = write("cargo.dat", "ChartType=BAR", "YAxisDataTypeDefault=Cumulative", "Data=", "Row=Start",
			"RowName=VEHICLES", "RowDifferential=true", "RowData4=(1.0, 1.0, 10.0, 2.0, 3.0)",
			"RowData4=(2.0, 2.0, 30.0, 5.0, 4.0)", "Row=End");
		List<InfoColumn> columns = columns(convert(graphFile.getPath()));
		// cumulative data is shown as read
		assertEquals(Arrays.asList(10.0, 30.0), ys(column(columns, "Square Feet", "VEHICLES")));
		assertEquals(Arrays.asList(3.0, 4.0), ys(column(columns, "Short Tons", "VEHICLES")));
	}

	@Test
	public void graphWriterKeepsAndSortsTheDataOfEveryChartPart() throws Exception
	{
		// a later chart part's X values go into the earlier data sets, which stay sorted
		ConvertGraphWriter gw = new ConvertGraphWriter();
		for (double x : new double[] {5, 2})
		{
			ConvertChartPart part = new ConvertChartPart();
			// Parts hold x = 5 and x = 2. After merge every data set has x 2 and 5. The first
			// set's y at the added x = 2 is 0, giving [0, 50].
			part.addDataSets(1);
			((ConvertDataSet) part.dataSet.get(0)).rowDataX.add(x);
			((ConvertDataSet) part.dataSet.get(0)).rowDataY.add(x * 10);
			gw.chartPart.add(part);
		}
		gw.merge();
		for (Object o : gw.collectDataSets())
			assertEquals(Arrays.asList(2.0, 5.0), ((ConvertDataSet) o).rowDataX);
		assertEquals(Arrays.asList(0.0, 50.0), ((ConvertDataSet) gw.collectDataSets().get(0)).rowDataY);

		// a cargo file read into that writer adds its data sets
		new ConvertCargoPlotReader().read(RES + "portsim_cargo.txt", gw);
		// Two parts plus the cargo file's one, whose first data set comes third.
		assertEquals(3, gw.chartPart.size());
		assertEquals("VEHICLES", ((ConvertDataSet) gw.collectDataSets().get(2)).rowName);
	}

	@Test
	public void ganttChartStartsAtTheEarliestRowWithItsDayLabelsAndLineWidths() throws Exception
	{
		// the second row starts first, at C+5; line sets Loading (width 3) and Transit (width 8), one point set
		File fmt = write("gantt.fmt", "horizontal", "C+010:00:00", "3", "blue", "3", "SOLID", "Loading",
			"green", "8", "SOLID", "Transit", "", "", "", "", "1", "red", "POINT_DIAMOND", "Arrival",
			"0", "UNCLASSIFIED", "Ship Schedule", "", "Ship", "Time (C-day)");
		File dat = write("gantt.dat",
			String.format("(%-35s)(C+006:00:00) (C+007:00:00) (C+009:00:00) (C+006:12:00)", "Ship A"),
			String.format("(%-35s)(C+005:00:00) (C+006:00:00) (C+008:00:00) (C+006:00:00)", "Ship B"));
		InfoPanel panel = convert("-PORTSIM", "-BAR", fmt.getPath(), dat.getPath());
		// Ship B's C+005:00:00 is the earliest start.
		assertEquals(5.0, panel.getAbscissa().getMinimum(), 0);
		InfoGraph graph = TestPresentations.find(shownContainer().getFrame(), InfoGraph.class);
		assertEquals(Arrays.asList("C+5", "C+6", "C+7"),
			Arrays.asList(graph.makeLabel(5, 0), graph.makeLabel(6, 0), graph.makeLabel(7, 0)));
		List<InfoColumn> columns = columns(panel);
		assertEquals(3, column(columns, null, "Loading").getLineWidth());
		assertEquals(8, column(columns, null, "Transit").getLineWidth());
	}

	@Test
	public void missingInputFileIsReportedAndOpensNoGraph()
	{
		TestPresentations.DialogCloser closer = new TestPresentations.DialogCloser();
		ConvertViewer.main(new String[] {"-PORTSIM", "-TRACE", RES + "no_such_trace.txt"});
		List<String> titles = closer.finish();
		assertEquals(Arrays.asList("File Access Error"), titles);
		// No window opens when the input is missing.
		assertNull(shownContainer());
		// and leaves no temporary graph file behind
		assertEquals(tempFilesBefore, tempFiles());
	}

	// ---- helpers

	/** Runs ConvertViewer with the given arguments and returns the panel of the graph window it opened. */
	private InfoPanel convert(String... args)
	{
		TestPresentations.DialogCloser closer = new TestPresentations.DialogCloser();
		ConvertViewer.main(args);
		assertEquals(new ArrayList<String>(), closer.finish());
		ArrayList contents = shownContainer().getContents();
		// A converted graph is a container holding exactly one panel.
		assertEquals(1, contents.size());
		return (InfoPanel) contents.get(0);
	}

	/** The container in a window shown since the test began, or null. */
	private InfoContainer shownContainer()
	{
		for (Frame f : Frame.getFrames())
		{
			// isShowing skips frames already disposed by a cleanUp call within the test.
			if (!framesBefore.contains(f) && f.isShowing() && TestPresentations.find(f, InfoContainer.class) != null)
				return TestPresentations.find(f, InfoContainer.class);
		}
		return null;
	}

	/**
	 * Acts as the user: picks the file in the file chooser that opens, then closes any other
	 * modal dialog and keeps its title, until finished.
	 */
	private static class User extends Thread
	{
		private final File file;
		private final List<String> titles = new ArrayList<String>();
		private volatile boolean running = true;
		/**
		 * Read and written only by this thread, so it needs no volatile. Only the first chooser
		 * gets the file.
		 */
		private boolean chosen = false;

		User(File file)
		{
			this.file = file;
			setDaemon(true);
			start();
		}

		public void run()
		{
			while (running)
			{
				for (Window w : Window.getWindows())
				{
					if (w instanceof Dialog && w.isShowing() && ((Dialog) w).isModal())
					{
						final JFileChooser chooser = TestPresentations.find(w, JFileChooser.class);
						if (chooser == null)
						{
							synchronized (titles)
							{
								titles.add(((Dialog) w).getTitle());
							}
							w.dispose();
						}
						else if (!chosen)
						{
							chosen = true;
							SwingUtilities.invokeLater(new Runnable()
							{
								public void run()
								{
									// Approving on the event thread ends the chooser's modal loop
									// with this file selected.
									chooser.setSelectedFile(file);
									chooser.approveSelection();
								}
							});
						}
					}
				}
				try
				{
					Thread.sleep(50);
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		}

		List<String> finish()
		{
			running = false;
			synchronized (titles)
			{
				return new ArrayList<String>(titles);
			}
		}
	}

	/** Writes the lines to a file in the test's temporary folder. */
	private File write(String name, String... lines) throws Exception
	{
		File file = new File(tmp.getRoot(), name);
		Files.write(file.toPath(), Arrays.asList(lines));
		return file;
	}

	private static Set<String> tempFiles()
	{
		Set<String> names = new HashSet<String>();
		for (String name : new File(".").list())
		{
			if (name.matches("t\\d+\\.dat"))
				names.add(name);
		}
		return names;
	}

	/** Every item as text: strings as they are, panels as header, then per column header, page and cells. */
	private static List<String> describe(Object item)
	{
		List<String> lines = new ArrayList<String>();
		if (item instanceof List)
		{
			for (Object o : (List) item)
				lines.addAll(describe(o));
		}
		else if (item instanceof InfoPanel)
		{
			lines.add("panel " + ((InfoPanel) item).getHeader());
			for (InfoColumn c : columns((InfoPanel) item))
			{
				StringBuilder cells = new StringBuilder(c.getHeader() + " | " + c.getPage() + " |");
				for (Object o : c.getContents())
				{
					InfoCell cell = (InfoCell) o;
					cells.append(" ").append(cell.getX()).append(",").append(cell.getY()).append(",")
						.append(cell.getValue()).append(",").append(cell.getText());
				}
				lines.add(cells.toString());
			}
		}
		else
		{
			lines.add(String.valueOf(item));
		}
		return lines;
	}

	private static List<InfoColumn> columns(InfoPanel panel)
	{
		List<InfoColumn> columns = new ArrayList<InfoColumn>();
		for (Object o : panel.getContents(null, null))
			columns.add((InfoColumn) o);
		return columns;
	}

	private static InfoColumn column(List<InfoColumn> columns, String page, String header)
	{
		for (InfoColumn c : columns)
		{
			// Objects.equals lets a null page match the columns that have no page, as in the Gantt
			// test.
			if (Objects.equals(page, c.getPage()) && header.equals(c.getHeader()))
				return c;
		}
		throw new AssertionError("no column " + header + " on page " + page);
	}

	private static List<String> headers(List<InfoColumn> columns)
	{
		List<String> headers = new ArrayList<String>();
		for (InfoColumn c : columns)
			headers.add(c.getHeader());
		return headers;
	}

	/** The distinct pages in column order. */
	private static List<String> pages(List<InfoColumn> columns)
	{
		List<String> pages = new ArrayList<String>();
		for (InfoColumn c : columns)
		{
			if (!pages.contains(c.getPage()))
				pages.add(c.getPage());
		}
		return pages;
	}

	private static List<Double> ys(InfoColumn column)
	{
		List<Double> ys = new ArrayList<Double>();
		for (Object o : column.getContents())
			ys.add(((InfoCell) o).getY());
		return ys;
	}

	private static Double yAt(InfoColumn column, double x)
	{
		for (Object o : column.getContents())
		{
			// Exact comparison. It works for the x values used here, such as 2 and 3.5, which
			// doubles hold exactly.
			if (((InfoCell) o).getX().doubleValue() == x)
				return ((InfoCell) o).getY();
		}
		return null;
	}

	private static List<Double> numbers(List<String> lines, double factor)
	{
		List<Double> numbers = new ArrayList<Double>();
		for (String line : lines)
			numbers.add(Double.parseDouble(line.trim()) * factor);
		return numbers;
	}

	/** Field i, "(...)" delimited, of every data line. */
	private static List<Double> field(List<String> lines, int i)
	{
		List<Double> values = new ArrayList<Double>();
		for (String line : lines)
			values.add(Double.valueOf(line.split("\\) *\\(")[i].replace(")", "").trim()));
		return values;
	}
}
