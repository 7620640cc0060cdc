package anl.GRIP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import anl.output.OutputMgr;
import anl.output.OutputString;

/**
 * File ▸ Export... and Export Items... in ppt (format 3), called as the menus call the
 * container's output component after the export dialog; the written slides are read back.
 */
public class SlideExportTest
{
	// more rows than a slide holds
	private static final int ROWS = 40;

	/**
	 * Every link in the main file is taken as a slide, in link order.
	 */
	private static final Pattern LINK = Pattern.compile("href=\"([^\"]+)\"");
	/**
	 * The reluctant match takes each text box on its own. Without DOTALL, a text box that spans
	 * lines is not matched.
	 */
	private static final Pattern TEXT = Pattern.compile("<v:textbox[^>]*>(.*?)</v:textbox>");
	/**
	 * A picture's path is taken relative to the slide's folder.
	 */
	private static final Pattern IMAGE = Pattern.compile("<img [^>]*src=\"([^\"]+)\"");

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private InfoContainer container;
	private TestPresentations.DialogCloser closer;

	@Before
	public void setUp()
	{
		closer = new TestPresentations.DialogCloser();
		container = TestPresentations.container(ROWS);
	}

	@After
	public void tearDown()
	{
		closer.finish();
		container.reset();
	}

	/** What "Export..." (set false) or "Export Items..." (set true) does after the dialog, on the event thread. */
	private void export(final String name, final boolean set) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				InfoContainerOutputComponent outputComp = container.getOutputComponent();
				outputComp.setOutputList(container.getOutputList());
				outputComp.setOutputAsSet(set);
				outputComp.export(3, new File(tmp.getRoot(), name).getPath());
			}
		});
	}

	private static String read(File file) throws Exception
	{
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** The slides that the named file leads to, in order; each must exist. */
	private List<File> slides(String name) throws Exception
	{
		File main = new File(tmp.getRoot(), name);
		List<File> slides = new ArrayList<File>();
		Matcher m = LINK.matcher(read(main));
		while (m.find())
		{
			// Links are URL-encoded, for example %20 for a space, so they are decoded before being
			// used as file names.
			File slide = new File(main.getParentFile(), URLDecoder.decode(m.group(1), "UTF-8"));
			assertTrue(slide + " missing", slide.isFile());
			slides.add(slide);
		}
		return slides;
	}

	/** The texts of the slide's text boxes, markup removed. */
	private static List<String> texts(String slide)
	{
		List<String> texts = new ArrayList<String>();
		Matcher m = TEXT.matcher(slide);
		while (m.find())
		{
			// Markup inside a text box is removed, leaving the plain text compared below.
			texts.add(m.group(1).replaceAll("<[^>]*>", ""));
		}
		return texts;
	}

	/** The picture files the slide shows; each must be a readable image. */
	private static List<BufferedImage> images(File slide, String text) throws Exception
	{
		List<BufferedImage> images = new ArrayList<BufferedImage>();
		Matcher m = IMAGE.matcher(text);
		while (m.find())
		{
			File file = new File(slide.getParentFile(), m.group(1));
			BufferedImage image = ImageIO.read(file);
			assertTrue(file + " is not a readable image", image != null);
			images.add(image);
		}
		return images;
	}

	/** Counts, for each report row, the slides showing its name; returns the images of the slides. */
	private List<BufferedImage> readSlides(List<File> slides, int[] shown) throws Exception
	{
		List<BufferedImage> images = new ArrayList<BufferedImage>();
		for (File slide : slides)
		{
			String text = read(slide);
			// every shape closed: a browser ignores "/>" and would nest the shapes that follow
			assertEquals(slide + ": unclosed shapes", text.split("<v:rect", -1).length, text.split("</v:rect>", -1).length);
			List<String> texts = texts(text);
			assertTrue(slide + ": no header", texts.contains("Item Counts"));
			assertTrue(slide + ": no footer", texts.contains("UNCLASSIFIED"));
			int rows = 0;
			for (String cell : texts)
			{
				if (cell.startsWith("Item Number "))
				{
					shown[Integer.parseInt(cell.substring("Item Number ".length()))]++;
					rows++;
				}
			}
			// Column headers are required only on slides that carry report rows.
			if (rows > 0)
			{
				assertTrue(slide + ": no column headers", texts.contains("Item Volume") && texts.contains("Item Weight"));
			}
			images.addAll(images(slide, text));
		}
		return images;
	}

	/**
	 * Export... in ppt of a container with a text line, a report of more rows than a slide holds
	 * and a graph: the named file leads to several slides, each with the header and footer; every
	 * report row is on one slide, with the column headers; the graph is a picture beside the slides.
	 */
	@Test
	public void exportContainerToSlides() throws Exception
	{
		export("show.ppt", false);
		List<File> slides = slides("show.ppt");
		assertTrue("a report of " + ROWS + " rows fits one slide?", slides.size() > 1);
		// Rows are numbered from 1; index 0 stays unused.
		int[] shown = new int[ROWS + 1];
		List<BufferedImage> images = readSlides(slides, shown);
		for (int row = 1; row <= ROWS; row++)
		{
			assertEquals("Item Number " + row + " on slides", 1, shown[row]);
		}
		assertTrue(texts(read(slides.get(0))).contains("Model Output"));
		// Only the graph is exported as a picture, once.
		assertEquals(1, images.size());
		PrintTest.assertGraphDrawn(images.get(0));
	}

	/** A report whose last row is its widest: the first column of its slide table is as wide as that row. */
	@Test
	public void lastReportRowSetsColumnWidth() throws Exception
	{
		String longest = "Item Number 4, the one with the longest name";
		InfoPanel report = TestPresentations.reportPanel(3);
		((InfoColumn) report.getContents().get(0)).addInfo(new InfoCell(longest));
		((InfoColumn) report.getContents().get(1)).addInfo(new InfoCell(9));
		((InfoColumn) report.getContents().get(2)).addInfo(new InfoCell(51));
		// The setup container is reset before a container holding only this report replaces it.
		container.reset();
		container = new InfoContainer();
		container.addInfo(report);
		container.setExitOnClose(false);
		container.repaint();
		export("long.ppt", false);
		String slide = read(slides("long.ppt").get(0));
		// The width in points of the first rect in the first group, which is the first column's
		// cell.
		Matcher cell = Pattern.compile("<v:group .*?<v:rect [^>]*width:([0-9]+)pt", Pattern.DOTALL).matcher(slide);
		assertTrue(slide, cell.find());
		// The longest text is measured in Arial at the table font size, through
		// OutputString.sizeText.
		FontMetrics fm = new JLabel().getFontMetrics(new Font("Arial", Font.PLAIN, OutputMgr.tableFontSize));
		int width = OutputString.sizeText(fm, longest, OutputMgr.tableFontSize).width;
		// At least as wide as the text; wider passes.
		assertTrue(cell.group(1) + " < " + width, Integer.parseInt(cell.group(1)) >= width);
	}

	/** Export Items... in ppt: one presentation per panel, set1.ppt the report and set2.ppt the graph. */
	@Test
	public void exportItemsToSlides() throws Exception
	{
		// With set true, the name is numbered per panel: set1.ppt and set2.ppt.
		export("set.ppt", true);
		int[] shown = new int[ROWS + 1];
		// The report's slides carry no picture.
		assertEquals(0, readSlides(slides("set1.ppt"), shown).size());
		for (int row = 1; row <= ROWS; row++)
		{
			assertEquals("Item Number " + row + " on slides", 1, shown[row]);
		}
		shown = new int[ROWS + 1];
		List<BufferedImage> images = readSlides(slides("set2.ppt"), shown);
		assertEquals(1, images.size());
		PrintTest.assertGraphDrawn(images.get(0));
		// The graph's slides show no report rows; row 1 stands for all of them.
		assertEquals(0, shown[1]);
	}
}
