package anl.GRIP;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The container's and a panel's menu jobs on example4's paged graph: the page combo box,
 * "Show All Pages", "Duplicate Item" and "Delete Item", each through its menu item;
 * the container's and a panel's list hooks; and the AWT message dialog.
 */
public class ContainerMenusTest
{
	private InfoContainer container = null;

	@After
	public void closeContainer() throws Exception
	{
		// Runs even when an assertion fails, so no window from one test stays open into the next.
		TestPresentations.dispose(container);
	}

	/** Clicks the popup menu's item of that text on the event thread, as the user does. */
	private static void choose(final JPopupMenu menu, final String text) throws Exception
	{
		// invokeAndWait returns only after the click and its handlers have run, so the assertions
		// that follow see the result.
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				for (Component item : menu.getComponents())
				{
					if ((item instanceof JMenuItem) && text.equals(((JMenuItem) item).getText()))
					{
						((JMenuItem) item).doClick();
						return;
					}
				}
				// Thrown on the event thread, this reaches the test wrapped in an
				// InvocationTargetException, so a missing item fails the test.
				throw new AssertionError("no menu item " + text);
			}
		});
	}

	/** The legends' texts of the graphs shown, one string a graph. */
	private List<String> series()
	{
		List<String> shown = new ArrayList<String>();
		for (InfoGraph graph : TestPresentations.all(container, InfoGraph.class))
		{
			// The first series of the first data view carries the legend text of that graph.
			shown.add(graph.getDataView(0).getSeries(0).getLabel());
		}
		return shown;
	}

	@Test
	public void pagesShowAllPagesDuplicateAndDelete() throws Exception
	{
		// Frames open before the call are left out, so only a frame that example4 opens can supply
		// the container.
		List<Frame> before = Arrays.asList(Frame.getFrames());
		InfoExample.main(new String[] {"example4"});
		for (Frame f : Frame.getFrames())
		{
			if (!before.contains(f))
			{
				container = TestPresentations.all(f, InfoContainer.class).get(0);
			}
		}
		// Index 1 because entry 0 is the title string.
		final InfoPanel panel = (InfoPanel) container.getContents().get(1);
		assertEquals(Arrays.asList("Jet A"), series());

		// the page combo box shows the chosen page
		final JComboBox pager = TestPresentations.all(container, JComboBox.class).get(0);
		// Choosing the page on the event thread, as the user does, fires the combo box's listeners
		// before the assertions run.
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				pager.setSelectedItem("Ground Fuels");
			}
		});
		assertEquals("Ground Fuels", panel.getCurrentPage());
		assertEquals(Arrays.asList("Gasoline"), series());

		// File > Show All Pages: one graph a page, no page combo box
		choose(container.popupMenuBar, "Show All Pages");
		assertEquals(Arrays.asList("Jet A", "Gasoline"), series());
		assertEquals(0, TestPresentations.all(container, JComboBox.class).size());

		// the panel's Duplicate Item puts a copy before it; Delete Item removes the copy again
		choose(panel.getPopupMenuBar(), "Duplicate Item");
		ArrayList contents = container.getContents();
		assertEquals(3, contents.size());
		// The copy goes in before the original, so the original moves from index 1 to 2.
		assertSame(panel, contents.get(2));
		assertEquals(Arrays.asList("Jet A", "Gasoline", "Jet A", "Gasoline"), series());
		InfoPanel copy = (InfoPanel) contents.get(1);
		assertTrue(copy != panel);

		choose(copy.getPopupMenuBar(), "Delete Item");
		// contents was read before the delete, so this expects getContents to hand back the list
		// that the delete changes.
		assertEquals(Arrays.asList("[font=X-BOLD-20]Model Output", panel), contents);
		assertEquals(Arrays.asList("Jet A", "Gasoline"), series());
	}

	@Test
	public void presentationTallerThanItsWindowScrollsAtFullSize() throws Exception
	{
		container = new InfoContainer();
		// A 100-row report and four graphs make the presentation taller than its window.
		container.addInfo(TestPresentations.reportPanel(100));
		for (int i = 0; i < 4; i++)
		{
			container.addInfo(TestPresentations.graphPanel());
		}
		container.setExitOnClose(false);
		container.repaint();

		final JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, container);
		assertTrue(scrollPane.getViewport().getHeight() < container.getPreferredSize().height);
		// The container keeps its full preferred height; the scroll pane, not the container, makes
		// up the difference.
		assertEquals(container.getPreferredSize().height, container.getHeight());

		// the last graph, at the foot of the presentation, scrolls into view from top to bottom
		List<InfoGraph> graphs = TestPresentations.all(container, InfoGraph.class);
		final InfoGraph last = graphs.get(graphs.size() - 1);
		// scrollRectToVisible takes the receiver's own coordinates, so the graph's bounds are
		// converted into the container's.
		final Rectangle bounds = SwingUtilities.convertRectangle(last.getParent(), last.getBounds(), container);
		assertTrue(bounds.y > scrollPane.getViewport().getHeight());
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				container.scrollRectToVisible(bounds);
			}
		});
		Rectangle view = scrollPane.getViewport().getViewRect();
		assertTrue(view.y <= bounds.y && bounds.getMaxY() <= view.getMaxY());
	}

	@Test
	public void listHooksOfContainerAndPanelAndAPanelEmptiedAndFilledAgain() throws Exception
	{
		final InfoPanel panel = TestPresentations.reportPanel(2);
		container = new InfoContainer();
		container.setExitOnClose(false);
		container.addInfo("Title");
		container.addInfo(panel);
		assertArrayEquals(container.getContents().toArray(), container.toArrayInfo());
		assertArrayEquals(panel.getContents().toArray(), panel.toArrayInfo());
		// The container gives no action listener of its own.
		assertNull(container.createActionListener());

		// clearInfo empties the panel, which then takes a new column and shows it
		panel.clearInfo();
		InfoColumn column = new InfoColumn();
		column.setHeader("Again");
		column.addInfo(new InfoCell("one"));
		panel.addInfo(column);
		container.repaint();
		assertEquals(1, panel.toArrayInfo().length);
		assertEquals("Again", TestPresentations.find(panel, InfoReport.class).getTable().getColumnName(0));
	}

	@Test
	public void awtDialogDisposedRightAfterItIsMadeStaysClosed() throws Exception
	{
		// the dialog shows itself from a thread of its own, which a prompt dispose() must not outrun
		for (int i = 0; i < 30; i++)
		{
			InfoAWTDialog dialog = new InfoAWTDialog(null, "Working", "Reading the file", false);
			Thread.sleep(1);
			dialog.dispose();
		}
		// Gives any late show from the dialogs' own threads time to happen before the check.
		Thread.sleep(1000);
		for (Window w : Window.getWindows())
			assertTrue(!(w instanceof InfoAWTDialog) || !w.isShowing());
	}

	@Test
	public void awtDialogOfOneLineShowsTheMessageSetLater() throws Exception
	{
		InfoAWTDialog dialog = new InfoAWTDialog(null, "Working", "Reading the file", false);
		// Waits at most 100 x 50 ms = 5 s for the dialog's own thread to show it.
		for (int i = 0; i < 100 && !dialog.isShowing(); i++)
			Thread.sleep(50);
		dialog.setMessage("Drawing the graph");
		Label label = TestPresentations.find(dialog, Label.class);
		dialog.dispose();
		assertEquals("Drawing the graph", label.getText());
		// A positive width means the label was laid out, not only given the new text.
		assertTrue(label.getWidth() > 0);
	}
}
