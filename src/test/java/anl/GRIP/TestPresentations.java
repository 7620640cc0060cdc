package anl.GRIP;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

/**
 * Presentations for the tests, built the way InfoExample builds them,
 * and a watcher that closes the program's message dialogs so that no test waits on one.
 */
class TestPresentations
{
	/** A report-only panel like example2's: Item Name, Item Volume (3 i), Item Weight (17 i). */
	static InfoPanel reportPanel(int rows)
	{
		InfoDisplayOptions idisp = new InfoDisplayOptions();
		idisp.setAllowedDisplays(InfoDisplayOptions.REPORT);
		InfoPanel infoPanel = new InfoPanel();
		infoPanel.setInfoDisplayOptions(idisp);
		InfoColumn infoColumnA = new InfoColumn();
		InfoColumn infoColumnB = new InfoColumn();
		InfoColumn infoColumnC = new InfoColumn();
		infoColumnA.setHeader("Item\nName");
		infoColumnB.setHeader("Item Volume");
		infoColumnB.setNumeric(true);
		infoColumnC.setHeader("Item Weight");
		infoColumnC.setNumeric(true);
		// Counting from 0 makes the first row's numbers 0; rows = 3 gives volumes 0, 3, 6, weights
		// 0, 17, 34 and names "Item Number 1" to "Item Number 3".
		for (int counter = 0; counter < rows; counter++)
		{
			infoColumnA.addInfo(new InfoCell("Item Number " + (counter + 1)));
			infoColumnB.addInfo(new InfoCell(3 * counter));
			infoColumnC.addInfo(new InfoCell(17 * counter));
		}
		infoPanel.setHeader("Item\nProperties");
		infoPanel.addInfo(infoColumnA);
		infoPanel.addInfo(infoColumnB);
		infoPanel.addInfo(infoColumnC);
		return infoPanel;
	}

	/** A bar graph panel like example1's: Item Type A (10 x) and Item Type B (53 x) at x = 1..5. */
	static InfoPanel graphPanel()
	{
		InfoPanel infoPanel = new InfoPanel();
		InfoColumn infoColumnA = new InfoColumn();
		InfoColumn infoColumnB = new InfoColumn();
		InfoAxis iaX = new InfoAxis();
		InfoAxis iaY = new InfoAxis();
		iaX.setTitle("Time (Days)");
		iaY.setTitle("Number of Items");
		infoPanel.setAbscissa(iaX);
		infoPanel.setOrdinate(iaY);
		infoColumnA.setHeader("Item Type A");
		infoColumnB.setHeader("Item Type B");
		// x runs 1..5, so Type A goes 10 to 50 and Type B 53 to 265. Each cell's text repeats its
		// height.
		for (int counter = 1; counter <= 5; counter++)
		{
			InfoCell icellA = new InfoCell(counter, 10 * counter);
			InfoCell icellB = new InfoCell(counter, 53 * counter);
			icellA.setText("" + (10 * counter));
			icellB.setText("" + (53 * counter));
			infoColumnA.addInfo(icellA);
			infoColumnB.addInfo(icellB);
		}
		infoPanel.addInfo(infoColumnA);
		infoPanel.addInfo(infoColumnB);
		return infoPanel;
	}

	/** A stand-alone container with a title, headers, a text line, a report of the given rows and a graph, shown. */
	static InfoContainer container(int rows)
	{
		InfoContainer infoContainer = new InfoContainer();
		infoContainer.setTitle("Test Presentation");
		infoContainer.setHeader("[font=X-BOLD-20]Item Counts");
		infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");
		infoContainer.addInfo("[font=X-BOLD-18]Model Output");
		infoContainer.addInfo(reportPanel(rows));
		infoContainer.addInfo(graphPanel());
		infoContainer.setExitOnClose(false);
		infoContainer.repaint();
		return infoContainer;
	}

	/** Waits up to five seconds for the panel's graph to be showing. */
	static void waitUntilShown(InfoPanel panel) throws InterruptedException
	{
		// 100 tries of 50 ms make five seconds. It returns quietly on time-out, so a caller that
		// needs the graph must check it. graph is null until shown.
		for (int i = 0; i < 100 && !(panel.graph != null && panel.graph.isShowing()); i++)
			Thread.sleep(50);
	}

	/** The components of the class in the tree below c, c first. */
	static <T> List<T> all(Component c, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		// Pre-order, c included: find gives the outermost match first.
		if (type.isInstance(c))
		{
			found.add(type.cast(c));
		}
		if (c instanceof Container)
		{
			for (Component child : ((Container) c).getComponents())
			{
				found.addAll(all(child, type));
			}
		}
		return found;
	}

	/** The first component of the class in the tree below c, or null. */
	static <T> T find(Component c, Class<T> type)
	{
		List<T> found = all(c, type);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Disposes the container's frame on the event thread, without the window-closing event (which may exit). */
	static void dispose(final InfoContainer container) throws Exception
	{
		if (container != null)
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
					// dispose sends no WINDOW_CLOSING event.
					container.getFrame().dispose();
				}
			});
	}

	/**
	 * Closes every modal dialog that opens from now on, until stopped, and keeps their titles.
	 * Call finish() when done.
	 */
	static class DialogCloser extends Thread
	{
		final List<String> titles = new ArrayList<String>();
		private final Set<Window> closing = new HashSet<Window>();
		private volatile boolean running = true;

		DialogCloser()
		{
			// A daemon, so a DialogCloser whose finish() is never called cannot keep the JVM
			// running.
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
						// A dialog keeps showing over several polls until the queued dispose runs.
						// The set records its title once, while dispose is queued again on every
						// poll.
						if (closing.add(w))
						{
							synchronized (titles)
							{
								titles.add(((Dialog) w).getTitle());
							}
						}
						// closed on the event thread, as the user's click would close it; again while it still shows
						final Window dialog = w;
						SwingUtilities.invokeLater(new Runnable()
						{
							public void run()
							{
								dialog.dispose();
							}
						});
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
			// A modal dialog opened by the caller's thread blocks it until disposed, so its title
			// is listed before that call returns. This stops the polling without waiting for it;
			// later titles are not in the returned copy.
			running = false;
			synchronized (titles)
			{
				return new ArrayList<String>(titles);
			}
		}
	}
}
