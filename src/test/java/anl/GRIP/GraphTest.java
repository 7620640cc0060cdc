package anl.GRIP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCDataCoord;

/**
 * Graphs as the user works them: the display types of the popup's Display menu,
 * zooming by mouse drags with the zoom history keys, and Shift-click tooltips.
 */
public class GraphTest
{
	private InfoContainer container = null;

	@After
	public void closeContainer() throws Exception
	{
		TestPresentations.dispose(container);
	}

	/** Paints the graph into an image of its size, as export and printing do. */
	static BufferedImage paint(InfoGraph graph)
	{
		// The graph must already be laid out, because BufferedImage rejects a zero width or
		// height; TYPE_INT_RGB has no alpha, so pixels reads plain colours.
		BufferedImage image = new BufferedImage(graph.getWidth(), graph.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		graph.paint(g);
		g.dispose();
		return image;
	}

	/** The pixels near colour c (lines are antialiased): {count, top row, bottom row}. */
	static int[] pixels(BufferedImage image, Color c)
	{
		// With no match the count stays 0 and the top row (MAX_VALUE) stays below the bottom row
		// (-1).
		int[] found = {0, Integer.MAX_VALUE, -1};
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
			{
				Color p = new Color(image.getRGB(x, y));
				// Summed channel distance below 120 counts as near, e.g. (230, 30, 30) against red
				// is 25 + 30 + 30 = 85 and counts.
				if (Math.abs(p.getRed() - c.getRed()) + Math.abs(p.getGreen() - c.getGreen())
					+ Math.abs(p.getBlue() - c.getBlue()) < 120)
				{
					found[0]++;
					found[1] = Math.min(found[1], y);
					found[2] = Math.max(found[2], y);
				}
			}
		return found;
	}

	/**
	 * Each main display type, chosen as the popup's Display menu does, draws both series in the plot:
	 * lines in their columns' line colours, bars, slices and areas in their fill colours.
	 * The bars' heights follow the values (Item Type B = 53 x, Item Type A = 10 x).
	 */
	@Test
	public void displayTypesDrawTheSeriesInTheirColours()
	{
		long[] displays = {InfoDisplayOptions.GRAPH_BAR, InfoDisplayOptions.GRAPH_STACKED_BAR,
			InfoDisplayOptions.GRAPH_PIE, InfoDisplayOptions.GRAPH_LINE, InfoDisplayOptions.GRAPH_AREA};
		Color[] lines = {Color.red, Color.blue}, fills = {Color.green, Color.magenta};
		for (int d = 0; d < displays.length; d++)
		{
			InfoPanel panel = TestPresentations.graphPanel();
			for (int s = 0; s < 2; s++)
			{
				((InfoColumn) panel.getContents().get(s)).setLineColor(lines[s]);
				((InfoColumn) panel.getContents().get(s)).setFillColor(fills[s]);
			}
			panel.setCurrentDisplay("", displays[d]);
			panel.refresh();
			// without the legend's keys, only the plot can show the series' colours
			panel.graph.getLegend().setVisible(false);
			BufferedImage image = paint(panel.graph);
			// Line displays paint in the columns' line colours and the other types in their fill
			// colours.
			Color[] expected = displays[d] == InfoDisplayOptions.GRAPH_LINE ? lines : fills;
			int[] a = pixels(image, expected[0]), b = pixels(image, expected[1]);
			// Over 100 pixels each means both series are drawn, not just a few stray antialiased
			// pixels.
			assertTrue("display " + displays[d] + ": " + a[0] + " and " + b[0] + " pixels", a[0] > 100 && b[0] > 100);
			if (displays[d] == InfoDisplayOptions.GRAPH_BAR)
			{
				// the bars stand on the same axis: their heights are in the ratio of the values
				double ratio = (b[2] - b[1] + 1) / (double) (a[2] - a[1] + 1);
				assertEquals(53.0 / 10, ratio, 0.3);
			}
		}
	}

	/** Shows example1's graph panel in a container; returns its graph once shown. */
	private InfoGraph showGraph() throws Exception
	{
		container = new InfoContainer();
		container.setExitOnClose(false);
		InfoPanel panel = TestPresentations.graphPanel();
		container.addInfo(panel);
		container.repaint();
		TestPresentations.waitUntilShown(panel);
		assertTrue(panel.graph.isShowing());
		return panel.graph;
	}

	/** Runs the body on the event thread (as the user's events are), failing with its failure. */
	private void onEventThread(Runnable body) throws Throwable
	{
		try
		{
			SwingUtilities.invokeAndWait(body);
		}
		catch (InvocationTargetException e)
		{
			// Rethrowing the cause makes the test fail with the assertion itself rather than the
			// wrapping exception.
			throw e.getCause();
		}
	}

	/** Draws the graph and returns the shown {x min, x max, y min, y max}. */
	static double[] ranges(InfoGraph graph)
	{
		// The axes' min and max are read after a paint, so they show the current zoom.
		paint(graph);
		JCAxis x = graph.getDataView(0).getXAxis(), y = graph.getDataView(0).getYAxis();
		return new double[] {x.getMin(), x.getMax(), y.getMin(), y.getMax()};
	}

	/**
	 * Press, a drag only if the point moves, then release; equal points give a plain click, as
	 * Shift-click needs. The release carries no button-down mask.
	 */
	static void drag(InfoGraph graph, int x1, int y1, int x2, int y2, int modifiers)
	{
		graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_PRESSED, 0, modifiers | InputEvent.BUTTON1_DOWN_MASK,
			x1, y1, 1, false, MouseEvent.BUTTON1));
		if (x1 != x2 || y1 != y2)
			graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_DRAGGED, 0, modifiers | InputEvent.BUTTON1_DOWN_MASK,
				x2, y2, 0, false, MouseEvent.NOBUTTON));
		graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_RELEASED, 0, modifiers, x2, y2, 1, false, MouseEvent.BUTTON1));
	}

	static void assertInside(double[] outer, double[] inner)
	{
		// Strict on both sides: the inner range must shrink at both ends on both axes.
		assertTrue(outer[0] < inner[0] && inner[0] < inner[1] && inner[1] < outer[1]);
		assertTrue(outer[2] < inner[2] && inner[2] < inner[3] && inner[3] < outer[3]);
	}

	static void assertRanges(double[] expected, double[] actual)
	{
		for (int i = 0; i < 4; i++)
			assertEquals(expected[i], actual[i], 1e-9);
	}

	/**
	 * Dragging zooms to the dragged box, a second drag zooms further, Left steps back to the first zoom,
	 * and Enter resets the axes.
	 */
	@Test
	public void dragZoomsLeftStepsBackEnterResets() throws Throwable
	{
		final InfoGraph graph = showGraph();
		onEventThread(new Runnable()
		{
			public void run()
			{
				double[] full = ranges(graph);
				drag(graph, 100, 50, 300, 250, 0);
				double[] first = ranges(graph);
				assertInside(full, first);
				drag(graph, 150, 100, 350, 200, 0);
				assertInside(first, ranges(graph));

				// Left is handled as a key press; the reset key and 'c' are typed characters and
				// come as KEY_TYPED.
				graph.dispatchEvent(new KeyEvent(graph, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED));
				assertRanges(first, ranges(graph));

				// Enter types '\n', InfoGraph's reset key (the line separator's last character)
				graph.dispatchEvent(new KeyEvent(graph, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\n'));
				assertRanges(full, ranges(graph));
			}
		});
	}

	/** Shift-click shows the values of both series at the nearest x; 'c' clears the tooltips. */
	@Test
	public void shiftClickShowsValuesAndCClears() throws Throwable
	{
		final InfoGraph graph = showGraph();
		onEventThread(new Runnable()
		{
			public void run()
			{
				// pixels map to data through the last drawing
				ranges(graph);
				drag(graph, 200, 150, 200, 150, InputEvent.SHIFT_DOWN_MASK);
				// Maps the clicked pixel back to data; the nearest whole x gives A = 10x and B =
				// 53x.
				JCDataCoord at = graph.getDataView(0).coordToDataCoord(200, 150);
				long x = Math.round(at.getX());
				ArrayList tips = graph.getTooltips();
				// The newest tooltip, which is the one the click added, is last.
				String text = ((InfoTooltip) tips.get(tips.size() - 1)).text;
				assertTrue(text, text.contains("Item Type A: " + (10 * x)) && text.contains("Item Type B: " + (53 * x)));

				graph.dispatchEvent(new KeyEvent(graph, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'c'));
				assertTrue(graph.getTooltips().isEmpty());
			}
		});
	}
	/**
	 * Sampling Style: a 1000-point line keeps at most the sample size of points, each the
	 * chosen value of its bucket (y = 100 at every tenth point, else i % 10).
	 */
	@Test
	public void samplingStyleKeepsEachBucketsChosenValue() throws Throwable
	{
		container = new InfoContainer();
		container.setExitOnClose(false);
		final InfoPanel panel = new InfoPanel();
		InfoColumn column = new InfoColumn();
		column.setHeader("Spikes");
		for (int i = 0; i < 1000; i++)
			column.addInfo(new InfoCell(i, (i % 10 == 5) ? 100 : i % 10));
		panel.addInfo(column);
		panel.setAbscissa(new InfoAxis());
		panel.setOrdinate(new InfoAxis());
		panel.setCurrentDisplay(InfoDisplayOptions.GRAPH_LINE);
		container.addInfo(panel);
		container.repaint();
		TestPresentations.waitUntilShown(panel);

		final double[][] kept = new double[2][];
		onEventThread(new Runnable()
		{
			public void run()
			{
				String[] choices = {"Minimum Value", "Maximum Value"};
				for (int k = 0; k < 2; k++)
				{
					JMenu sampling = null;
					// The Sampling Style menu is looked up again on each pass.
					for (Component item : panel.getPopupMenuBar().getComponents())
						if ((item instanceof JMenu) && "Sampling Style".equals(((JMenu) item).getText()))
							sampling = (JMenu) item;
					for (Component item : sampling.getMenuComponents())
						if (choices[k].equals(((JMenuItem) item).getText()))
							((JMenuItem) item).doClick();
					ChartDataViewSeries series = panel.graph.getDataView(0).getSeries(0);
					int points = series.getX(1e9) + 1;
					kept[k] = new double[] {points, 0};
					for (int i = 0; i < points; i++)
						kept[k][1] = Math.max(kept[k][1], series.getY(i));
				}
			}
		});
		// Each sampling keeps at most 200 of the 1000 points.
		assertTrue(kept[0][0] <= 200 && kept[1][0] <= 200);
		// the minimum of every bucket stays below the spikes; the maximum keeps them
		assertTrue(String.valueOf(kept[0][1]), kept[0][1] < 10);
		// Exact: the maximum of a bucket holding a spike is the spike value itself.
		assertEquals(100, kept[1][1], 0);
	}
}
