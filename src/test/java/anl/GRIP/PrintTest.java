package anl.GRIP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.jfree.graphics2d.svg.SVGGraphics2D;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import anl.output.OutputPrintPreviewer;

/**
 * File ▸ Print Preview and a panel's Print Preview Item, run as the menus run them;
 * the pages of the Book that the preview shows are printed into SVG documents and read back.
 */
public class PrintTest
{
	// more rows than a page holds
	private static final int ROWS = 100;

	// a drawn string: <g transform='matrix(a,b,c,d,e,f)'><text x='..' y='..' ...>text</text>
	private static final Pattern TEXT = Pattern.compile(
		"<g transform='matrix\\([^,]*,[^,]*,[^,]*,([^,]*),[^,]*,([^)]*)\\)'><text x='[^']*' y='([^']*)'[^>]*>([^<]*)</text>");
	/**
	 * The base64 text of each PNG image written into the page as a data URI.
	 */
	private static final Pattern IMAGE = Pattern.compile("<image [^>]*href='data:image/png;base64,([^']*)'");
	/**
	 * Captures the y and the height of an image; y + height is its bottom edge in page points.
	 */
	private static final Pattern IMAGE_PLACE = Pattern.compile("<image [^>]* y='([^']*)' width='[^']*' height='([^']*)'");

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
		// Any preview left open would be read again by the next test's preview(), which takes
		// every showing OutputPrintPreviewer; disposing them here keeps each test to its own
		// window.
		closer.finish();
		for (Window w : Window.getWindows())
		{
			if (w instanceof OutputPrintPreviewer)
			{
				w.dispose();
			}
		}
		container.reset();
	}

	/**
	 * Runs a menu action on the event thread, as the menu does, then prints every page of the Book
	 * shown by the preview window it opened into an SVG document; returns {window title, pages...}.
	 */
	private List<String> preview(final Runnable action) throws Exception
	{
		final List<String> results = new ArrayList<String>();
		// The action and the reading run in one event-thread task, so the window it opened is
		// showing when it is looked for.
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				action.run();
				try
				{
					for (Window w : Window.getWindows())
					{
						if (w instanceof OutputPrintPreviewer && w.isShowing())
						{
							results.add(((OutputPrintPreviewer) w).getTitle());
							// The Book is read by reflection, by field name: renaming the field
							// fails the test at run time, not at compile time.
							Field field = OutputPrintPreviewer.class.getDeclaredField("book");
							field.setAccessible(true);
							Book book = (Book) field.get(w);
							for (int i = 0; i < book.getNumberOfPages(); i++)
							{
								PageFormat pf = book.getPageFormat(i);
								// The SVG canvas is the page's size in points, cut to whole
								// points.
								SVGGraphics2D g = new SVGGraphics2D((int) pf.getWidth(), (int) pf.getHeight());
								book.getPrintable(i).print(g, pf, i);
								results.add(g.getSVGDocument());
							}
						}
					}
				}
				catch (Exception e)
				{
					// invokeAndWait hands this on wrapped in an InvocationTargetException, so the
					// test fails with the cause.
					throw new RuntimeException(e);
				}
			}
		});
		// Empty when the action showed no preview window.
		assertTrue("no print preview window opened", results.size() > 0);
		return results;
	}

	/** The y (points down the page) of each string drawn on the page with the given text. */
	private static List<Double> drawn(String page, String text)
	{
		List<Double> ys = new ArrayList<Double>();
		Matcher m = TEXT.matcher(page);
		while (m.find())
		{
			if (m.group(4).equals(text))
			{
				// The matrix maps a y of the text to d·y + f. For example, d = 1, f = 700 and text
				// y = 12 put the string at 712 points down the page. The b·x term is not added, so
				// rotated text would be placed wrongly.
				ys.add(Double.valueOf(Double.parseDouble(m.group(2))
					+ Double.parseDouble(m.group(1)) * Double.parseDouble(m.group(3))));
			}
		}
		return ys;
	}

	/** The strings drawn on the page that start with the given text. */
	private static List<String> drawnStarting(String page, String start)
	{
		List<String> texts = new ArrayList<String>();
		Matcher m = TEXT.matcher(page);
		while (m.find())
		{
			if (m.group(4).startsWith(start))
			{
				texts.add(m.group(4));
			}
		}
		return texts;
	}

	/** The images drawn on the page. */
	private static List<BufferedImage> images(String page) throws Exception
	{
		List<BufferedImage> images = new ArrayList<BufferedImage>();
		Matcher m = IMAGE.matcher(page);
		while (m.find())
		{
			images.add(ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(m.group(1)))));
		}
		return images;
	}

	/** Asserts that the graph image holds the coloured series, not a blank box. */
	static void assertGraphDrawn(BufferedImage image)
	{
		assertNotNull(image);
		int coloured = 0;
		for (int y = 0; y < image.getHeight(); y++)
		{
			for (int x = 0; x < image.getWidth(); x++)
			{
				int rgb = image.getRGB(x, y);
				int r = (rgb >> 16) & 255, g = (rgb >> 8) & 255, b = rgb & 255;
				// The spread between the largest and smallest channel: greys, black and white have
				// spread 0, and (200, 40, 40) has 160. Only pixels with a spread over 80 count as
				// coloured.
				if (Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) > 80)
				{
					coloured++;
				}
			}
		}
		// Over 100 coloured pixels, so stray coloured edges alone do not pass.
		assertTrue("the graph prints blank (" + coloured + " coloured pixels)", coloured > 100);
	}

	/** Asserts the container's header and footer and the "Page n of m" line, below the footer. */
	private static void assertHeadersAndFooters(String page, int n, int m)
	{
		assertEquals(1, drawn(page, "Item Counts").size());
		List<Double> footer = drawn(page, "UNCLASSIFIED");
		List<String> count = drawnStarting(page, "Page " + n + " of " + m + " (");
		assertEquals(1, footer.size());
		assertEquals(1, count.size());
		// both in the footer's 20-point font: the page count line must not overprint the footer
		double below = drawn(page, count.get(0)).get(0).doubleValue() - footer.get(0).doubleValue();
		assertTrue("page count line " + below + " below the footer", below >= 20);
	}

	/** File ▸ Print Preview of the container, as the menu runs it. */
	private List<String> previewContainer() throws Exception
	{
		return preview(new Runnable()
		{
			public void run()
			{
				InfoContainerOutputComponent outputComp = container.getOutputComponent();
				outputComp.setOutputList(container.getOutputList());
				outputComp.print(6, "", "Graph/Report Interactive Presentation printing");
			}
		});
	}

	/**
	 * File ▸ Print Preview on a container with a text line, a report of more rows than a page holds
	 * and a graph: every page has the headers, footers and its page count; the report runs over
	 * several pages with its column headers on each, every row printed once; the graph follows it.
	 */
	@Test
	public void containerPrintPreview() throws Exception
	{
		List<String> shown = previewContainer();
		assertEquals("Print Preview - Test Presentation", shown.get(0));
		// Entry 0 is the window title; the pages follow.
		List<String> pages = shown.subList(1, shown.size());
		assertTrue("a report of " + ROWS + " rows fits one page?", pages.size() > 1);

		// Rows are numbered from 1, so index 0 stays unused; each count must end at exactly 1.
		int[] printed = new int[ROWS + 1];
		for (int i = 0; i < pages.size(); i++)
		{
			String page = pages.get(i);
			assertHeadersAndFooters(page, i + 1, pages.size());
			List<String> rows = drawnStarting(page, "Item Number ");
			assertTrue("page " + (i + 1) + " holds no report rows", rows.size() > 0);
			assertEquals(1, drawn(page, "Item Volume").size());
			assertEquals(1, drawn(page, "Item Weight").size());
			for (String row : rows)
			{
				assertTrue("row text cut: " + row, row.matches("Item Number [0-9]+"));
				printed[Integer.parseInt(row.substring("Item Number ".length()))]++;
			}
			// the graph comes after the whole report
			assertEquals(i == pages.size() - 1 ? 1 : 0, images(page).size());
		}
		// Only the first page is checked for the text line.
		assertEquals(1, drawn(pages.get(0), "Model Output").size());
		for (int row = 1; row <= ROWS; row++)
		{
			assertEquals("Item Number " + row + " printed", 1, printed[row]);
		}
		assertGraphDrawn(images(pages.get(pages.size() - 1)).get(0));
	}

	/** A graph narrower than the page, below a report that leaves less room than its height: it ends above the footer. */
	@Test
	public void graphInTheRestOfAPageEndsAboveTheFooter() throws Exception
	{
		// The setup container is reset before it is replaced by one with 16 rows.
		container.reset();
		container = TestPresentations.container(16);
		((InfoPanel) container.getContents().get(2)).setSize(new Dimension(400, 300));
		// Entry 1 is the first page.
		String page = previewContainer().get(1);
		Matcher image = IMAGE_PLACE.matcher(page);
		assertTrue(page, image.find());
		double bottom = Double.parseDouble(image.group(1)) + Double.parseDouble(image.group(2));
		// the footer's baseline, less its 20-point font
		assertTrue("graph ends at " + bottom, bottom <= drawn(page, "UNCLASSIFIED").get(0).doubleValue() - 20);
	}

	/** A graph panel's Print Preview Item: one page with the graph, under the container's header and footer. */
	@Test
	public void panelPrintPreviewItem() throws Exception
	{
		final InfoPanel graphPanel = (InfoPanel) container.getContents().get(2);
		List<String> shown = preview(new Runnable()
		{
			public void run()
			{
				graphPanel.getOutputComponent().print(6, "", "Graph/Report Interactive Presentation printing");
			}
		});
		assertEquals("Print Preview - Test Presentation", shown.get(0));
		// The title and a single page.
		assertEquals(2, shown.size());
		assertHeadersAndFooters(shown.get(1), 1, 1);
		assertEquals(0, drawnStarting(shown.get(1), "Item Number ").size());
		List<BufferedImage> images = images(shown.get(1));
		assertEquals(1, images.size());
		assertGraphDrawn(images.get(0));
	}
}
