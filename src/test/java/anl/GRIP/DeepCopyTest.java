package anl.GRIP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Issue 15: InfoContainer.deepCopy of a shown container gives a container of its own.
 * It shows text: a shown graph is still stopped by InfoDataTableModel (its SamplingRange),
 * a shown report by InfoReportPopupMenuHelper, both first-commit classes.
 */
public class DeepCopyTest
{
	private InfoContainer container = null;
	private InfoContainer copy = null;

	@After
	public void closeContainers() throws Exception
	{
		TestPresentations.dispose(container);
		TestPresentations.dispose(copy);
	}

	@Test
	public void shownContainerCopiesIntoItsOwnWindow() throws Exception
	{
		container = new InfoContainer();
		container.setTitle("Example Presentation");
		container.addInfo("[font=X-BOLD-18]Model Output");
		container.setExitOnClose(false);
		container.repaint();

		// on the event thread: writing a Swing component takes its look off and puts it back
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				copy = (InfoContainer) InfoContainer.deepCopy(container);
			}
		});
		assertNotNull(copy);

		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				copy.setTitle("Copy");
				copy.addInfo("Copied line");
				copy.refresh();
			}
		});
		assertNotSame(container.getFrame(), copy.getFrame());
		assertTrue(copy.getFrame().isShowing() && container.getFrame().isShowing());
		assertEquals("Example Presentation", container.getTitle());
		assertEquals(1, container.getContents().size());
	}
}
