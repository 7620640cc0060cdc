package anl.GRIP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.klg.jclass.chart.ChartDataViewSeries;

/**
 * InfoContainer.deepCopy of a shown container with a graph of (x, y) cells, as example1 builds it,
 * gives a container of its own that shows the same bars.
 */
public class DeepCopyTest
{
	private InfoContainer container = null;
	private InfoContainer copy = null;

	@After
	public void closeContainers() throws Exception
	{
		// The original and the copy each have a window, so both are disposed.
		TestPresentations.dispose(container);
		TestPresentations.dispose(copy);
	}

	@Test
	public void shownGraphContainerCopiesIntoItsOwnWindow() throws Exception
	{
		container = new InfoContainer();
		container.setTitle("Example Presentation");
		final InfoPanel panel = TestPresentations.graphPanel();
		container.addInfo(panel);
		container.setExitOnClose(false);
		container.repaint();
		TestPresentations.waitUntilShown(panel);
		assertTrue(panel.graph.isShowing());

		// on the event thread: writing a Swing component takes its look off and puts it back
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				// deepCopy writes the container out and reads it back, so it must run where the
				// Swing components may be touched.
				copy = (InfoContainer) InfoContainer.deepCopy(container);
			}
		});
		assertNotNull(copy);

		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				copy.setTitle("Copy");
				// refresh builds the copy's display in its own frame, which the new title names.
				copy.refresh();
			}
		});
		final InfoPanel copied = (InfoPanel) copy.getContents().get(0);
		TestPresentations.waitUntilShown(copied);
		assertNotSame(container.getFrame(), copy.getFrame());
		// A separate graph object shows that deepCopy copies the graph rather than sharing it.
		assertNotSame(panel.graph, copied.graph);
		assertTrue(copied.graph.isShowing() && panel.graph.isShowing());
		assertEquals(bars(panel.graph), bars(copied.graph));
		// Retitling the copy leaves the original's title unchanged.
		assertEquals("Example Presentation", container.getTitle());
	}

	/** A column that cannot be written is not copied as an empty column. */
	@Test(expected = IllegalStateException.class)
	public void columnThatCannotBeWrittenIsNotCopied()
	{
		InfoColumn column = new InfoColumn();
		// A plain Object is not Serializable, so this column cannot be written.
		column.addArray(new Object[] {new Object()});
		column.duplicate();
	}

	/** The heights of the graph's bars, series by series. */
	private static List<Double> bars(InfoGraph graph)
	{
		GraphTest.paint(graph);
		List<Double> heights = new ArrayList<Double>();
		// example1's graph has two series of five points each, so all ten heights are compared.
		for (int s = 0; s < 2; s++)
		{
			ChartDataViewSeries series = graph.getDataView(0).getSeries(s);
			for (int i = 0; i < 5; i++)
				heights.add(series.getY(i));
		}
		return heights;
	}
}
